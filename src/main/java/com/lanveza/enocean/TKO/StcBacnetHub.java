package com.lanveza.enocean.TKO;

import com.lanveza.bacnet.BacnetNetwork;
import com.lanveza.database.SensorDatabase;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="TKO_STC_BACnet_Hub")
public class StcBacnetHub implements SensorInfo, ActionListener, Serializable, Cloneable {

	private static Properties language = AirConfig.getLanguage();
	
	private static final long serialVersionUID = 1L;

	@Element(name="chipID")
	private long chipID;

	/** Visibility flag of this device */
	private boolean visible = false;

	/** Last received message */
	private SensorMessage lastMessage = null;
	
	/** Version number that the device reported, built from four version bytes */
	@Element(name="VersionFW")
	private long versionFW = 0;
	private String versionString = language.getProperty("MES_EBOX.VersionStr");
	/** Flag that is set for one second after blinking was started */
	private boolean timerActive = false;
	/** Timer that resets the blinking flag */
	private Timer blinkTimer;
	/** Selects the identification mode used for command 0xFF */
	private int modeIndex = 0;
	/** Active flag of the device */
	private volatile boolean active = false;
	/** Is currently set to true, if a learn telegram was received with a wrong code*/
	private volatile boolean wrongCode = false;
	/** Flags to indicate if the complete base/channel/filter configuration was read */
	private boolean gotBaseConfig = false, gotChannelConfig = false, gotFilterConfig = false;
	/** Flag that stores if automatic reading was skipped for this instance */
	private boolean autoReadSkipped = false;
	/**
	 * Counts messages sent during one upload and acknowledgements received through
	 * acknowledgeConfig. sendConfig resets both.
	 */
	private volatile int sentCount = 0, ackCount = 0;
	
	@Element(name="Description", required=false)
	private String shortDesc = null;
	
	/** Key 1 for secure communication */
	@Element(name="Key1")
	private int key1 = AppSettings.key1;
	/** Key 2 for secure communication */
	@Element(name="Key2")
	private int key2 = AppSettings.key2;
	/** Key 3 for secure communication */
	@Element(name="Key3")
	private int key3 = AppSettings.key3;
	/** State of configuration upload */
	private int configState = 0;
	
	private long requestTime = 0;
	
	/** Lock flag; while it is set, waiting for learn mode stops */
	private volatile boolean locked = false;
	
	/** Flag that determines if the device is a bulk master */
	private boolean bulkMaster = false;
	
	private int maxTries = 10;
	/** Flag to indicate if this instance was taken from the preset-list */
	private boolean preset = false;
	
	@Element(name="LoRa_Region", required=false)
	int lora_region = 0;
	@Element(name="LoRa_Key", required=false)
	String lora_key = "";
	@Element(name="LoRaID", required=false)
	String lora_id = "";
	@Element(name="LoRa_CoolOff", required=false)
	int lora_cooloff = 2;
	@Element(name="LoRa_HeartBeat", required=false)
	int lora_heartbeat = 0;
	@Element(name="LoRa_Signal_Repeat", required=false)
	int lora_repeat = 1;
	@Element(name="Filter_Type", required=false)
	int filter_type = 0;
	@ElementList(name="Filter", required=false)
	Vector<Long> filter = new Vector<Long>();
	
	/**
	 * Channel offsets in 0.1 MHz steps above the region's base frequency.
	 */
	@Element(name="LoRa_Ch0")
	private int ch0 = 11;
	@Element(name="LoRa_Ch1")
	private int ch1 = 13;
	@Element(name="LoRa_Ch2")
	private int ch2 = 15;
	@Element(name="LoRa_Ch3")
	private int ch3 = 1;
	@Element(name="LoRa_Ch4")
	private int ch4 = 3;
	@Element(name="LoRa_Ch5")
	private int ch5 = 5;
	@Element(name="LoRa_Ch6")
	private int ch6 = 7;
	@Element(name="LoRa_Ch7")
	private int ch7 = 9;

	/**
	 * Dummy constructor for XML deserialization
	 */
	public StcBacnetHub()
	{
	}
	
	/**
	 * Constructor for a device without chip ID
	 * @param argDesc
	 */
	public StcBacnetHub(String argDesc)
	{
		// -1 marks a device without chip ID. startLearnMode does nothing for it.
		this.chipID = -1;
		this.shortDesc = argDesc;
	}
	
	/**
	 * Constructor for a device with the given ID and version bytes
	 * @param argEnOceanID
	 * @param argVersion_IP
	 */
	public StcBacnetHub(long argEnOceanID, byte[] argVersion_IP)
	{
		this.chipID = argEnOceanID;
		String desc = null;
		if ((desc = DeviceVectors.getSensorDescription(argEnOceanID)) != null)
			this.shortDesc = desc;
		else
			this.shortDesc = String.valueOf(argEnOceanID);

		if (argVersion_IP == null)
		{
			this.versionFW = 0;
			this.versionString = language.getProperty("MES_EBOX.VersionStr");
		}
		else
		{
			// If the array has fewer than six bytes, the string expression throws before any field
			// is set. versionFW then stays 0 and versionString keeps its default.
			try
			{
				// The version consists of four numbers separated by decimal points: A.B.C.D
				this.versionString = (argVersion_IP[2] & 0xFF)+"."+(argVersion_IP[3] & 0xFF)+"."+(argVersion_IP[4] & 0xFF)+"."+(argVersion_IP[5] & 0xFF);
				// The numbers are combined into one comparable number:
				// ([A*1000000] + [B*10000] + [C*100] + [D])
				this.versionFW = (argVersion_IP[2] & 0xFF)*1000000;
				// Example: bytes 1, 2, 3, 4 give 1000000 + 20000 + 300 + 4 = 1020304. The number
				// orders correctly only while B, C and D stay below 100.
				this.versionFW += (argVersion_IP[3] & 0xFF)*10000;
				this.versionFW += (argVersion_IP[4] & 0xFF)*100;
				this.versionFW += (argVersion_IP[5] & 0xFF);
			}
			catch (Exception e) {
				//Do nothing, just exit the constructor
			}
		}
	}

