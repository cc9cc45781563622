/*
 * Models one configurable device that keeps a list of learned EnOcean sensors and a block of
 * numeric settings, and drives its remote configuration through AirConfig.sendRemoteMan. The
 * Simple XML annotations persist the settings and the sensor list. applyConfigMessage and
 * addSensorFromMessage fill them from incoming messages, and sendConfig writes them back to the
 * device. Work that must wait for replies runs in SwingWorker tasks shown in a ProgressDialog.
 * Those tasks poll the volatile flags active, wrongCode, configReceived, confirmPending and
 * ackCount, which other code sets through setConfigEnabled, setAuthFailed, addSensorFromMessage,
 * acknowledgeConfig and acknowledgeLearnedSensor. When the device is not active, sendCommand and
 * sendConfig call startLearnMode first, and after a successful learn it replays the original
 * request by its caller ID.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * This class represents the <b>message server single device</b>.
 * 
 */
@Root(name = "TKO_MSG_SVR_S")
public class MsgSvrSingleDevice implements SensorInfo, ActionListener, Serializable, Cloneable {

	
	
	/**
	 * The language table is read once, when the class loads. Every dialog text and progress text
	 * below is looked up from it by key.
	 */
	private static java.util.Properties language = AirConfig.getLanguage();
	private static final long serialVersionUID = 1L;
	
	
	private boolean dirty = false;
	/**
	 * Persisted as EnoceanID. The value -1 marks a device whose ID is not yet assigned, and -1
	 * changes the paths taken in sendCommand, startLearnMode and sendConfig.
	 */
	@Element(name = "EnoceanID")
	private long 			enoceanID;
	/**
	 * While false, the message handlers still update the fields but skip
	 * AirConfig.refreshActiveEditor. setVisible is the only writer.
	 */
	private boolean 		visible=false;
	/**
	 * getProfiles returns this same array instance, so a caller that changes an element changes it
	 * for this object too.
	 */
	private final String[] 	profiles				= { "4BS", "FF-FF-00", "F6-02-01", "F6-02-02", "F6-02-03", "F6-04-01", "D5-00-01", "D5-00-02", "A5-02-01", "F6-10-00",
			"A5-02-02", "A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06", "A5-02-07", "A5-02-08", "A5-02-09",
			"A5-02-0A", "A5-02-0B", "A5-02-10", "A5-02-11", "A5-02-12", "A5-02-13", "A5-02-14",
			"A5-02-15", "A5-02-16", "A5-02-17", "A5-02-18", "A5-02-19", "A5-02-1A", "A5-02-1B", "A5-02-20",
			"A5-02-30", "A5-04-01", "A5-04-02", "A5-04-03", "A5-06-01", "A5-06-02", "A5-07-01", "A5-07-02",
			"A5-08-01", "A5-10-01", "A5-10-03", "A5-10-04", "A5-10-05", "A5-10-06", "A5-10-08", "A5-10-0C",
			"A5-10-10", "A5-10-11", "A5-10-12", "A5-10-13", "A5-10-14", "A5-10-16", "A5-10-17", "A5-10-18",
			"A5-10-19", "A5-10-1A", "A5-10-1B", "A5-10-1C", "A5-10-22", "A5-10-23",
			"A5-10-1D", "A5-10-1E", "A5-20-01", "A5-20-12", "A5-30-01", "A5-38-08" };
	// The devices learned by this unit.
	@ElementList(data = true, inline = true, name = "Sensors", required = false)
	private Vector<EnoceanSensor> 	learnedDevices			= new Vector<EnoceanSensor>();
	/**
	 * Written by the second constructor, updateFromMessage and applyConfigMessage. compareTo reads
	 * its signal strength.
	 */
	private SensorMessage 	lastMessage				= null;
	/**
	 * touch sets this and restarts the one-second timer. actionPerformed clears it when that timer
	 * fires. isTeachIn reports it.
	 */
	private boolean 		timerRunning			= false;
	private javax.swing.Timer 		timer;
	/**
	 * The second constructor replaces this with a dotted version built from message bytes 5 to 8.
	 */
	private String version = language.getProperty("TKO_STCMSGSVR.VersionStr");

	/**
	 * Set only through setSubMode. sendCommand(170) uses it as the wait time in seconds and sends
	 * it in frame byte 6. sendCommand(255) uses it to choose the identification call.
	 */
	private int channel = 0;
	
	/**
	 * These flags are volatile because the background workers poll them in loops while other
	 * threads set them through the setter and acknowledge methods.
	 */
	private volatile boolean active = false;
	private volatile boolean wrongCode = false;
	/**
	 * Taken from the 32 bits starting at bit 40 of the first message. copyFrom compares it against
	 * a source device before copying.
	 */
	private long configVersion = 0;
	/**
	 * addSensorFromMessage sets this when it sees the FF-FF-FF end marker. sendCommand(1) clears
	 * it before it starts waiting.
	 */
	private volatile boolean configReceived = false;
	/**
	 * Holds the flag given to setConfigReadDeclined. isAutoReadSkipped returns it.
	 */
	private boolean autoRead = false;
	/**
	 * acknowledgeConfig sets this. sendConfig clears it before each run and needs it to be true
	 * before it reports success.
	 */
	private volatile boolean confirmPending = false;
	/**
	 * sentCount counts learn entries sent in the current sendConfig run, and ackCount counts
	 * acknowledgements from acknowledgeLearnedSensor. sendConfig zeroes both before each run.
	 */
	private int sentCount = 0;
	private volatile int ackCount = 0;
	/**
	 * Returned by getStatus. sendConfig sets it to 0 at the start of a run. It becomes 1 after a
	 * confirmed run. It becomes 2 when confirmation is missing, when the user declines a retry, or
	 * when a learn attempt ends without the device becoming active.
	 */
	private int resultState = 0;
	/**
	 * When true, a failed sendConfig sets resultState 2 without asking the user whether to retry.
	 */
	private boolean inBulkConfig = false;

	// Device properties
	
