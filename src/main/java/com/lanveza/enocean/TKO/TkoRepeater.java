package com.lanveza.enocean.TKO;

import app.filter.FilterEntry;

import com.lanveza.enocean.DeviceVectors;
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
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * This class represents the <b>repeater</b>: repeater level 1 or 2, optionally with a filter
 * table whose filters are joined by AND or OR.
 * 
 * Remote management frames (function 0x223, manufacturer 0x002; the repeater answers with the
 * same function, which SensorMessage hands on as device code 0x194):
 * <pre>
 * to the repeater
 *   02 23 00 02 00 &lt;settings&gt; &lt;10 key bytes&gt;              enter configuration mode (keys as startLearnMode)
 *   02 23 00 02 FF &lt;command&gt; &lt;parameter&gt;                 00 end configuration, 01 read configuration,
 *                                                         02 on, 03 off, 07 reduce (0), 08 query (1 error,
 *                                                         2 RSSI), AA identify (seconds), FA announcement answer
 *   02 23 00 02 01 &lt;level&gt; &lt;flags&gt; &lt;count&gt; &lt;key3&gt; &lt;key2&gt; &lt;key1&gt;
 *                                                         configuration: level 1/2, flags bit 0 filter table on,
 *                                                         bit 1 AND conjunction, count = number of filters
 *   02 23 00 02 03 &lt;index&gt; &lt;type&gt; &lt;kind&gt; &lt;option 4 bytes&gt;
 *                                                         one filter: type 1 source ID, 2 RSSI, 3 RORG,
 *                                                         4 destination ID; kind C0 apply, 40 block
 * from the repeater
 *   02 23 00 02 00 &lt;v1&gt; &lt;v2&gt; &lt;v3&gt; &lt;v4&gt;                    announcement, firmware version v1.v2.v3.v4
 *   02 23 00 02 01 &lt;level&gt; &lt;flags&gt; &lt;count&gt; ...             configuration (answer to FF 01), then
 *   02 23 00 02 03 &lt;index&gt; &lt;type&gt; &lt;kind&gt; &lt;option 4 bytes&gt;  once per filter
 *   02 23 00 02 FF &lt;status&gt;                               0 ended, 1 enabled, 2 wrong code,
 *                                                         3 configuration acknowledged, 4 filter acknowledged
 * </pre>
 */
@Root(name = "TKO_REPEATER")
public class TkoRepeater implements SensorInfo, ActionListener, Serializable, Cloneable {

	/**
	 * Loaded once when the class initializes.
	 */
	private static java.util.Properties language = AirConfig.getLanguage();
	private static final long serialVersionUID = 1L;

	@Element(name = "EnoceanID")
	private long enoceanID;
	private boolean visible = false;
	// The filter table of the repeater.
	@ElementList(inline = true, name = "FilterObjects", required = false)
	private Vector<FilterEntry> filterObjects = new Vector<FilterEntry>();
	private SensorMessage lastMessage = null;
	private boolean timerRunning = false;
	private javax.swing.Timer timer;
	private String version = language.getProperty("TKO_Repeater.VersionStr");

	private int parameter = 0;

	private volatile boolean active = false;
	private volatile boolean wrongCode = false;
	private volatile boolean configReceived = false;
	private int filterCount = 0;
	private boolean autoRead = false;
	private volatile boolean confirmPending = false;
	private int sentCount = 0;
	private volatile int ackCount = 0;
	private int resultState = 0;
	private boolean inBulkConfig = false;

	// Device properties

	@Element(name = "Key1")
	private int key1 = AppSettings.key1;
	@Element(name = "Key2")
	private int key2 = AppSettings.key2;
	@Element(name = "Key3")
	private int key3 = AppSettings.key3;
	@Element(name = "Description", required = false)
	private String shortDesc;
	@Element(name = "Location", required = false)
	private String longDesc;
	@Element(name = "Repeater")
	private int repeater = 1;
	@Element(name = "FilterTable")
	private boolean filterTable = false;
	@Element(name = "Conjunction")
	private boolean conjunction = true;

	private long lastReceived = 0;
	private boolean bulkMaster = false;
	private boolean preset = false;