	/**
	 * Constructor used to transform a config message read from the device
	 * @param argEnOceanID
	 * @param argMessage
	 */
	public StcBacnetHub(long argEnOceanID, SensorMessage argMessage)
	{
		this.chipID = argEnOceanID;
		String desc = null;
		if ((desc = DeviceVectors.getSensorDescription(argEnOceanID)) != null)
			this.shortDesc = desc;
		else
			this.shortDesc = String.valueOf(argEnOceanID);

		if (argMessage != null)
		{
			// When byte 5 is zero, the string is built from the four two-digit groups of
			// versionFW. For example, 1020304 becomes "1.2.3.4".
			if (argMessage.getData()[5] == 0)
			{
				this.versionFW = BitUtil.getBits(argMessage.getData(), 5*8, 4*8);
				long dummy = this.versionFW;
				this.versionString = (dummy % 100) + "";
				dummy /= 100;
				this.versionString = (dummy % 100) + "." + versionString;
				dummy /= 100;
				this.versionString = (dummy % 100) + "." + versionString;
				dummy /= 100;
				this.versionString = (dummy % 100) + "." + versionString;
			}
			else
			{
				this.versionString = (argMessage.getData()[5] & 0xFF)+"."+(argMessage.getData()[6] & 0xFF)+"."+(argMessage.getData()[7] & 0xFF)+"."+(argMessage.getData()[8] & 0xFF);
				this.versionFW = (argMessage.getData()[5] & 0xFF)*1000000;
				this.versionFW += (argMessage.getData()[6] & 0xFF)*10000;
				this.versionFW += (argMessage.getData()[7] & 0xFF)*100;
				this.versionFW += (argMessage.getData()[8] & 0xFF);
			}
		}
		else
		{
			this.versionFW = 0;
			this.versionString = language.getProperty("MES_EBOX.VersionStr");
		}
		this.lastMessage = argMessage;
	}
	
	/**
	 * This method returns the description of this sensor. If a description is
	 * set for this instance, this description will be returned. Otherwise the
	 * method returns the sensor's enoceanID as a string.
	 * 
	 * @return The description of this sensor.
	 */
	@Override
	public final String getDescription() {
		
		// The text "null" is treated like no description.
		if (this.shortDesc != null && !this.shortDesc.equals("null") && !this.shortDesc.equals(""))
			return this.shortDesc;
		return "" + this.chipID;
	}
	
	@Override
	public final String getLabel()
	{
		return "";
	}