	@Element(name = "Key1")
	private int key1 = AppSettings.key1;
	/**
	 * Key1 to Key3 start from AppSettings. startLearnMode encodes them into the learn frame, and
	 * sendConfig sends their low bytes at positions 42, 41 and 40 of the first frame.
	 */
	@Element(name = "Key2")
	private int key2 = AppSettings.key2;
	@Element(name = "Key3")
	private int key3 = AppSettings.key3;
	@Element(name = "Description",required = false)
	private String shortDesc;
	@Element(name = "Location",required = false)
	private String longDesc;
	@Element(name = "Repeater")
	private int repeater = 0;
	/**
	 * Each setting from here to sendInterval travels as one byte. sendConfig keeps only the low 8
	 * bits, and applyConfigMessage reads the byte back as 0 to 255. For example, baseSP 300 is
	 * sent as 44. h_c_settings uses 0, 1 and 2, which map to no bit, bit 2 and bit 3 of the
	 * settings byte.
	 */
	@Element(name = "HC_Settings" )
	int h_c_settings=0;
	@Element(name = "PI")
	boolean pi=false;
	@Element(name = "InvertCO")
	boolean invertCO=false;
	@Element(name = "BaseSP" )
	int baseSP=100;
	@Element(name = "Offset")
	int offset = 0;
	@Element(name = "FreezeProtection" )
	int freezeprot = 7;
	@Element(name = "ChangeOver") 
	int changeover = 44;
	@Element(name = "NightSetback")
	int nightSB = 00;
	@Element(name = "AP")
	int ap = 50;
	@Element(name = "AI")
	int ai = 1;
	@Element(name = "UAV")
	int uav = 0;   
	@Element(name = "LAV")
	int lav = 0;
	@Element(name = "Party")
	int party = 0;
	@Element(name = "SensorFailure")
	int sensorFailure = 255;
	/**
	 * The XML element name is persisted exactly as spelled here, so existing files must use the
	 * same name.
	 */
	@Element(name = "SendImterval")
	int sendInterval = 3;
	
	/**
	 * getMessageLimit returns this value.
	 */
	private int typeCode = 0x20;
	/**
	 * Both message handlers refresh this timestamp. The wait in sendCommand(1) measures its three
	 * seconds from it, so every configuration message that arrives pushes the deadline out by
	 * another three seconds.
	 */
	private long lastReceived = 0;
	private boolean bulkMaster=false;
	private boolean preset = false;
	
	/**
	 * Leaves every field at its declared default, so enoceanID is 0 here, not the -1 that marks an
	 * unassigned device.
	 */
	public MsgSvrSingleDevice () {
		
	}
	
	/**
	 * Constructor that takes a short description.
	 * 
	 * @param argDesc
	 *            A <code>String</code> with a short description.
	 */
	public MsgSvrSingleDevice(String argDesc) {
		super();
	
	
		// -1 marks a device whose ID is not yet assigned. sendCommand and startLearnMode treat it
		// separately.
		this.enoceanID = -1;
		this.shortDesc = argDesc;
	}
	/**
	 * Initializes the device. The device is inactive when first initialized.
	 * 
	 * @param argEnOceanID
	 *            A <code>long</code> with the EnOcean ID of the device.
	 * @param argMessage
	 *            The last message received.
	 */
	public MsgSvrSingleDevice(long argEnOceanID, SensorMessage argMessage) {
		// Builds the device from a received message. If DeviceVectors has no description for this
		// ID, the decimal ID becomes the short description.
		this.enoceanID = argEnOceanID;
		
		String sensorDesc;
		sensorDesc = DeviceVectors.getSensorDescription(argEnOceanID);
		
		if (sensorDesc != null) {
			this.shortDesc = sensorDesc;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		this.longDesc = DeviceVectors.getSensorLongName(argEnOceanID);
		
		if (argMessage != null) {
			// A null message leaves configVersion at 0. copyFrom skips its version prompt when the
			// source device has version 0.
			this.configVersion = BitUtil.getLongBits(argMessage.getData(), 40, 32);
			this.version = (argMessage.getData()[5] & 0xFF) + "." + (argMessage.getData()[6] & 0xFF) + "." + (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF); 
		} else {
			this.configVersion = 0;
			this.version = language.getProperty("TKO_STCMSGSVR.VersionStr");
		}
		
		this.lastMessage = argMessage;
	}
	// Getters/Setters
	
	
	
	public final int getHCSettings() {
		return h_c_settings;
	}
	public final void setHCSettings(int h_c_settings) {
		this.h_c_settings = h_c_settings;
	}
	public final boolean isPi() {
		return pi;
	}
	public final void setPi(boolean pi) {
		this.pi = pi;
	}
	public final boolean isInvertCO() {
		return invertCO;
	}
	public final void setInvertCO(boolean invertCO) {
		this.invertCO = invertCO;
	}
	public final int getBaseSP() {
		return baseSP;
	}
	public final void setBaseSP(int baseSP) {
		this.baseSP = baseSP;
	}
	public final int getOffset() {
		return offset;
	}
	public final void setOffset(int offset) {
		this.offset = offset;
	}
	public final int getFreezeprot() {
		return freezeprot;
	}
	public final void setFreezeprot(int freezeprot) {
		this.freezeprot = freezeprot;
	}
	public final int getChangeover() {
		return changeover;
	}
	public final void setChangeover(int changeover) {
		this.changeover = changeover;
	}
	public final int getNightSB() {
		return nightSB;
	}
	public final void setNightSB(int nightSB) {
		this.nightSB = nightSB;
	}
	public final int getAlarmPoint() {
		return ap;
	}
	public final void setAlarmPoint(int ap) {
		this.ap = ap;
	}
	public final int getAlarmInterval() {
		return ai;
	}
	public final void setAlarmInterval(int ai) {
		this.ai = ai;
	}
	public final int getUpperAlarmValue() {
		return uav;
	}
	public final void setUpperAlarmValue(int uav) {
		this.uav = uav;
	}
	public final int getLowerAlarmValue() {
		return lav;
	}
	public final void setLowerAlarmValue(int lav) {
		this.lav = lav;
	}
	public final int getParty() {
		return party;
	}
	public final void setParty(int party) {
		this.party = party;
	}
	public final int getSensorFailure() {
		return sensorFailure;
	}
	public final void setSensorFailure(int sensorFailure) {
		this.sensorFailure = sensorFailure;
	}
	public final int getSendInterval() {
		return sendInterval;
	}
	public final void setSendInterval(int sendInterval) {
		this.sendInterval = sendInterval;
	}
	/**
	 * Falls back to the decimal ID when shortDesc is null, the literal text "null" or empty. Any
	 * other text is returned as it is.
	 */
	@Override
	public final String getDescription() {
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return enoceanID + "";
		} else {
			return shortDesc;
		}
	}
	