	public TkoRepeater() {

	}

	/**
	 * Constructor that takes a short description.
	 * 
	 * @param argDesc
	 *            A <code>String</code> with a short description.
	 */
	public TkoRepeater(String argDesc) {
		// -1 marks a device whose ID is not yet assigned.
		this.enoceanID = -1;
		this.shortDesc = argDesc;
	}

	/**
	 * Initializes the device from its announcement. The device is inactive when first initialized.
	 * 
	 * @param argEnOceanID
	 *            A <code>long</code> with the EnOcean ID of the device.
	 * @param argMessage
	 *            The announcement, version in data bytes 5 to 8; may be null.
	 */
	public TkoRepeater(long argEnOceanID, SensorMessage argMessage) {
		this.enoceanID = argEnOceanID;

		String sensorDesc = DeviceVectors.getSensorDescription(argEnOceanID);
		if (sensorDesc != null) {
			this.shortDesc = sensorDesc;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		this.longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

		if (argMessage != null) {
			this.version = (argMessage.getData()[5] & 0xFF) + "." + (argMessage.getData()[6] & 0xFF) + "." + (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF);
		}

		this.lastMessage = argMessage;
	}

	// Getters/Setters

	public final int getRepeater() {
		return repeater;
	}

	public final void setRepeater(int argLevel) {
		this.repeater = argLevel;
	}

	public final boolean isFilterTable() {
		return filterTable;
	}

	public final void setFilterTable(boolean argFilterTable) {
		this.filterTable = argFilterTable;
	}

	/**
	 * True: a telegram must pass all filters (AND), false: one filter (OR).
	 */
	public final boolean isConjunction() {
		return conjunction;
	}

	public final void setConjunction(boolean argConjunction) {
		this.conjunction = argConjunction;
	}

	public final Vector<FilterEntry> getFilterObjects() {
		return filterObjects;
	}

	public final void setFilterObjects(Vector<FilterEntry> argFilters) {
		this.filterObjects = argFilters;
	}

	public final String getVersionString() {
		return version;
	}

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

	@Override
	public final boolean isLearning() {
		return active;
	}

	@Override
	public final void setConfigEnabled(boolean argActive) {
		this.active = argActive;
	}

	@Override
	public final boolean isMessageServer() {
		return this.wrongCode;
	}

	@Override
	public final void setAuthFailed(boolean argWrongCode) {
		this.wrongCode = argWrongCode;
	}

	@Override
	public final SensorMessage getLastMessage() {
		return lastMessage;
	}

	@Override
	public final void updateFromMessage(SensorMessage argMessage) {
		this.lastMessage = argMessage;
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

	@Override
	public final void sendCommand(int argMessageType) {

		byte[] frame = new byte[7];
		frame[0] = (byte) 0x02;
		frame[1] = (byte) 0x23;
		frame[2] = (byte) 0x00;
		frame[3] = (byte) 0x02;
		frame[4] = (byte) 0xFF;
		frame[5] = (byte) argMessageType;
		frame[6] = (byte) 0x00;

		switch (argMessageType) {
		case 0:
			if (active || enoceanID == -1) {
				AirConfig.sendRemoteMan(enoceanID, frame);
			}
			break;
		case 1:
			configReceived = false;
			if (active) {
				AirConfig.sendRemoteMan(enoceanID, frame);

				SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.ReqConfigData.Text"));
						firePropertyChange("indeterminate", null, true);

						lastReceived = System.currentTimeMillis();

						// Each configuration or filter message extends the 3 s window.
						while (!configReceived && lastReceived + 3000 > System.currentTimeMillis()) {
							Thread.sleep(500);
						}

						if (!configReceived) {
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("TKO_Repeater.NoConfigData.Text"), language.getProperty("TKO_Repeater.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
						}
						return null;
					}
				};
				ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Repeater.ReqConfigData.Title"), reqConfigTask, false);
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				reqConfigTask.execute();
			} else {
				startLearnMode(1);
			}
			break;
		case 7: // reduce
		case 8: // query: parameter 1 error, 2 RSSI
			frame[6] = (byte) parameter;
			// falls through: sent like on and off
		case 2: // on
		case 3: // off
			if (active) {
				AirConfig.sendRemoteMan(enoceanID, frame);
			} else {
				if (!wrongCode) {
					startLearnMode(argMessageType);
				}
			}
			break;
		case 170:
			frame[6] = (byte) parameter;
			if (active) {
				// The dialog stays for parameter seconds.
				final int seconds = parameter;
				AirConfig.sendRemoteMan(enoceanID, frame);

				SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.IdentDevice.Text"));
						firePropertyChange("indeterminate", null, true);
						final long starttime = System.currentTimeMillis();
						while (starttime + (seconds * 1000) > System.currentTimeMillis()) {
							Thread.sleep(500);
						}
						return null;
					}
				};
				ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Repeater.IdentDevice.Title"), identTask, false);
				progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				identTask.execute();
			} else {
				if (!wrongCode) {
					startLearnMode(170);
				}
			}
			break;
		case 250:
			// Sent whether or not the device is active.
			AirConfig.sendRemoteMan(enoceanID, frame);
			break;
		case 255:
			// The parameter picks the identification variant. Values outside 0 to 3 send nothing.
			switch (parameter) {
			case 0:
				RemoteManagement.sendIdentification((byte) 0x23, (byte) 0x02);
				break;
			case 1:
				RemoteManagement.sendIdentificationSweep((byte) 0x23, (byte) 0x02);
				break;
			case 2:
				RemoteManagement.sendIdentificationWithRssi((byte) 0x23, (byte) 0x02);
				break;
			case 3:
				RemoteManagement.sendIdentificationWithMinutes((byte) 0x23, (byte) 0x02);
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

		wrongCode = false;

		byte frame[] = new byte[16];
		frame[0] = (byte) 0x02;
		frame[1] = (byte) 0x23;
		frame[2] = (byte) 0x00;
		frame[3] = (byte) 0x02;
		frame[4] = (byte) 0x00;
		int settings = (byte) BitUtil.randomInt(127);

		// Bit 7 of the settings byte tells an unassigned ID (-1) from a known ID.
		if (this.enoceanID == -1) {
			settings = BitUtil.clearBit(settings, 7);
		} else {
			settings = BitUtil.setBit(settings, 7);
		}
		frame[5] = (byte) settings;

		// With all three keys zero, bytes 6 to 15 are random. Otherwise key2 goes to bytes 6-7,
		// key3 to 9-10 and key1 to 13-14, with random filler at 8, 11, 12 and 15.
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

		AirConfig.sendRemoteMan(enoceanID, frame);

		final int callerID = argCallerID;

		SwingWorker<Void, Integer> lrnTask = new SwingWorker<Void, Integer>() {
			@Override
			protected Void doInBackground() throws Exception {
				final long starttime = System.currentTimeMillis();
				if (enoceanID == -1) {
					// A device without ID cannot report its mode: wait 3 s, then only a
					// configuration transfer follows.
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.SetLRNMode.Text1"));
					firePropertyChange("indeterminate", null, true);
					while (starttime + 3000 > System.currentTimeMillis()) {
						Thread.sleep(500);
					}
					if (callerID == 255) {
						sendConfig(true);
					}
				} else {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);

					// Waits up to 10 s until the device reports the mode enabled or a wrong code.
					while (!active && !wrongCode && starttime + 10000 > System.currentTimeMillis()) {
						Thread.sleep(500);
					}
					if (active) {
						// -1 means learn only, 255 sends the configuration, any other value
						// repeats sendCommand with that type.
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
						resultState = 2;
					}
				}
				return null;
			}
		};
		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Repeater.SetLRNMode.Title"), lrnTask, false);
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		lrnTask.execute();
	}