	@Override
	public final void setDescription(String argShortDesc)
	{
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLabel(String argLocation)
	{
		;
	}

	/**
	 * Getter for the EnOcean chip ID
	 * @return enoceanID
	 */
	@Override
	public final long getEnoceanID()
	{
		return this.chipID;
	}
	
	@Override
	public final String getEnoceanIdString()
	{
		return BitUtil.longToHex(this.chipID, false);
	}

	/**
	 * Getter for active flag
	 * @return
	 */
	@Override
	public final boolean isLearning()
	{
		return this.active;
	}

	/**
	 * Setter for active flag
	 * @param argActive
	 */
	@Override
	public final void setConfigEnabled(boolean argActive)
	{
		this.active = argActive;
		// If the device became inactive, close its connection and refresh the editor
		if (!this.active)
		{
			DeviceVectors.closeIpConnection(this.chipID);
			AirConfig.refreshActiveEditor();
		}
		// Any activity change clears the lock, so a lock only stops the learn wait that is
		// currently running.
		this.locked = false;
	}

	/**
	 * Check if the device is locked.
	 * @return
	 */
	@Override
	public final boolean hasIconOverlay()
	{
		return this.locked;
	}

	/**
	 * Locks the device. The argument is ignored, the lock is always set.
	 * @param argLocked
	 */
	public final void lock(boolean argLocked)
	{
		// Only setConfigEnabled clears the lock again.
		this.locked = true;
	}
	
	@Override
	public final boolean isMessageServer()
	{
		return this.wrongCode;
	}
	
	/**
	 * If this flag is set, it indicates that the sensor is communicating,
	 * but with another secure key.
	 * @param argWrongCode
	 */
	@Override
	public final void setAuthFailed(boolean argWrongCode)
	{
		this.wrongCode = argWrongCode;
	}

	@Override
	public final SensorMessage getLastMessage()
	{
		return this.lastMessage;
	}

	/**
	 * For completing this configuration, we need the base, channel and filter configuration
	 * @return
	 */
	@Override
	public final boolean isConfigReceived()
	{
		return (gotBaseConfig && gotChannelConfig && gotFilterConfig);
	}
	
	/**
	 * Getter-method for key 1.
	 * @return key byte 1
	 */
	@Override
	public final int getKey1() {
		return key1;
	}
	
	/**
	 * Setter-method for key 1.
	 * @param argInt - New value for key byte 1
	 */
	@Override
	public final void setKey1(int argInt) {
		key1 = argInt;
	}
	
	/**
	 * Getter-method for key 2.
	 * @return key byte 2
	 */
	@Override
	public final int getKey2() {
		return key2;
	}
	
	/**
	 * Setter-method for key 2.
	 * @param argInt - New value for key byte 2
	 */
	@Override
	public final void setKey2(int argInt) {
		key2 = argInt;
	}
	
	/**
	 * Getter-method for key 3.
	 * @return key byte 3
	 */
	@Override
	public final int getKey3() {
		return key3;
	}
	
	/**
	 * Setter-method for key 3.
	 * @param argInt - New value for key byte 3
	 */
	@Override
	public final void setKey3(int argInt) {
		key3 = argInt;
	}
	
	private StcBacnetHub cloneDevice()
	{
		StcBacnetHub theClone = null;
		try
		{
			// Object.clone copies fields shallowly, so the clone shares the filter vector and the
			// last message. Since the class implements Cloneable, the catch is not reached.
			theClone = (StcBacnetHub) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// That's bad
		}
		
		return theClone;
	}
	
	/**
	 * Sends a remote command to enable learn mode at this device and waits up to
	 * 10 seconds for the device to become active.
	 * @param argCallerID - 255 = Upload the configuration afterwards
	 * 						-1 = No subsequent command, just go into learn mode
	 * 						any other value = Command that is sent afterwards via sendCommand
	 */
	@Override
	public final void startLearnMode(final int argCallerID)
	{
		if (chipID == -1)
			return;
		
		this.wrongCode = false;
		/*
		 * Create a message to set the device into learn mode 
		 */
		byte[] frame = new byte[16];
		frame[0] = 0x02;
		frame[1] = 0x41;
		frame[2] = 0x00;
		frame[3] = 0x02;
		frame[4] = 0x00;
		frame[5] = 0x00;
		
		// With all three keys at zero, bytes 6 to 15 are random filler only.
		if (this.key1 == 0 && this.key2 == 0 && this.key3 == 0)
		{
			for (int i=0; i<10; i++)
			{
				frame[i+6] = (byte) BitUtil.randomInt(255);
			}
		}
		else
		{
			// The key order on the air differs from the numbering. key2 goes in bytes 6 to 7, key3
			// in bytes 9 to 10 and key1 in bytes 13 to 14. Bytes 8, 11, 12 and 15 are random
			// filler.
			byte[] configCodeArray = BitUtil.encodeConfigCode(this.key2, 3);
			frame[6] = configCodeArray[0];
			frame[7] = configCodeArray[1];
			
			frame[8] = (byte) BitUtil.randomInt(255);
			
			configCodeArray = BitUtil.encodeConfigCode(this.key3, 1);
			frame[9] = configCodeArray[0];
			frame[10] = configCodeArray[1];
			
			frame[11] = (byte) BitUtil.randomInt(255);
			frame[12] = (byte) BitUtil.randomInt(255);
			
			configCodeArray = BitUtil.encodeConfigCode(this.key1, 6);
			frame[13] = configCodeArray[0];
			frame[14] = configCodeArray[1];
			
			frame[15] = (byte) BitUtil.randomInt(255);
		}
		
		// Send out remote command
		AirConfig.sendRemoteMan(this.chipID, frame);
		// Now we wait
		final int callerID = argCallerID;
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
		{

			@Override
			protected Void doInBackground()
			{
				long starttime = System.currentTimeMillis();
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);
				// Polls every 500 ms. The wait ends early on activation, on a wrong-code report or
				// on lock(); otherwise it gives up after 10 s.
				while (!active && !wrongCode && !locked && (starttime + 10000) > System.currentTimeMillis())
				{
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				if (active)
				{
					// In case everything was successful depending on what to do next,
					// we execute the remaining commands...
					switch(callerID)
					{
					// Passes true so that sendConfig does not call startLearnMode again.
					case 255: // Upload the configuration
						sendConfig(true);
						break;
					case -1:
						// Do nothing
						break;
					default: // Send the requested command
						sendCommand(callerID);
						break;
					}
				}
				else
				{
					// State 2 marks a failed or cancelled upload; state 1 is set once learn mode
					// is ended after a successful upload.
					configState = 2;
				}
				return null;
			}
		};
		
		// Needs at least one open window.
		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.SetLRNMode.Title"), task, false);
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		// Execute the swing worker task
		task.execute();
	}
	
	@Override
	public final void updateFromMessage(SensorMessage argMessage)
	{
		this.lastMessage = argMessage;
	}
	
	public final void parseLoraConfig(SensorMessage argMessage)
	{
		try
		{
			this.lastMessage = argMessage;
			byte[] byteMessage = new byte[8];
			// Layout of the base config reply: bytes 5 to 12 hold the LoRa ID, shown as hex. Byte
			// 13 holds the filter type in the high nibble and the cool-off in the low nibble. Byte
			// 14 holds the repeat count in the high nibble and the region in the low nibble. Byte
			// 15 holds the key length, and the ASCII key follows from byte 16.
			for (int i=0; i<8; i++)
				byteMessage[i] = argMessage.getData()[i+5];
			lora_id = BitUtil.toHexString(byteMessage);
			
			int dummy = argMessage.getData()[13] & 0x0FF;
			filter_type = dummy >> 4;
			lora_cooloff = dummy & 0x0F;
			
			dummy = argMessage.getData()[14] & 0x0FF;
			lora_repeat = dummy >> 4;
			lora_region = dummy & 0x0F;
			
			// A key length beyond the end of the data throws, and the error dialog is shown. The
			// ID and nibble fields read above keep their new values.
			int keyLength = argMessage.getData()[15] & 0x0FF;
			byteMessage = new byte[keyLength];
			for (int i=0; i<keyLength; i++)
				byteMessage[i] = argMessage.getData()[i+16];			
			lora_key = new String(byteMessage, "US-ASCII");
			
			gotBaseConfig = true;
			// With filter type 0 no filter list is expected, so the filter part counts as complete
			// right away.
			if (this.filter_type == 0)
			{
				gotFilterConfig = true;
			}
			if (visible)
				AirConfig.refreshActiveEditor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
					"Invalid Config Message received", "Transmit error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public final void parseChannelConfig(SensorMessage argMessage)
	{
		try
		{
			this.lastMessage = argMessage;
			
			this.lora_heartbeat = argMessage.getData()[5] & 0x0FF;
			
			this.ch0 = argMessage.getData()[6] & 0x0FF;
			this.ch1 = argMessage.getData()[7] & 0x0FF;
			this.ch2 = argMessage.getData()[8] & 0x0FF;
			this.ch3 = argMessage.getData()[9] & 0x0FF;
			this.ch4 = argMessage.getData()[10] & 0x0FF;
			this.ch5 = argMessage.getData()[11] & 0x0FF;
			this.ch6 = argMessage.getData()[12] & 0x0FF;
			this.ch7 = argMessage.getData()[13] & 0x0FF;
			
			gotChannelConfig = true;
			if (visible == false)
				return;
			AirConfig.refreshActiveEditor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
					"Invalid Radio Config Message received", "Transmit error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public final void parseFilterConfig(SensorMessage argMessage)
	{
		try
		{
			this.lastMessage = argMessage;
			long idLong = 0;
			int i = 5;
			// Each filter ID takes four bytes, most significant first, starting at byte 5. IDs are
			// appended to the existing list, so the list must be cleared before a new read;
			// sendCommand(0x01) does that. If the data length minus 5 is not a multiple of four,
			// the last read throws after the earlier IDs were already added.
			while (i < argMessage.getData().length)
			{
				idLong = 0;
				idLong = idLong | ((long) (argMessage.getData()[i++] & 0xFF) << 24);
				idLong = idLong | ((long) (argMessage.getData()[i++] & 0xFF) << 16);
				idLong = idLong | ((long) (argMessage.getData()[i++] & 0xFF) << 8);
				idLong = idLong | ((argMessage.getData()[i++] & 0xFF));
				// 0xFFFFFFFF marks the end of the filter list
				if(idLong == 0xFFFFFFFFL)
				{
					gotFilterConfig = true;
					continue;
				}
				filter.add(idLong);
			}
			if (visible == false)
				return;
			AirConfig.refreshActiveEditor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
					"Invalid Radio Config Message received", "Transmit error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method allows to send several commands to the device. argMessageType can be set to the commands as followed:
	 * 0x00 end learn mode
	 * 0x01 request the complete configuration
	 * 0x02 and 0x03 send the command and delete the selected entry
	 * 0xFA send command 0xFA
	 * 0xFF identify devices (BACnet who-is in BACnet mode). The mode set by setSubMode is used.
	 * 
	 * @param argMessageType
	 */
	@Override
	public final void sendCommand(final int argMessageType)
	{
		// BACnet.....
		if (AirConfig.isBacnetMode() && argMessageType == 0xFF)
		{
			// In BACnet mode, 0xFF sends a who-is only, with no EnOcean frame.
			BacnetNetwork.sendWhoIsRetry(AirConfig.getSelectedBacnetDevice());
			return;
		}
		
		byte[] frame = new byte[7];
		frame[0] = 0x02;
		frame[1] = 0x41;
		frame[2] = 0x00;
		frame[3] = 0x02;
		frame[4] = (byte) 0xFF;
		
		switch(argMessageType)
		{
		case 0x00:
			{
			frame[5] = 0x00;
			frame[6] = 0x00;
			// Also sent for a device without chip ID. The wait then lasts until setConfigEnabled(false)
			// is called or 5 s have passed.
			if (this.active || this.chipID == -1)
			{
				// Send out remote command
				AirConfig.sendRemoteMan(this.chipID, frame);
				// Now we wait
				SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
				{

					@Override
					protected Void doInBackground()
					{
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.EndLrn.Text"));
						firePropertyChange("indeterminate", null, true);
						
						long startTime = System.currentTimeMillis();
						while (active && (startTime + 5000) > System.currentTimeMillis())
						{
							try
							{
								Thread.sleep(500);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
						if (active)
						{
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.EndError.Text"), language.getProperty("MES_EBOX.EndError.Title"), JOptionPane.ERROR_MESSAGE);
						}
						return null;
					}
				};
				ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.EndLrn.Title"), task, false);
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

				task.execute();
			}
			break;
			}
		case 0x01:
			{
			// Flags and the filter list are reset before the request, so the wait below sees only
			// fresh replies. In the inactive case, startLearnMode(0x01) calls this method again once
			// the device is active.
			this.gotBaseConfig = false;
			this.gotChannelConfig = false;
			this.gotFilterConfig = false;
			filter = new Vector<Long>();
			frame[5] = 0x01;
			frame[6] = 0x00;
			// Do we have an active sensor?
			if (this.active)
			{
				AirConfig.sendRemoteMan(this.chipID, frame);
			}
			else
			{
				startLearnMode(0x01);
				return;
			}
			// Now we want to wait until the complete configuration is set
			SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
			{
				@Override
				protected Void doInBackground()
				{
					firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.ReqConfigData.Text"));
					firePropertyChange("indeterminate", null, true);					
					// The timeout counts from the start of the worker, not from the send.
					requestTime = System.currentTimeMillis();
					while ((gotBaseConfig && gotChannelConfig && gotFilterConfig) == false &&
								(requestTime + 10000) > System.currentTimeMillis())
					{
						try
						{
							Thread.sleep(100);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					if (!gotBaseConfig || !gotChannelConfig || !gotFilterConfig)
					{
						// No success
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.NoConfigData.Text"), language.getProperty("MES_EBOX.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
					}
					return null;
				}
			};
			
			ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.ReqConfigData.Title"), task, false);
			progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
			task.execute();
			break;
			}
		case 0x02:
			{
			frame[5] = 0x02;
			frame[6] = 0x00;
			// Do we have an active sensor?
			if (this.active)
			{
				AirConfig.sendRemoteMan(this.chipID, frame);
				// The entry is deleted right after sending, without waiting for a reply.
				SensorListPane.deleteSelected();
			}
			else if (!this.wrongCode)
			{
				startLearnMode(0x02);
			}
			break;
			}
		case 0x03:
			{
			frame[5] = 0x03;
			frame[6] = 0x00;
			// Do we have an active sensor?
			if (this.active)
			{
				AirConfig.sendRemoteMan(this.chipID, frame);
				SensorListPane.deleteSelected();
			}
			else if (!this.wrongCode)
			{
				startLearnMode(0x03);
			}
			break;
			}
		case 0xFA:
			{
			frame[5] = (byte) 0xFA;
			frame[6] = 0x00;
			AirConfig.sendRemoteMan(this.chipID, frame);
			break;
			}
		case 0xFF:
			{
			// A modeIndex outside 0 to 3 sends nothing.
			switch (this.modeIndex)
			{
			case 0:
				RemoteManagement.sendIdentification((byte) 0x41, (byte) 0x02);
				break;
			case 1:
				RemoteManagement.sendIdentificationSweep((byte) 0x41, (byte) 0x02);
				break;
			case 2:
				RemoteManagement.sendIdentificationWithRssi((byte) 0x41, (byte) 0x02);
				break;
			case 3:
				RemoteManagement.sendIdentificationWithMinutes((byte) 0x41, (byte) 0x02);
				break;
			}
			break;
			}
		}
	}

	@Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors)
	{
		// The argument must be an StcBacnetHub, or the cast throws.
		StcBacnetHub argBAP = (StcBacnetHub) argSmartDevice;
		// Only an explicit No (result 1) aborts. Closing the dialog returns -1 and the copy goes
		// ahead.
		if (argBAP.versionFW != 0)
		{
			if (this.versionFW != argBAP.versionFW)
			{
				if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
						language.getProperty("VersionMismatch.Text"), 
						language.getProperty("VersionMismatch.Titel"), 
						javax.swing.JOptionPane.YES_NO_OPTION) == 1) 
				{
					return;
				}
			}
		}
		
		// Region, repeat count, filter type, filter list, LoRa ID and description are not copied.
		// Both boolean arguments are ignored.
		this.versionFW = argBAP.versionFW;
		
		this.maxTries = argBAP.maxTries;
		
		this.lora_cooloff = argBAP.lora_cooloff;
		this.lora_key = argBAP.lora_key;
		this.key1 = argBAP.key1;
		this.key2 = argBAP.key2;
		this.key3 = argBAP.key3;
		
		this.ch0 = argBAP.ch0;
		this.ch1 = argBAP.ch1;
		this.ch2 = argBAP.ch2;
		this.ch3 = argBAP.ch3;
		this.ch4 = argBAP.ch4;
		this.ch5 = argBAP.ch5;
		this.ch6 = argBAP.ch6;
		this.ch7 = argBAP.ch7;
		
		this.lora_heartbeat = argBAP.lora_heartbeat;
	}
	
	/**
	 * Sends the configuration to the device. If the device is not active, it is set
	 * into learn mode first, unless argSkipSetToLRN is set.
	 *
	 * @param argSkipSetToLRN - True to skip setting the device into learn mode.
	 */
	@Override
	public final void sendConfig(boolean argSkipSetToLRN)
	{
		// Take over the settings of the radio switch device, if there is one
		if (DeviceVectors.radioSwitchDevice != null)
		{
			// radioSwitchDevice is cast in copyFrom, so it must be an StcBacnetHub.
			copyFrom(DeviceVectors.radioSwitchDevice, true, true);
		}
		// Save the configuration to the custom folder if one is set
		if (AppSettings.customPath != null)
		{
			ConfigFiles.saveToFolder(this, AppSettings.customPath+"/stc-bacnethub", "0x"+getEnoceanIdString()+".xml");
		}
		
		// First we put the sensor in LRN if not already done
		this.configState = 0;
		// If the device is not active, the learn mode path uploads later through startLearnMode(0xFF)
		// -> sendConfig(true).
		if (!this.active && !argSkipSetToLRN)		
		{
			startLearnMode(0xFF);
			return;
		}
		else if (!this.active)
		{
			this.configState = 2;
			return;
		}
		else
		{
			// Wenn eine Antwort ausbleibt wird gefragt was zu tun ist.
			// Ja nochmal senden
			// Nein: abbrechen
			this.sentCount = 0;
			this.ackCount = 0;
			
			SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
			{

				@Override
				protected Void doInBackground()
				{
					byte[] keyASCII = null;
					int keyLength = 0;
					try
					{
						keyASCII = lora_key.getBytes("US-ASCII");
						keyLength = keyASCII.length;
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					
					// Base message is 11 bytes plus the ASCII key, so the key "abc" gives 14
					// bytes. filter_type, lora_cooloff, lora_repeat and lora_region each share a
					// byte as a nibble and must stay within 0 to 15. For example, filter type 1
					// and cool-off 2 give 0x12.
					byte[] cfgMSG = new byte[11+keyLength];
					// Create message:
					cfgMSG[0] = 0x02;
					cfgMSG[1] = 0x41;
					cfgMSG[2] = 0x00;
					cfgMSG[3] = 0x02;
					cfgMSG[4] = 0x01;
					
					int dummy = filter_type << 4;
					dummy = dummy + lora_cooloff;
					cfgMSG[5] = (byte) dummy;
					dummy = lora_repeat << 4;
					dummy = dummy + lora_region;
					cfgMSG[6] = (byte) dummy;
					cfgMSG[7] = (byte) key1;
					cfgMSG[8] = (byte) key2;
					cfgMSG[9] = (byte) key3;
					cfgMSG[10] = (byte) keyLength;
					for (int k=0; k<keyLength; k++)
					{
						cfgMSG[k+11] = keyASCII[k];
					}
					
					firePropertyChange("progressInfo", null, "Sending LAN configuration");
					firePropertyChange("progress", null, 1);
					sentCount++;
					AirConfig.sendRemoteMan(chipID, cfgMSG);
					
					// Wait a second
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
						// Do nothing
					}
					
					// Create message:
					cfgMSG = new byte[14];
					cfgMSG[0] = 0x02;
					cfgMSG[1] = 0x41;
					cfgMSG[2] = 0x00;
					cfgMSG[3] = 0x02;
					cfgMSG[4] = 0x02;
					
					cfgMSG[5] = (byte) lora_heartbeat;
					cfgMSG[6] = (byte) ch0;
					cfgMSG[7] = (byte) ch1;
					cfgMSG[8] = (byte) ch2;
					cfgMSG[9] = (byte) ch3;
					cfgMSG[10] = (byte) ch4;
					cfgMSG[11] = (byte) ch5;
					cfgMSG[12] = (byte) ch6;
					cfgMSG[13] = (byte) ch7;

					firePropertyChange("progressInfo", null, "Sending Radio configuration");
					firePropertyChange("progress", null, 2);
					sentCount++;
					AirConfig.sendRemoteMan(chipID, cfgMSG);
					
					// Wenn ein Filter gesetzt wurde
					if (filter_type > 0)
					{
						// Filter IDs go out in groups of at most four, with a one second pause
						// before each group. Each message is 5 + 4 * n bytes long, so 6 IDs give
						// two messages of 21 and 13 bytes. fracture never yields an empty group.
						Vector<Vector<Long>> vectorOfVectors = fracture();
						
						for (int idx=0; idx<vectorOfVectors.size(); idx++)
						{
							try
							{
								Thread.sleep(1000);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							
							Vector<Long> vecLong = vectorOfVectors.get(idx);
							
							if (vecLong.size() > 0)
							{
								cfgMSG = new byte[5+(vecLong.size()<<2)];
								cfgMSG[0] = 0x02;
								cfgMSG[1] = 0x41;
								cfgMSG[2] = 0x00;
								cfgMSG[3] = 0x02;
								cfgMSG[4] = 0x03;
								int pointer = 5;
								
								for (int x=0; x<vecLong.size(); x++)
								{
									byte[] byteID = BitUtil.toBytes(vecLong.get(x).longValue());
									cfgMSG[pointer++] = byteID[0];
									cfgMSG[pointer++] = byteID[1];
									cfgMSG[pointer++] = byteID[2];
									cfgMSG[pointer++] = byteID[3];
								}
							}
							sentCount++;
							AirConfig.sendRemoteMan(chipID, cfgMSG);
						}
						
					}
					// Waits at most five seconds after the last send for one acknowledgement per
					// message. With 6 filter IDs, sentCount is 4: base, radio and two filter
					// messages.
					int secondsWaited = 0;
					// Wait for acknowledgement
					String message = language.getProperty("MES_EBOX.SendConfig.Text7");
					do
					{
						message += ".";
						firePropertyChange("progressInfo", null, message);
						try
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}					
						secondsWaited++;
					}
					while (sentCount > ackCount && secondsWaited != 5);
					
					// Only the success branch returns early; the retry and cancel branches fall
					// through to the final progress update.
					if (ackCount >= sentCount)
					{
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION);
						if (result == JOptionPane.YES_OPTION)
						{
							sendCommand(2);
						}
						else
						{
							// No, just end learn
							configState = 1;
							sendCommand(0);
						}
						return null;
					}
					else
					{
						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
						{
							if (result == JOptionPane.YES_OPTION)
							{
								sendConfig(true);
							}
							else
							{
								// No, do nothing
								configState = 2;
							}
						}
						
					}
					firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					return null;
				}
			};
			
			ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
			// Matches the two progress steps, base and radio; filter messages do not advance the
			// bar.
			progressDialog.setProgressMax(2);
			progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
			task.execute();
		}
	}
	
	/** Splits the filter list into groups of at most four IDs */
	private Vector<Vector<Long>> fracture()
	{
		// Example: 9 IDs give groups of 4, 4 and 1.
		int i = 0;
		int w = 0;
		boolean newVec = true;
		Vector<Vector<Long>> vectorOfVectors = new Vector<Vector<Long>>();
		
		for (int in=0; in<filter.size(); in++)
		{
			if (newVec)
			{
				vectorOfVectors.add(new Vector<Long>());
				newVec = false;
			}
			vectorOfVectors.get(w).add(filter.get(in));
			
			i++;
			if (i == 4)
			{
				i = 0;
				w++;
				newVec = true;
			}
		}
		return vectorOfVectors;		
	}

	/**
	 * This method is used for getting visible feedback. The blinking flag is set immediately
	 * and reset by the blinkTimer after one second.
	 */
	@Override
	public final void touch()
	{
		this.timerActive = true;
		SensorListPane.refreshList();
		// Start the timer that resets the blinking flag
		if (this.blinkTimer != null)
			this.blinkTimer.stop();
		this.blinkTimer = new Timer(1000, this);
		this.blinkTimer.start();
	}
	
	/**
	 * Return true, if the timer for blinking was started within the last second.
	 * @return
	 */
	@Override
	public final boolean isTeachIn()
	{
		return this.timerActive;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(this.blinkTimer))
		{
			this.timerActive = false;
			SensorListPane.refreshList();
			this.blinkTimer.stop();
		}
	}

	@Override
	public final void setSubMode(int argInt)
	{
		modeIndex = argInt;
	}
	
	public final String getVersionString()
	{
		return versionString;
	}

	@Override
	public final void acknowledgeConfig()
	{
		ackCount++;
	}

	@Override
	public final int getStatus()
	{
		return configState;
	}

	@Override
	public final void acknowledgeLearnedSensor()
	{
		ackCount++;
	}

	@Override
	public final void setConfiguring(boolean inBulkConfig)
	{
	}

	@Override
	public final int getMessageID()
	{
		return 127;
	}

	@Override
	public final int getApplication()
	{
		return -1;
	}

	@Override
	public final void setIdChanged(boolean argSuccess)
	{
		if (argSuccess)
		{
			int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text10"), language.getProperty("MES_EBOX.SendConfig.Text11"), JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
				sendCommand(2);
		}
		else
		{
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text12"), language.getProperty("MES_EBOX.SendConfig.Text13"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Gives the hub a new EnOcean ID with message type 0x04, as the e-box and the BAP3 take it;
	 * the hub answers with status 5 or 6 (setIdChanged).
	 * @param argTCMIndex Not used: the hub has one radio module.
	 * @param argNewID The new ID
	 * @param argSkipSetToLRN If the hub is not in configuration mode: true does nothing, false
	 * 			enters the mode, after which the change has to be started again.
	 */
	public final void startIdChange(int argTCMIndex, long argNewID, boolean argSkipSetToLRN)
	{
		if (!this.active)
		{
			if (!argSkipSetToLRN)
				startLearnMode(-1);
			return;
		}
		byte[] idBytes = BitUtil.toBytes(argNewID);
		byte[] frame = new byte[10];
		frame[0] = 0x02;
		frame[1] = 0x41;
		frame[2] = 0x00;
		frame[3] = 0x02;
		frame[4] = 0x04;
		frame[5] = 0x00;
		frame[6] = idBytes[0];
		frame[7] = idBytes[1];
		frame[8] = idBytes[2];
		frame[9] = idBytes[3];
		AirConfig.sendRemoteMan(this.chipID, frame);
	}

	/**
	 * Getter method to check if automatic reading was skipped for this instance.
	 * @return
	 */
	@Override
	public final boolean isAutoReadSkipped()
	{
		return autoReadSkipped;
	}
	
	/**
	 * Marks this instance as skipped for automatic reading. The argument is ignored.
	 * @param argSkipAutoRead
	 */
	@Override
	public final void setConfigReadDeclined(boolean argSkipAutoRead)
	{
		// Always sets the flag, whatever the argument.
		autoReadSkipped = true;
	}
	
	/**
	 * Return the manufacturer ID of this device.
	 * @return
	 */
	@Override
	public final int getManufacturerID()
	{
		return (AirConfig.oemId == 1703) ? 2 : 41;
	}
	
	/**
	 * Setter for the visibility flag.
	 * @param argIsVisible
	 */
	public final void setVisible(boolean argIsVisible)
	{
		this.visible = argIsVisible;
	}

	/**
	 * Return the security level of this device.
	 * @return
	 */
	@Override
	public final int getMessageLimit()
	{
		return 0;
	}
	
	@Override
	public final String getProfileName()
	{
		return "STC-BACnetIP4";
	}
	
	/**
	 * Return the profile code of this device.
	 * @return
	 */
	@Override
	public final int getDirection()
	{
		return 18;
	}

	/**
	 * Getter for the bulk master flag.
	 * 
	 * @return
	 */
	@Override
	public final boolean isBulkMaster()
	{
		return this.bulkMaster;
	}
	
	/**
	 * Setter for the bulk master flag.
	 * @param argBulkMaster
	 */
	@Override
	public final void setBulkMaster(boolean argBulkMaster)
	{
		this.bulkMaster = argBulkMaster;
	}
	
	/**
	 * Setter for preset flag
	 * @param argPreset
	 */
	@Override
	public final void setPreset(boolean argPreset)
	{
		this.preset = argPreset;
		
		// Clearing the preset flag also clears DeviceVectors.radioSwitchDevice.
		if (argPreset == false)
			DeviceVectors.radioSwitchDevice = null;
	}
	
	/**
	 * True if the instance was taken from the preset-list.
	 * @return
	 */
	@Override
	public final boolean isPreset()
	{
		return preset;
	}
	
	public final int getLoraRegion()
	{
		return lora_region;
	}
	
	public final void setLoraRegion(int lora_region)
	{
		this.lora_region = lora_region;
	}
	
	public final int getLoraCooloff()
	{
		return lora_cooloff;
	}
	
	public final void setLoraCooloff(int lora_cooloff)
	{
		this.lora_cooloff = lora_cooloff;
	}
	
	public final int getLoraHeartbeat()
	{
		return lora_heartbeat;
	}
	
	public final void setLoraHeartbeat(int lora_heartbeat)
	{
		this.lora_heartbeat = lora_heartbeat;
	}
	
	public final int getLoraRepeat()
	{
		return lora_repeat;
	}
	
	public final void setLoraRepeat(int lora_repeat)
	{
		this.lora_repeat = lora_repeat;
	}
	
	/** Returns the channel frequency in MHz, or -1 for an unknown region or channel */
	public final double getChannelFrequency(int channel)
	{
		switch (lora_region)
		{
		case 0:
			switch (channel)
			{
			case 0:
				// Channels are stored as an offset in 0.1 MHz steps above 867 MHz for region 0 and
				// 900 MHz for region 1. The default ch0 of 11 gives 868.1 MHz.
				return (867 + ((double) ch0)/(double) 10);
			case 1:
				return (867 + ((double) ch1)/(double) 10);
			case 2:
				return (867 + ((double) ch2)/(double) 10);
			case 3:
				return (867 + ((double) ch3)/(double) 10);
			case 4:
				return (867 + ((double) ch4)/(double) 10);
			case 5:
				return (867 + ((double) ch5)/(double) 10);
			case 6:
				return (867 + ((double) ch6)/(double) 10);
			case 7:
				return (867 + ((double) ch7)/(double) 10);
			default:
				return -1;
			}
		case 1:
			switch (channel)
			{
			case 0:
				return (900 + ((double) ch0)/(double) 10);
			case 1:
				return (900 + ((double) ch1)/(double) 10);
			case 2:
				return (900 + ((double) ch2)/(double) 10);
			case 3:
				return (900 + ((double) ch3)/(double) 10);
			case 4:
				return (900 + ((double) ch4)/(double) 10);
			case 5:
				return (900 + ((double) ch5)/(double) 10);
			case 6:
				return (900 + ((double) ch6)/(double) 10);
			case 7:
				return (900 + ((double) ch7)/(double) 10);
			default:
				return -1;
			}	
		default:
			return -1;
		}
	}
	
	public final void setChannelFrequency(int channel, double freq)
	{
		int offset = 0;
		switch (lora_region)
		{
		case 0:
			// Inverse of getChannelFrequency. The cast truncates toward zero, so 868.1 maps to 11.
			// The offset is sent as one byte, so it should stay within 0 to 255. An unknown region
			// or channel changes nothing.
			offset = (int) (freq * 10) - 8670;
			switch (channel)
			{
			case 0:
				ch0 = offset;
				return;
			case 1:
				ch1 = offset;
				return;
			case 2:
				ch2 = offset;
				return;
			case 3:
				ch3 = offset;
				return;
			case 4:
				ch4 = offset;
				return;
			case 5:
				ch5 = offset;
				return;
			case 6:
				ch6 = offset;
				return;
			case 7:
				ch7 = offset;
				return;
			}
			return;
		case 1:
			offset = (int) (freq * 10) - 9000;
			switch (channel)
			{
			case 0:
				ch0 = offset;
				return;
			case 1:
				ch1 = offset;
				return;
			case 2:
				ch2 = offset;
				return;
			case 3:
				ch3 = offset;
				return;
			case 4:
				ch4 = offset;
				return;
			case 5:
				ch5 = offset;
				return;
			case 6:
				ch6 = offset;
				return;
			case 7:
				ch7 = offset;
				return;
			}
		}
	}
	
	public final String getLoraKey()
	{
		return lora_key;
	}
	
	public final void setLoraKey(String lora_key)
	{
		this.lora_key = lora_key;
	}
	
	public final String getLoraId()
	{
		return lora_id;
	}
	
	public final void addFilterId(Long argID)
	{
		filter.add(argID);
	}
	
	public final void removeFilterId(Long argID)
	{
		// Removes only the first matching entry; a null argument matches a null entry.
		for (int i=0; i<filter.size(); i++)
		{
			if (Objects.equals(filter.get(i), argID))
			{
				filter.remove(i);
				return;
			}
		}
	}
	
	public final Vector<EnoceanSensor> getFilterSensors()
	{
		Vector<EnoceanSensor> vecSen = new Vector<EnoceanSensor>();
		EnoceanSensor s;
		for (int i=0; i<filter.size(); i++)
		{
			// IDs unknown to DeviceVectors get a new sensor. Profile, description and location are
			// filled in only when the database has a record.
			if ((s = DeviceVectors.getSensorByID(filter.get(i).longValue())) == null)
			{
				// Find the sensor in the database
				com.lanveza.database.SensorInfo si = SensorDatabase.getSensorInfo(filter.get(i).longValue());
				s = new EnoceanSensor(filter.get(i).longValue());
				if (si != null)
				{
					s.setProfile(si.getProfile());
					s.setDescription(si.getDescription());
					s.setLocation(si.getLocation());					
					DeviceVectors.updateSensorInfo(filter.get(i).longValue(), si.getProfile());
				}
			}
			vecSen.add(s);
		}
		return vecSen;
	}
	
	public final int getFilterType()
	{
		return filter_type;
	}
	
	public final void setFilterType(int argType)
	{
		this.filter_type = argType;
	}
	
	/** 
	 * Implementation of the Comparable interface in order to order different Sensor/Router/etc-instances in one map/list
	 */
	@Override
	public int compareTo(Object o)
	{
		SensorInfo to = (SensorInfo) o;
		
		int retVal = 0;
		// If either side has no last message, the result is 0 for every compare type.
		if (this.lastMessage != null && to != null && to.getLastMessage() != null)
		{
			switch (AirConfig.getCompareTypeFirst())
			{
			case 0:
				if (this.lastMessage.getSignalStrength() == to.getLastMessage().getSignalStrength())
					retVal = 0;
				else if (this.lastMessage.getSignalStrength() > to.getLastMessage().getSignalStrength())
					retVal = 1;
				else
					retVal = -1;
				return retVal;
			case 1:
				return this.getDescription().compareTo(to.getDescription());
			case 2:
					return "".compareTo(to.getLabel());
			case 3:
				if (this.chipID == (long) to.getEnoceanID())
					retVal = 0;
				else if (this.chipID > (long) to.getEnoceanID())
					retVal = 1;
				else
					retVal = -1;
				return retVal;
			default:
				return -1;
			}
		}
		return 0;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return cloneDevice();
	}
}