	@Override
	public final String getLabel() {
		// Never returns null, so callers such as compareTo can call compareTo on the result
		// directly.
		if (longDesc == null) {
			return "";
		} else {
			return longDesc;
		}
	}
	
	
	
	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}
	@Override
	public final void setLabel(String argLocation) {
		this.longDesc = argLocation;
	}

	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}
	
	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID, false);
	}
	
	/**
	 * Reports the active flag that setConfigEnabled sets. The workers in startLearnMode and
	 * sendConfig wait on this flag.
	 */
	@Override
	public final boolean isLearning() {
		return active;
	}
	
	@Override
	public final void setConfigEnabled(boolean argActive) {
		this.active = argActive;
	}
	
	/**
	 * Returns wrongCode, which setAuthFailed sets and each startLearnMode call clears.
	 */
	@Override
	public final boolean isMessageServer() {
		return this.wrongCode;
	}
	@Override
	public final void setAuthFailed(boolean argWrongCode) {
		this.wrongCode = argWrongCode;
	}

	
	
	public final  String[] getProfiles() {
		return profiles;
	}
		
	@Override
	public final SensorMessage getLastMessage() {
		return lastMessage;
	}
	

	
	@Override
	public final int getKey1() {
		return key1;
	}
	
	@Override
	public final void setKey1(int key1) {
		this.key1 = key1;
	}
	
	@Override
	public final int getKey2() {
		return key2;
	}
	
	@Override
	public final void setKey2(int key2) {
		this.key2 = key2;
	}
	
	@Override
	public final int getKey3() {
		return key3;
	}
	
	@Override
	public final void setKey3(int key3) {
		this.key3 = key3;
	}
	/**
	 * Stores the given vector itself, so later changes the caller makes to it show up in this
	 * device.
	 */
	public final void setLearnedDevices(Vector<EnoceanSensor> argVector) {
		this.learnedDevices = argVector;
	}
	
	
	/**
	 * super.clone copies field values only. The copy shares the learnedDevices vector, lastMessage
	 * and timer with this object.
	 */
	private MsgSvrSingleDevice shallowCopy() {

		MsgSvrSingleDevice theClone = null;
		try {

			theClone = (MsgSvrSingleDevice) super.clone();

		} catch (CloneNotSupportedException e) {

		}
		return theClone;

	}
	@Override
	public final void sendCommand(int argMessageType) {

		// Only bytes 5 and 6 differ between commands. Byte 5 carries the command type and byte 6
		// is 0, except for 170, where byte 6 is the channel. Case 255 does not use this frame.
		byte[] frame = new byte[7];
		frame[0] = (byte) 0x02;
		frame[1] = (byte) 0x21;
		frame[2] = (byte) 0x00;
		frame[3] = (byte) 0x02;
		frame[4] = (byte) 0xFF;

		final int finalInt;
		SwingWorker<Void,Integer> reqConfigTask;
		ProgressDialog<Void,Integer> progressDialog;
		SwingWorker<Void, Integer> identTask;
		switch (argMessageType) {

		case 0:
			frame[5] = (byte) 0x00;
			frame[6] = (byte) 0x00;

			// Type 0 goes out only when the device is active or has ID -1. Otherwise the call does
			// nothing. sendConfig ends a confirmed run with this command.
			if (active || enoceanID == -1) {
			
				AirConfig.sendRemoteMan(enoceanID, frame);
			
			}
			break;
		case 1:

			// Cleared before the request so that the wait loop below ends only on an end marker
			// that arrives after this request.
			configReceived=false;

			frame[5] = (byte) 0x01;
			frame[6] = (byte) 0x00;

			if (active) {
				
				AirConfig.sendRemoteMan(enoceanID, frame);

				// The worker polls every 500 ms. It stops when the end marker arrives or when
				// three seconds pass without any configuration message. If no end marker came, it
				// shows an error dialog.
				reqConfigTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.ReqConfigData.Text"));
						firePropertyChange("indeterminate", null, true);

						lastReceived = System.currentTimeMillis();

						
						while (!configReceived && lastReceived+3000 > System.currentTimeMillis()) {
							try {
								Thread.sleep(500);									
							} catch (InterruptedException e) {
								
								e.printStackTrace();
							}

						}
						
						if (!configReceived) {
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							// JOptionPane shows a modal dialog, so this background thread blocks
							// here until the user closes it.
							JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("TKO_STCMSGSVR.NoConfigData.Text"), language.getProperty("TKO_STCMSGSVR.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
						}
						
						return null;
					}

					
				};
				

				// Window.getWindows()[0] takes the first window the JVM knows. If no window
				// exists, this throws ArrayIndexOutOfBoundsException.
				progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_STCMSGSVR.ReqConfigData.Title"), reqConfigTask, false);
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				reqConfigTask.execute();

			} else {
				// Unlike types 2, 3, 5 and 170, this branch starts learn mode even when wrongCode
				// is set.
				startLearnMode(1);
			}
			break;
		case 2:
			frame[5] = (byte) 0x02;
			frame[6] = (byte) 0x00;
					
			if (active) {
				AirConfig.sendRemoteMan(enoceanID, frame);

			} else {
				// After an authentication failure, the command is not retried through learn mode.
				// A later direct startLearnMode call clears wrongCode.
				if (!wrongCode) {
					startLearnMode(2);
				}
			}
			break;
		case 3:
			frame[5] = (byte) 0x03;
			frame[6] = (byte) 0x00;
			if (active) {
				AirConfig.sendRemoteMan(enoceanID, frame);

			} else {
				if (!wrongCode) {
					startLearnMode(3);
				}
			}
			break;
		case 5:
			frame[5] = (byte) 0x05;
			frame[6] = (byte) 0x00;
			if (active) {
				AirConfig.sendRemoteMan(enoceanID, frame);

			} else {
				if (!wrongCode) {
					startLearnMode(5);
				}
			}
			break;
		case 170:
			
			frame[5] = (byte) (0xAA & 0xff);
			frame[6] = (byte) channel;
			
			if (active) {
				// The copy freezes the wait time at send time, so a setSubMode call during the
				// wait does not change it. With channel 5 the dialog stays for about 5 seconds.
				// With channel 0 the loop ends at once.
				finalInt = channel;
				AirConfig.sendRemoteMan(enoceanID, frame);

				identTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						
						firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.IdentDevice.Text"));
						firePropertyChange("indeterminate", null, true);
						
						final long starttime = System.currentTimeMillis();
												
						while( starttime + (finalInt * 1000) > System.currentTimeMillis()) {
							try {
								Thread.sleep(500);									
							} catch (InterruptedException e) {
								
								e.printStackTrace();
							}

						}									
						
						return null;
					}
				};

				progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_STCMSGSVR.IdentDevice.Title"), identTask, false);
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				identTask.execute();

				
			} else {
				if (!wrongCode) {
					startLearnMode(170);
				}
			}
			break;
		case 250:
			frame[5] = (byte) (0xFA & 0xff);
			frame[6] = (byte) 0x00;
			// Type 250 is sent whatever the active flag or ID.
			AirConfig.sendRemoteMan(enoceanID, frame);

			break;
		case 255:

			byte rssi = (byte) 0x21;
			byte hw = (byte) 0x02;

			// Nothing is sent to this device's ID. channel picks one of four RemoteManagement
			// identification calls, and any other channel value sends nothing.
			switch (channel) {
			case 0:
				RemoteManagement.sendIdentification(rssi, hw);
				break;
			case 1:
				RemoteManagement.sendIdentificationSweep(rssi, hw);
				break;
			case 2:
				RemoteManagement.sendIdentificationWithRssi(rssi, hw);
				break;
			case 3:
				RemoteManagement.sendIdentificationWithMinutes(rssi, hw);
				break;
			default:
				break;
			}

			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	public final void startLearnMode(int argCallerID) {

		AirConfig.unlockTcm();
		
		// Cleared before sending so that the wait loop below reacts only to a failure reported for
		// this attempt.
		wrongCode = false;
		
		byte frame[] = new byte[16];

		frame[0] = (byte) 0x02;
		frame[1] = (byte) 0x21;
		frame[2] = (byte) 0x00;
		frame[3] = (byte) 0x02;
		frame[4] = (byte) 0x00;
		// Bit 7 of the settings byte flags whether the ID is known. It is cleared for -1 and set
		// otherwise, and the other bits stay random. For example, a random 0x15 with a known ID
		// gives 0x95.
		int settings = (byte) BitUtil.randomInt(127);

		if (this.enoceanID == -1) {
			settings = BitUtil.clearBit(settings, 7);

		} else {
			settings = BitUtil.setBit(settings, 7);

		}
		frame[5] = (byte) settings;

		// When all three keys are zero, bytes 6 to 15 are random filler. Otherwise key2, key3 and
		// key1 are each encoded into the pairs at bytes 6-7, 9-10 and 13-14, and random bytes fill
		// positions 8, 11, 12 and 15.
		if (this.key1 == 0 && this.key2 == 0 && this.key3 == 0) {
			for (int i = 0; i < 10; i++) {

				frame[i + 6] = (byte) BitUtil.randomInt(255);
			}
		} else {
			byte[] configCodeArray = BitUtil.encodeConfigCode(key2, 3);

			frame[6] = configCodeArray[0];
			frame[7] = configCodeArray[1];

			frame[8] = (byte) BitUtil.randomInt(255);

			configCodeArray = BitUtil.encodeConfigCode(key3, 1);

			frame[9] = configCodeArray[0];
			frame[10] = configCodeArray[1];

			frame[11] = (byte) BitUtil.randomInt(255);

			frame[12] = (byte) BitUtil.randomInt(255);

			configCodeArray = BitUtil.encodeConfigCode(key1, 6);

			frame[13] = configCodeArray[0];
			frame[14] = configCodeArray[1];

			frame[15] = (byte) BitUtil.randomInt(255);

		}

		// The frame is sent before the worker starts, so the worker only waits for the outcome.
		AirConfig.sendRemoteMan(enoceanID, frame);
		
		final int callerID = argCallerID;

		SwingWorker<Void,Integer> lrnTask = new SwingWorker<Void, Integer>() {
			@Override
			protected Void doInBackground() throws Exception {
				final long starttime = System.currentTimeMillis();
				// An unassigned device gets two fixed three-second phases, about six seconds in
				// all, with no reply expected. Only caller 255 continues, with sendConfig(true),
				// whose -1 path sends directly.
				if (enoceanID == -1) {
					AirConfig.unlockTcm();

					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text1"));
					firePropertyChange("indeterminate", null, true);
					
					while( starttime + 3000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);									
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}

					}

					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					final long phaseStart = System.currentTimeMillis();

					while( phaseStart + 3000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);									
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}

					}
					switch (callerID) {
					case 255:
						sendConfig(true);
						break;
					default:
						break;
					}
					return null;
				} else {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					
					// A known ID is polled every 500 ms for up to 10 seconds, until
					// setConfigEnabled makes it active or setAuthFailed reports a wrong code.
					while( !active && !wrongCode && starttime + 10000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);									
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}

					}
					if (active) {

						// After a successful learn, the caller's action is replayed. -1 means
						// learn only, 255 sends the configuration, and any other value repeats
						// sendCommand with that type.
						switch (callerID) {
						case -1:
							break;
						case 255:
							sendConfig(false);
							break;
						default:
							sendCommand(callerID);
							break;
						}
					} else {
						// A timeout and a wrong code both end here, so getStatus cannot tell them
						// apart.
						resultState = 2;
					}
				}
				return null;
			}
		};
		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_STCMSGSVR.SetLRNMode.Title"), lrnTask, false);
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		lrnTask.execute();
	}
	


	@Override
	public final void updateFromMessage(SensorMessage argMessage) {
		// Only stores the message. No settings are decoded here.
		this.lastMessage = argMessage;
		
		
	}

	/**
	 * Processes A Message with configuration data.
	 * 
	 * @param argMessage
	 *            The message sent from the device.
	 */
	public final void applyConfigMessage(SensorMessage argMessage) {
		// Refreshing lastReceived extends the three-second wait of sendCommand(1).
		this.lastReceived = System.currentTimeMillis();
		this.lastMessage = argMessage;
		
		int channel;
		
		try {
			// This local variable hides the channel field. Only channel 1 is decoded, and other
			// values just lead to the refresh below.
			channel = argMessage.getData()[5] & 0xFF;
			if (channel == 1) {
				// Actual configuration
				int settings = argMessage.getData()[6] & 0xFF;
				
		        invertCO = BitUtil.isBitSet(settings,0);
		        pi = BitUtil.isBitSet(settings,1);
		        // Bit 3 takes priority over bit 2. For example, settings 0x0E (bits 1, 2 and 3)
		        // gives pi true, invertCO false and h_c_settings 2.
		        if (BitUtil.isBitSet(settings,3)) {
		            h_c_settings = 2;
		        } else if (BitUtil.isBitSet(settings,2)) {
		            h_c_settings = 1;
		        } else {
		            h_c_settings = 0;
		        };
		        // Bytes 7 to 18 are the same positions that sendConfig writes in its second frame,
		        // so a value read here and sent back keeps its place.
		        baseSP = argMessage.getData()[7] & 0xFF;                 
		        offset = argMessage.getData()[8] & 0xFF;
		        freezeprot = argMessage.getData()[9] & 0xFF;                 
		        nightSB = argMessage.getData()[10] & 0xFF;
		        changeover = argMessage.getData()[11] & 0xFF;                             
		        ap = argMessage.getData()[12] & 0xFF;                                     
		        ai = argMessage.getData()[13] & 0xFF;                               
		        uav = argMessage.getData()[14] & 0xFF;   
		        lav = argMessage.getData()[15] & 0xFF; 
		        party = argMessage.getData()[16] & 0xFF;
		        sensorFailure = argMessage.getData()[17] & 0xFF;
		        sendInterval = argMessage.getData()[18] & 0xFF;
		        
		
			}
			// A hidden device keeps the new values and skips the editor refresh.
			if (!visible)
				return;
			AirConfig.refreshActiveEditor();
			
			
		} catch (Exception e) {
			
			// Any exception ends up here, for example an ArrayIndexOutOfBoundsException when the
			// data is shorter than 19 bytes. Fields assigned before the failing index keep their
			// new values.
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Text"), language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
			
		}
		
	}
	
	
	/**
	 * Creates an EnOcean device from the LRN message.
	 * 
	 * @param argMessage
	 *            the LRN message
	 */
	public final void addSensorFromMessage(SensorMessage argMessage, String argProfile, long argEnOceanID) {
		
		this.lastReceived = System.currentTimeMillis();
		
		
		// Byte 13 is read before the profile check, so even an end marker message needs at least
		// 14 data bytes.
		int settings = argMessage.getData()[13]  & 0xFF;
		
		// An FF-FF-FF profile in either letter case marks the end of a config read. It adds no
		// sensor, and it releases the wait loop in sendCommand(1).
		if (argProfile.equals("ff-ff-ff") || argProfile.equals("FF-FF-FF")) {
			// Config
			configReceived = true;
		} else {
			// Bit 4 is kept as boolean 0 of the sensor. sendConfig writes it back as bit 4 of
			// the learn entry.
			boolean checkDestination = BitUtil.isBitSet(settings, 4);

			// Rocker types come from bits 0 to 3 of byte 13. If bits 0 and 1 are not both set, bit
			// 2 chooses type 0 or 1. If both are set, bits 2 and 3 choose types 3, 2, 5 or 4. For
			// example, 0x0B (bits 0, 1 and 3) gives type 4. sendConfig encodes each type back to a
			// byte that decodes to the same type here.
			if (argProfile.equals("F6-02-01") || argProfile.equals("F6-02-02") || argProfile.equals("F6-03-01") || argProfile.equals("F6-03-02")) {

				
				
				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				boolean tempSensorType = false;
				if (BitUtil.isBitSet(settings, 0) && BitUtil.isBitSet(settings, 1)) {
					tempSensorType = true;
				}

				boolean tempChannel = BitUtil.isBitSet(settings, 2);
				boolean tempButton = BitUtil.isBitSet(settings, 3);

				if (!tempSensorType) {
					if (!tempChannel) {
						sensor.setSensorType(0);
					} else {
						sensor.setSensorType(1);
					}
				} else {
					if (tempChannel && !tempButton) {
						sensor.setSensorType(3);
					} else {
						if (tempChannel && tempButton) {
							sensor.setSensorType(2);
						} else {
							if (!tempChannel && !tempButton) {
								sensor.setSensorType(5);
							} else {
								if (!tempChannel && tempButton) {
									sensor.setSensorType(4);
								}
							}
						}
					}
				}
				// Index 0 puts the newest sensor at the front of the list, and sendConfig sends
				// entries in list order.
				addSensor(0,sensor);
				
				
			} else if (argProfile.equals("F6-04-01")) {

				boolean tempTypeB = BitUtil.isBitSet(settings, 0);
				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				// Bit 0 alone chooses type 1 or 0. sendConfig writes type 1 back as bit 0.
				if (tempTypeB) {
					sensor.setSensorType(1);
				} else {
					sensor.setSensorType(0);
				}
				addSensor(0,sensor);
				

			} else if (argProfile.equals("F6-10-00")) {

				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				addSensor(0,sensor);


			} else if (argProfile.equals("D5-00-01")) {

				
				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				// For D5-00-01 the sensor type is set only when bit 0 is set. sendConfig sends
				// bit 0 for any type above 0.
				if (BitUtil.isBitSet(settings, 0)) {
					sensor.setSensorType(1);
				}
				addSensor(0,sensor);
				
			} else if (argProfile.startsWith("A5-07") || argProfile.startsWith("A5-08")) {

				
				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				if (BitUtil.isBitSet(settings, 0)) {
					sensor.setSensorType(1);
				}
				addSensor(0,sensor);
				
			} else if (argProfile.startsWith("A5-02") || argProfile.startsWith("A5-04")) {

				
				EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
				sensor.setBooleanAt(0, checkDestination);
				// For A5-02 and A5-04, bit 0 maps to sensor type 2, which sendConfig sends
				// back as bit 0.
				if (BitUtil.isBitSet(settings, 0)) {
					sensor.setSensorType(2);
				}
				addSensor(0,sensor);
				
			} else {
				// Other profiles get neither the boolean nor a sensor type, so their bit 4 is
				// dropped and sendConfig sends it as 0.
				addSensor(0, new EnoceanSensor(argEnOceanID, argProfile));
			}
		}
		
		// addSensor already refreshes after each visible addition. This refresh covers the end
		// marker, which adds nothing.
		if (configReceived && visible)
			AirConfig.refreshActiveEditor();


	}
	public final Vector<EnoceanSensor> getLearnedDevices() {
		return this.learnedDevices;
	}
	
	/**
	 * An index at or beyond the list size appends. Otherwise the sensor is inserted at that index.
	 * IDs are not checked, so a sensor learned twice appears twice.
	 */
	private void addSensor(int priority, EnoceanSensor argSensor) {
		
		if (priority >= learnedDevices.size()) {
			learnedDevices.add(argSensor);
		} else {
			learnedDevices.add(priority, argSensor);
		}
		if (visible)
			AirConfig.refreshActiveEditor();
	}
	
	public final void clearLearnedDevices() {
		this.learnedDevices.removeAllElements();
	}
	
	@Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		
		// A device of any other type fails this cast with ClassCastException.
		MsgSvrSingleDevice argRelay = (MsgSvrSingleDevice) argSmartDevice;
		
		// Check if config version matches
		if (argRelay.configVersion != 0 && this.configVersion != argRelay.configVersion) {
			// The prompt appears only when the source has a non-zero version that differs from
			// this one. Answering No (value 1) returns before anything is copied. Closing the
			// dialog gives -1, so copying continues.
			if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == 1) {
				
				return;
				}
		}
		
		// The source version is taken even when it is 0, so copying from an unversioned source
		// resets this device's version to 0.
		this.configVersion = argRelay.configVersion;
		
		
		this.key1 = argRelay.key1;
		this.key2 = argRelay.key2;
		this.key3 = argRelay.key3;
		this.repeater = argRelay.repeater;
		this.h_c_settings = argRelay.h_c_settings;
		this.pi = argRelay.pi;
		this.invertCO= argRelay.invertCO;
		this.baseSP = argRelay.baseSP;
		this.offset = argRelay.offset;
		this.freezeprot = argRelay.freezeprot;
		this.changeover = argRelay.changeover;
		this.nightSB = argRelay.nightSB;
		this.ap = argRelay.ap;
		this.ai = argRelay.ai;
		this.uav = argRelay.uav;
		this.lav = argRelay.lav;
		this.party = argRelay.party;
		this.sensorFailure = argRelay.sensorFailure;
		this.sendInterval = argRelay.sendInterval;
		
		
		if (argCopySensors) {
			if (argAddSensors) {
				
				// Merge mode first removes from this list every entry whose ID matches any source
				// entry. The x-- keeps the index on the element that moved down. Then all source
				// entries are appended. For example, this [A, B] with source [B', C] gives [A, B',
				// C].
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
					int x = 0;
					while ( x < this.learnedDevices.size()) {
						if (this.learnedDevices.get(x).getEnoceanId() == argRelay.learnedDevices.get(i).getEnoceanId()) {
							this.learnedDevices.remove(x);
							x--;																
						}
						x++;
					}
					
					
				}
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
					this.learnedDevices.add(argRelay.learnedDevices.get(i));			
				}
			} else {		
				// Replace mode shares the source's vector instead of copying it.
				this.learnedDevices = argRelay.learnedDevices;
			}
		}
	}
	
	@Override
	public final void sendConfig(boolean argSkipSetToLRN) {
		// Refresh settings from alt. device if set
		if (DeviceVectors.messageServerDeviceAlt != null) {
			// The merge can show the version prompt and can change the sensor list before every
			// send.
			this.copyFrom(DeviceVectors.messageServerDeviceAlt, true, true);
		}
		// Save settings as XML file
		if (AppSettings.customPath != null) {
			// The XML file is written before anything is sent, so it holds the settings even if
			// the send fails.
			ConfigFiles.saveToFolder(this, AppSettings.customPath + "/" + "MSGSVR-S", "0x" + getEnoceanIdString() + ".xml");
		}
		resultState = 0;
		// The skip flag keeps learn mode from starting again. startLearnMode(255) calls back here
		// with true or false once learning ends, and an inactive device with a known ID then only
		// gets resultState 2 instead of another learn cycle; the -1 ID is sent to directly.
		if (this.active || argSkipSetToLRN) {
			if (this.active || enoceanID == -1) {
				// The counters and the confirmation flag are reset before the worker starts, so
				// acknowledgements from an earlier run are not counted.
				sentCount = 0;
				ackCount = 0;
				
				confirmPending = false;
				
				SwingWorker<Void,Integer> cfgTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						// A run sends a 43-byte key frame, then a 20-byte settings frame, then one
						// 14-byte entry per learned sensor, with a one-second pause after each. A
						// new byte array starts zeroed, so unset bytes go out as 0.
						byte[] cfgMSG = new byte[43];
						byte[] lrnMSG = new byte[14];
						int tempInt = 0;		
						
						
						cfgMSG[0] = 0x02;
						cfgMSG[1] = 0x21;
						cfgMSG[2] = 0x00;
						cfgMSG[3] = 0x02;
						cfgMSG[4] = 0x01;
						for(int i=5;i<40;i++){
							cfgMSG[5]=0x00;
						}
						
						// Only the low byte of each key is sent. A key of 0x1234 goes out as 0x34.
						cfgMSG[40] = (byte) key3;
						cfgMSG[41] = (byte) key2;
						cfgMSG[42] = (byte) key1;
						firePropertyChange("progressInfo", null, "Settings");
						firePropertyChange("progress", null, 1);
						AirConfig.sendRemoteMan(enoceanID, cfgMSG);

						
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							
						}
						cfgMSG = new byte[20];
						cfgMSG[0] = 0x02;
						cfgMSG[1] = 0x21;
						cfgMSG[2] = 0x00;
						cfgMSG[3] = 0x02;
						cfgMSG[4] = 0x01;
						cfgMSG[5] = 0x01;
						// The bit layout mirrors applyConfigMessage. For example, invertCO true,
						// pi true and h_c_settings 1 give 0x07. An h_c_settings value other than 1
						// or 2 leaves bits 2 and 3 clear.
						if(invertCO){
							tempInt = BitUtil.setBit(0,0);
						}
						if(pi){
							tempInt = BitUtil.setBit(tempInt,1);
						}
						if(h_c_settings == 1){
							tempInt = BitUtil.setBit(tempInt,2);
						}else if(h_c_settings == 2){
							tempInt = BitUtil.setBit(tempInt,3);						
						}
						cfgMSG[6] = (byte) tempInt;                 
						cfgMSG[7] = (byte) baseSP;
						cfgMSG[8] = (byte) offset;
						cfgMSG[9] = (byte) freezeprot;                 
						cfgMSG[10] = (byte) nightSB;
						cfgMSG[11] = (byte) changeover;                             
						cfgMSG[12] = (byte) ap;                                     
						cfgMSG[13] = (byte) ai;                               
						cfgMSG[14] = (byte) uav;
						cfgMSG[15] = (byte) lav;
						cfgMSG[16] = (byte) party;
						cfgMSG[17] = (byte) sensorFailure;
						cfgMSG[18] = (byte) sendInterval;
						cfgMSG[19] = 0x00;
						firePropertyChange("progressInfo", null, "Channel: 1");
						firePropertyChange("progress", null, 1);
						AirConfig.sendRemoteMan(enoceanID, cfgMSG);
						
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							
						}
						lrnMSG[0] = 0x02;
						lrnMSG[1] = 0x21;
						lrnMSG[2] = 0x00;
						lrnMSG[3] = 0x02;
						lrnMSG[4] = 0x03;
						for (int i = 0; i < learnedDevices.size(); i++) {
							boolean send=true;
							// The settings byte is rebuilt for each entry, so bits never carry
							// over from the previous sensor.
							tempInt=0;
							// A 4BS entry is not sent and gets no profile bytes, but it still
							// advances the progress bar.
							if(learnedDevices.get(i).getProfile().equals("4BS")) {
								// 4BS entries are not sent
								send=false;
							} else {
								
								// Boolean 0, which addSensorFromMessage took from bit 4, goes back
								// into bit 4.
								if(learnedDevices.get(i).getBooleanAt(0)){
									tempInt =  BitUtil.setBit(0,4);
								}
								if (learnedDevices.get(i).getProfile().startsWith("A5-02") || learnedDevices.get(i).getProfile().startsWith("A5-04") ) {
									// Temperature
									switch (learnedDevices.get(i).getSensorType()) {
									case 2:
										tempInt = BitUtil.setBit(tempInt, 0);
										break;
									}
							
									
								} else {
									
									if (learnedDevices.get(i).getProfile().startsWith("D5-00") ) {
										// Contact
										if(learnedDevices.get(i).getSensorType()>0){
											tempInt = BitUtil.setBit(tempInt, 0);
										} 
										
										
									} else {
										if (learnedDevices.get(i).getProfile().startsWith("F6-02") || learnedDevices.get(i).getProfile().startsWith("F6-03") ) {
											// Rocker
											switch (learnedDevices.get(i).getSensorType()) {
											case 0:
												tempInt = BitUtil.setBit(tempInt, 1);
												break;
											case 1:
												tempInt = BitUtil.setBit(tempInt, 1);
												tempInt = BitUtil.setBit(tempInt, 2);
												break;
											case 2:
												tempInt = BitUtil.setBit(tempInt, 0);
												tempInt = BitUtil.setBit(tempInt, 1);
												tempInt = BitUtil.setBit(tempInt, 2);
												tempInt = BitUtil.setBit(tempInt, 3);
												break;
											case 3:
												tempInt = BitUtil.setBit(tempInt, 0);
												tempInt = BitUtil.setBit(tempInt, 1);
												tempInt = BitUtil.setBit(tempInt, 2);
												break;
											case 4:
												tempInt = BitUtil.setBit(tempInt, 0);
												tempInt = BitUtil.setBit(tempInt, 1);
												tempInt = BitUtil.setBit(tempInt, 3);
												break;
											case 5:
												tempInt = BitUtil.setBit(tempInt, 0);
												tempInt = BitUtil.setBit(tempInt, 1);
												break;
											}
											
										} else {
											if (learnedDevices.get(i).getProfile().startsWith("F6-04")) {
												switch (learnedDevices.get(i).getSensorType()) {
												case 1:
													tempInt = BitUtil.setBit(tempInt, 0);
												}
											} else {
												if (learnedDevices.get(i).getProfile().startsWith("A5-07") || learnedDevices.get(i).getProfile().startsWith("A5-08")) {
													switch (learnedDevices.get(i).getSensorType()) {
													case 1:
														tempInt = BitUtil.setBit(tempInt, 0);
													}
												}
											}
										}
									}
								}
								// The profile text is parsed as three hex pairs, so "A5-02-05"
								// gives 0xA5, 0x02 and 0x05. A profile that is not in this form
								// makes parseInt or substring throw, which ends doInBackground and
								// leaves the remaining entries unsent.
								lrnMSG[5] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(0, 2), 16);
								lrnMSG[6] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(3, 5), 16);
								lrnMSG[7] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(6), 16);
							}
							
							
							// Bit 7 is set for every entry with reversed operation, including 4BS
							// entries, which are never sent.
							if (learnedDevices.get(i).isReversedOperation()) {
								tempInt = BitUtil.setBit(tempInt, 7);
							} 
							if (send){
								// Only the low four bytes of the ID are sent, big-endian. For
								// example, 0x0180A1B2 becomes 01 80 A1 B2.
								byte[] sensorID = ByteBuffer.allocate(8).putLong(learnedDevices.get(i).getEnoceanId()).array();
								lrnMSG[8] = sensorID[4];
								lrnMSG[9] = sensorID[5];
								lrnMSG[10] = sensorID[6];
								lrnMSG[11] = sensorID[7];
								lrnMSG[12] = 0x01;
								lrnMSG[13] = (byte) tempInt;
								
								
								firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text2") + learnedDevices.get(i).getEnoceanId());
								firePropertyChange("progress", null, i + 3);
								// The count rises before the send, so an acknowledgement that
								// arrives quickly is still matched against this entry.
								sentCount++;
								AirConfig.sendRemoteMan(enoceanID, lrnMSG);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									
								}
							} else {
								firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text3") + learnedDevices.get(i).getEnoceanId());
								firePropertyChange("progress", null, i + 3);
							}
						}
						// Success needs both the device's confirmation (confirmPending, set by
						// acknowledgeConfig) and at least one acknowledgement per sent entry
						// (acknowledgeLearnedSensor). With no entries sent, the confirmation alone is
						// enough, since 0 - 0 <= 0.
						if (confirmPending && (sentCount - ackCount) <= 0) {
	
							firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							sendCommand(0);
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							resultState = 1;
						} else {
	
							String message = language.getProperty("TKO_STCMSGSVR.SendConfig.Text7");
	
							int secondsWaited = 0;
	
							// Waits up to three more seconds and adds a dot to the progress text
							// each second. It stops early once the confirmation and all
							// acknowledgements are in.
							while ((!confirmPending || (sentCount - ackCount) > 0) && (secondsWaited < 3)) {
								message += ".";
								firePropertyChange("progressInfo", null, message);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								secondsWaited++;
							}
	
							if (confirmPending && (sentCount - ackCount) <= 0) {
								firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								sendCommand(0);
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								resultState = 1;
								return null;
							}
	
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							// In bulk mode the retry prompt is skipped and the run is marked
							// failed.
							if (!inBulkConfig) {
								int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("TKO_STCMSGSVR.SendConfig.Text6"), language.getProperty("TKO_STCMSGSVR.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
								if (result == 0) {
									// Yes (value 0) runs sendConfig again with the skip flag. That
									// starts a new worker with reset counters while this worker
									// returns, and resultState stays 0 until the new run ends.
									sendConfig(true);
								} else {
									resultState = 2;
								}
	
							} else {
								resultState = 2;
							}
						}
						return null;
					}
					
				};
				
				// The progress maximum is 3 plus the number of sensors, which matches the i + 3
				// steps reported for each entry.
				ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_STCMSGSVR.SendConfig.Title"), cfgTask, false);
				progressDialog.setProgressMax(3 + this.learnedDevices.size());
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				cfgTask.execute();
				
			} else {
				resultState = 2;
			}
			
		} else {
			// Device not learned
			this.startLearnMode(255);
			
		}
	}
	
	@Override
	public final void touch() {

		// Each call stops the previous timer and starts a new one, so the flag stays true until
		// one second after the last touch.
		timerRunning = true;
		com.lanveza.gui.SensorListPane.refreshList();
		if (timer != null) {
			timer.stop();
		}
		timer = new javax.swing.Timer(1000, this);
		timer.start();
	}
	
	@Override
	public final boolean isTeachIn() {
		return this.timerRunning;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the current timer clears the flag. An event from a timer that touch already
		// replaced is ignored.
		if (e.getSource().equals(timer)) {
			timerRunning = false;
			com.lanveza.gui.SensorListPane.refreshList();
			// The timer repeats by default, so it is stopped on its first fire.
			timer.stop();
		}
		
		
	}
	@Override
	public final void setSubMode(int argInt) {
		channel = argInt;
	}
	
	
	public final String getVersion() {
		return version;
	}
	
	@Override
	public final void acknowledgeConfig() {
		// The device's confirmation for a sendConfig run arrives here. The worker then needs this
		// flag and enough learn acknowledgements to report success.
		confirmPending = true;
	}

	@Override
	public final void acknowledgeLearnedSensor() {
		// Each call counts one acknowledged learn entry toward the sentCount that the running
		// sendConfig worker compares against.
		ackCount++;
		
		
	}
	@Override
	public final int getStatus() {
	
		return resultState;
	}

	
	
	@Override
	public final void setConfiguring(boolean inBulkConfig) {
		// Must be set before sendConfig runs, because the worker reads it only at the end, to
		// decide whether to ask the user about a retry.
		this.inBulkConfig = inBulkConfig;
		
		
	}
	@Override
	public final boolean isConfigReceived() {
	
		return configReceived;
	}
	
	@Override
	public final int getMessageID() {
		
		return 0x195;
	}

	

	@Override
	public final void setIdChanged(boolean argSuccess) {
		
		
	}

	@Override
	public final int getApplication() {
		
		return -1;
	}
	
	
	@Override
	public final boolean isAutoReadSkipped() {
		
		return autoRead;
	}
	@Override
	public final void setConfigReadDeclined(boolean argSkipAutoRead) {
		
		autoRead = argSkipAutoRead;
	}
	
	@Override
	public final int getManufacturerID() {
		
		return 0x002;
	}
	
	public final void setVisible(boolean argIsVisible) {
		
		// Controls whether applyConfigMessage, addSensorFromMessage and addSensor refresh the
		// active editor.
		visible=argIsVisible;
		
	}
	
	@Override
	public final int getMessageLimit() {
	
		return typeCode;
	}

	@Override
	public final String getProfileName() {
		
		return "MSG_SVR_Single";
	}
	
	@Override
	public final int getDirection() {
		
		return 7;
	}

	@Override
	public final boolean hasIconOverlay() {
		
		return false;
	}
	@Override
	public final boolean isBulkMaster() {
		
		return bulkMaster;
	}

	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		
		this.bulkMaster = argBulkMaster;
	}

	@Override
	public final void setPreset(boolean argPreset) {
		
		this.preset=argPreset;
		// Clearing the preset also drops the shared alternative device, so sendConfig no
		// longer merges its settings.
		if(!argPreset){
			DeviceVectors.messageServerDeviceAlt = null;
		}
		
	}

	@Override
	public final boolean isPreset() {
		
		return this.preset;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		// Returns the shallow copy, which shares the sensor vector with this object.
		return this.shallowCopy();
		
	}

	@Override
	public int compareTo(Object o) {
		
		SensorInfo other = (SensorInfo) o;
		MsgSvrSingleDevice self = this;
		
		// If this device, the other device or its last message is missing, the result is 0, so
		// such devices compare as equal.
		if (lastMessage != null && other != null && other.getLastMessage() != null) {
			
			// AirConfig.getCompareTypeFirst picks the sort key: 0 signal strength, 1 description,
			// 2 label and 3 EnOcean ID. For example, strengths 40 and 55 give -1.
			switch (AirConfig.getCompareTypeFirst()) {
			case 0:
				// By signal strength
				if(self.lastMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()){
					
					return 0;
				}else{
					if(self.lastMessage.getSignalStrength() > other.getLastMessage().getSignalStrength()){
						return 1;
					}else{
						return -1;
					}
				}
				
			case 1:
				return self.getDescription().compareTo(other.getDescription());
			case 2:
				return self.getLabel().compareTo(other.getLabel());
			case 3:
				if (self.enoceanID == other.getEnoceanID()) {
					return 0;
			}else{
				if(self.enoceanID > other.getEnoceanID()){
					return 1;
				}else{
					return -1;
					
				}
			}
			default:
				// An unknown mode returns -1 for every pair, whichever side is which.
				return -1;
		}
		
			
		}
		return 0;
	}
}