	/**
	 * Takes the configuration message (type 01): level, flags and the number of filters that
	 * follow. The filter table is emptied; the configuration is complete once all filters arrived.
	 * 
	 * @param argMessage
	 *            The message sent from the device.
	 */
	public final void parseRepeaterConfig(SensorMessage argMessage) {
		this.lastReceived = System.currentTimeMillis();
		this.lastMessage = argMessage;

		byte[] data = argMessage.getData();
		this.repeater = data[5] & 0xFF;
		this.filterTable = BitUtil.isBitSet(data[6] & 0xFF, 0);
		this.conjunction = BitUtil.isBitSet(data[6] & 0xFF, 1);
		this.filterCount = data[7] & 0xFF;
		this.filterObjects = new Vector<FilterEntry>();
		this.configReceived = filterCount == 0;

		if (visible)
			AirConfig.refreshActiveEditor();
	}

	/**
	 * Takes one filter message (type 03) of the configuration.
	 * 
	 * @param argMessage
	 *            The whole message sent from the device.
	 */
	public final void addFilterObject(SensorMessage argMessage) {
		this.lastReceived = System.currentTimeMillis();

		byte[] data = argMessage.getData();
		byte[] option = new byte[4];
		System.arraycopy(data, 8, option, 0, 4);
		filterObjects.add(new FilterEntry(data[5] & 0xFF, data[6], data[7], option));

		if (filterObjects.size() >= filterCount) {
			configReceived = true;
		}
		if (visible)
			AirConfig.refreshActiveEditor();
	}

	@Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors) {

		// Throws ClassCastException unless the source is a TkoRepeater.
		TkoRepeater argRepeater = (TkoRepeater) argSmartDevice;

		this.key1 = argRepeater.key1;
		this.key2 = argRepeater.key2;
		this.key3 = argRepeater.key3;
		this.repeater = argRepeater.repeater;
		this.filterTable = argRepeater.filterTable;
		this.conjunction = argRepeater.conjunction;

		if (argCopySensors) {
			if (!argAddSensors) {
				this.filterObjects = new Vector<FilterEntry>();
			}
			// The filters are numbered by their row in the table.
			for (FilterEntry filter : argRepeater.filterObjects) {
				this.filterObjects.add(new FilterEntry(this.filterObjects.size(), filter.getFilterType(), filter.getFilterKind(), filter.getFilterOption().clone()));
			}
		}
	}

	@Override
	public final void sendConfig(boolean argSkipSetToLRN) {
		// The preset is merged in first.
		if (DeviceVectors.repeaterDevice != null) {
			this.copyFrom(DeviceVectors.repeaterDevice, true, false);
		}
		// Save settings as XML file
		if (AppSettings.customPath != null) {
			ConfigFiles.saveToFolder(this, AppSettings.customPath + "/" + "REPEATER", "0x" + getEnoceanIdString() + ".xml");
		}
		// resultState: 0 while running, 1 after a confirmed transfer, 2 when the device was not
		// learned, did not confirm, or the user declined a retry.
		resultState = 0;
		if (this.active || argSkipSetToLRN) {
			if (this.active || enoceanID == -1) {
				sentCount = 0;
				ackCount = 0;
				confirmPending = false;
				final Vector<FilterEntry> filters = new Vector<FilterEntry>(filterObjects);

				SwingWorker<Void, Integer> cfgTask = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						byte[] cfgMSG = new byte[11];
						cfgMSG[0] = 0x02;
						cfgMSG[1] = 0x23;
						cfgMSG[2] = 0x00;
						cfgMSG[3] = 0x02;
						cfgMSG[4] = 0x01;
						cfgMSG[5] = (byte) repeater;
						int flags = 0;
						if (filterTable) {
							flags = BitUtil.setBit(flags, 0);
						}
						if (conjunction) {
							flags = BitUtil.setBit(flags, 1);
						}
						cfgMSG[6] = (byte) flags;
						cfgMSG[7] = (byte) filters.size();
						cfgMSG[8] = (byte) key3;
						cfgMSG[9] = (byte) key2;
						cfgMSG[10] = (byte) key1;
						firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.SendConfig.Text1"));
						firePropertyChange("progress", null, 1);
						AirConfig.sendRemoteMan(enoceanID, cfgMSG);
						Thread.sleep(1000);

						for (int i = 0; i < filters.size(); i++) {
							byte[] filterMSG = new byte[12];
							filterMSG[0] = 0x02;
							filterMSG[1] = 0x23;
							filterMSG[2] = 0x00;
							filterMSG[3] = 0x02;
							filterMSG[4] = 0x03;
							filterMSG[5] = (byte) i;
							filterMSG[6] = filters.get(i).getFilterType();
							filterMSG[7] = filters.get(i).getFilterKind();
							byte[] option = filters.get(i).getFilterOption();
							System.arraycopy(option, 0, filterMSG, 8, Math.min(4, option.length));

							firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.SendConfig.Text2") + (i + 1));
							firePropertyChange("progress", null, i + 2);
							sentCount++;
							AirConfig.sendRemoteMan(enoceanID, filterMSG);
							Thread.sleep(1000);
						}

						// Success needs the device's confirmation of the configuration and one
						// acknowledgement per filter; waits at most three more seconds.
						String message = language.getProperty("TKO_Repeater.SendConfig.Text7");
						int secondsWaited = 0;
						while ((!confirmPending || (sentCount - ackCount) > 0) && (secondsWaited < 3)) {
							message += ".";
							firePropertyChange("progressInfo", null, message);
							Thread.sleep(1000);
							secondsWaited++;
						}

						if (confirmPending && (sentCount - ackCount) <= 0) {
							firePropertyChange("progressInfo", null, language.getProperty("TKO_Repeater.SendConfig.Text4"));
							sendCommand(0);
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							resultState = 1;
							return null;
						}

						firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						if (!inBulkConfig) {
							int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("TKO_Repeater.SendConfig.Text6"), language.getProperty("TKO_Repeater.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
							if (result == 0) {
								sendConfig(true);
							} else {
								resultState = 2;
							}
						} else {
							resultState = 2;
						}
						return null;
					}
				};

				ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Repeater.SendConfig.Title"), cfgTask, false);
				progressDialog.setProgressMax(2 + filters.size());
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
		timerRunning = true;
		com.lanveza.gui.SensorListPane.refreshList();
		// Swing timers repeat, so actionPerformed stops it after the first tick.
		if (timer != null)
			timer.stop();
		timer = new javax.swing.Timer(1000, this);
		timer.start();
	}

	@Override
	public final boolean isTeachIn() {
		return this.timerRunning;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the current timer clears the flag.
		if (e.getSource().equals(timer)) {
			timerRunning = false;
			com.lanveza.gui.SensorListPane.refreshList();
			timer.stop();
		}
	}

	@Override
	public final void setSubMode(int argInt) {
		this.parameter = argInt;
	}

	@Override
	public final void acknowledgeConfig() {
		confirmPending = true;
	}

	@Override
	public final void acknowledgeLearnedSensor() {
		ackCount++;
	}

	@Override
	public final int getStatus() {
		return resultState;
	}

	@Override
	public final void setConfiguring(boolean inBulkConfig) {
		this.inBulkConfig = inBulkConfig;
	}

	@Override
	public final boolean isConfigReceived() {
		return configReceived;
	}

	@Override
	public final int getMessageID() {
		return 0x194;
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
		visible = argIsVisible;
	}

	/**
	 * The repeater learns no sensors.
	 */
	@Override
	public final int getMessageLimit() {
		return 0;
	}

	@Override
	public final String getProfileName() {
		return "Repeater";
	}

	@Override
	public final int getDirection() {
		return 5;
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
		this.preset = argPreset;
		// Clearing the preset also drops the preset device, so sendConfig no longer merges it.
		if (!argPreset) {
			DeviceVectors.repeaterDevice = null;
		}
	}

	@Override
	public final boolean isPreset() {
		return this.preset;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields only; the clone shares the filter table.
		return super.clone();
	}

	@Override
	public int compareTo(Object o) {

		SensorInfo other = (SensorInfo) o;

		// When either message is missing, the devices compare as equal. An unknown compare type
		// always returns -1.
		if (lastMessage != null && other != null && other.getLastMessage() != null) {
			switch (AirConfig.getCompareTypeFirst()) {
			case 0:
				// By signal strength
				return Integer.compare(lastMessage.getSignalStrength(), other.getLastMessage().getSignalStrength());
			case 1:
				return getDescription().compareTo(other.getDescription());
			case 2:
				return getLabel().compareTo(other.getLabel());
			case 3:
				return Long.compare(enoceanID, other.getEnoceanID());
			default:
				return -1;
			}
		}
		return 0;
	}
}
