/*
 * Holds a radio device whose settings are numbered 16-bit registers, kept in two parallel arrays:
 * the values last read from or sent to the device, and the values edited locally. sendCommand(1)
 * sends an id request and a config request, then a background worker waits until
 * handleRegisterMessage sees register 834 or 3 s pass with no register arriving. sendConfig may
 * first copy both arrays from the shared preset device, saves the device as XML when a custom path
 * is set, then sends each register from 100 up whose two values differ and marks it in sync.
 * touch() and a one-second Swing timer drive the flag that isTeachIn reports to the sensor list.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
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

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TKO_Thanos")
public class ThanosDevice implements SensorInfo, ActionListener,
                java.io.Serializable, Cloneable {

        /**
         * Loaded once for the class and shared by every instance; all dialog titles and texts
         * below are looked up by key in it.
         */
        private static java.util.Properties language = AirConfig.getLanguage();

        
        private static final long serialVersionUID = 1L;
        private boolean initialized = false;
        /**
         * Set to -1 by the description-only constructor and to the id passed to the message
         * constructor; getDescription falls back to its decimal form.
         */
        @Element(name = "EnoceanID")
        private long enoceanID;
        /**
         * Four bytes sent as the payload of sendIdRequest; the message constructor replaces the
         * initial array with the source id of the received packet.
         */
        @Element(name = "EnoceanID_Hex")
        private byte[] enoceanIDHex = new byte[4];
        /**
         * Set through setVisible; register reads and config sends refresh the active editor only
         * while this is true.
         */
        private boolean visible = false;

        public ThanosDevice() {
                String thanosVersion =
                                language.getProperty("TKO_Thanos.VersionStr");
                updating = false;
                active = false;
                wrongCode = false;
                configReceived = false;
                readDone = false;
                lastUpdate = 0;

                // 834 + 8 gives 842 slots, so register numbers 0 to 841 can be stored, which
                // covers the end marker 834 used by handleRegisterMessage.
                registerArrayDevice = new int[834 + 8];
                registerArrayAC = new int[834 + 8];
                bulkMaster = false;
                preset = false;
        }

        /**
         * Checked by isSupportedProfile with an exact, case-sensitive string match.
         */
        private final String[] profiles = { "A5-02-01", "A5-02-02",
                        "A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06",
                        "A5-02-07", "A5-02-08", "A5-02-09", "A5-02-0A",
                        "A5-02-0B", "A5-02-10", "A5-02-11", "A5-02-12",
                        "A5-02-13", "A5-02-14", "A5-02-15", "A5-02-16",
                        "A5-02-17", "A5-02-18", "A5-02-19", "A5-02-1A",
                        "A5-02-1B", "A5-08-01", "A5-09-04", "A5-10-01",
                        "A5-10-02", "A5-10-03", "A5-10-04", "A5-10-05",
                        "A5-10-06", "A5-10-07", "A5-10-08", "A5-10-09",
                        "A5-10-0A", "A5-10-0B", "A5-10-0C", "A5-10-0D",
                        "A5-10-10", "A5-10-11", "A5-10-12", "A5-10-13",
                        "A5-10-14", "A5-30-01", "D5-00-01", "F6-04-01",
                        "F6-10-00" };

        /**
         * Last message handed to the constructor, updateFromMessage or handleRegisterMessage;
         * compareTo returns 0 while it is null.
         */
        private SensorMessage message = null;
        /**
         * Only compared and copied in copyFrom, where 0 on the source device skips the version
         * prompt.
         */
        private long version = 0;
        /**
         * True from touch() until the timer fires about one second later; reported by isTeachIn.
         */
        private boolean updating;
        private javax.swing.Timer timer;
        @SuppressWarnings("unused")
        private volatile boolean active;
        @SuppressWarnings("unused")
        private volatile boolean wrongCode;
        /**
         * Polled by the background worker of sendCommand(1) and written by handleRegisterMessage;
         * volatile makes the write visible to that polling thread.
         */
        private volatile boolean configReceived;
        /**
         * Returned by isAutoReadSkipped and written by setConfigReadDeclined.
         */
        private boolean readDone;
        @Element(name = "Description", required = false)
        private String shortDesc;
        @Element(name = "Location", required = false)
        private String longDesc;
        
        
        /**
         * Time in ms of the start of a config read or of the last register message; the config
         * wait ends 3000 ms after it.
         */
        private long lastUpdate;
        @Element(name = "registerArrayDevice")
        private int[] registerArrayDevice;
        @Element(name = "registerArrayAC")
        private int[] registerArrayAC;
        private boolean bulkMaster;
        private boolean preset;

        /**
         * Builds a device known only by a description, with id -1; if argDesc is null, empty or
         * "null", getDescription returns "-1".
         */
        public ThanosDevice(String argDesc) {
                String thanosVersion =
                                language.getProperty("TKO_Thanos.VersionStr");
                updating = false;
                active = false;
                wrongCode = false;
                configReceived = false;
                readDone = false;
                lastUpdate = 0;

                registerArrayDevice = new int[834 + 8];
                registerArrayAC = new int[834 + 8];
                bulkMaster = false;
                preset = false;

                enoceanID = -1;
                shortDesc = argDesc;
        }
        /**
         * Builds a device from a received message; argMessage must not be null, since its packet
         * source id is read at the end. The description comes from DeviceVectors, else the decimal
         * id, e.g. "12345".
         */
        public ThanosDevice(long argEnOceanID, SensorMessage argMessage) {
                String thanosVersion =
                                language.getProperty("TKO_Thanos.VersionStr");
                updating = false;
                active = false;
                wrongCode = false;
                configReceived = false;
                readDone = false;
                lastUpdate = 0;

                registerArrayDevice = new int[834 + 8];
                registerArrayAC = new int[834 + 8];
                bulkMaster = false;
                preset = false;

                enoceanID = argEnOceanID;
                String desc = DeviceVectors.getSensorDescription(argEnOceanID);
                if (desc != null) {
                        shortDesc = desc;
                } else {
                        shortDesc = Long.toString(argEnOceanID);
                }

                longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

                message = argMessage;
                enoceanIDHex = message.getTCMPacket().getSourceID();
        }

        /**
         * Returns the live array, not a copy, so writes by a caller change this device's state
         * directly.
         */
        public final int[] getRegisterArrayDevice() {
                return registerArrayDevice;
        }

        /**
         * Returns the live array; writes into it are the edits that sendConfig later sends for
         * registers from 100 up.
         */
        public final int[] getRegisterArrayAC() {
                return registerArrayAC;
        }

        @Override
        public final int getApplication() {
                return -1;
        }

        @Override
        public final String getDescription() {
                // A description stored as null, as the text "null" or as empty falls back to the
                // decimal id, e.g. shortDesc "null" with id -1 gives "-1".
                if (shortDesc == null || shortDesc.equals("null")
                                || shortDesc.equals("")) {
                        return "" + enoceanID;
                }

                return shortDesc;
        }

        public final void setShortDesc(String argShortDesc) {
                shortDesc = argShortDesc;
        }

        @Override
        public final String getLabel() {

                // Never returns null, so compareTo's label sort cannot fail on this side.
                if (longDesc == null)
                        return ""; 
                return longDesc;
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
                // Hex form of the id; sendConfig uses it in the XML file name, as "0x" + this +
                // ".xml".
                return BitUtil.longToHex(enoceanID, false);
        }

        @Override
        public final boolean isLearning() {
                return active;
        }

        @Override
        public final void setConfigEnabled(boolean argActive) {
                active = argActive;
        }

        @Override
        public final boolean isMessageServer() {
                return wrongCode;
        }

        @Override
        public final void setAuthFailed(boolean argWrongCode) {
                this.wrongCode = argWrongCode;
        }

        @Override
        public final SensorMessage getLastMessage() {
                return message;
        }

        @Override
        public final boolean isConfigReceived() {
                return configReceived;
        }

        /**
         * The three key getters always return 0 and their setters discard the value.
         */
        @Override
        public final int getKey1() {
                return 0;
        }

        @Override
        public final void setKey1(int argKey) {
        }

        @Override
        public final int getKey2() {
                return 0;
        }

        @Override
        public final void setKey2(int argKey) {
        }

        @Override
        public final int getKey3() {
                return 0;
        }

        @Override
        public final void setKey3(int argKey) {
        }

        /**
         * Shallow copy: the register arrays, message and timer are shared by reference between
         * original and clone, so array edits on one show in the other. Returns null only if
         * super.clone() throws, which the Cloneable declaration prevents.
         */
        private ThanosDevice cloneDevice() {

                ThanosDevice theClone = null;

                try {
                        theClone = (ThanosDevice) super.clone();
                } catch(CloneNotSupportedException cnse) {

                }

                // the shallow copy produced by super.clone()
                // automatically handles all the simple copy
                // semantics of the primitives and Strings

                return theClone;

        }

        @Override
        public final void startLearnMode(int argCallerID) {
        }

        /**
         * Only stores the message; register data is parsed solely in handleRegisterMessage.
         */
        @Override
        public final void updateFromMessage(SensorMessage argMessage) {
                message = argMessage;
        }

        /**
         * Decodes one register from the message data: bits 0 to 15 are the value, bits 16 to 23
         * the low byte of the register number and bits 24 to 27 its high four bits. E.g. low byte
         * 0x42 (66) with high part 3 gives 3 × 256 + 66 = 834.
         */
        public final void handleRegisterMessage(SensorMessage argMessage) {

                // Every register message stamps lastUpdate. This also pushes back the 3000 ms
                // timeout of the config wait in sendCommand(1), so that wait ends 3 s after the
                // last register arrived, not 3 s after the request.
                lastUpdate = System.currentTimeMillis();
                message = argMessage;
                int registerNr1;
                int registerNrH;
                int registerValue;

                try {
                        registerNr1 = BitUtil.getBits(argMessage.getData(), 16, 8);
                        registerNrH = BitUtil.getBits(argMessage.getData(), 24, 4);

                        // The high part is at most 15, so register numbers range 0 to 4095, beyond
                        // the 842 array slots.
                        int registerNr = (registerNrH * 256) + registerNr1;

                        registerValue = BitUtil.getBits(argMessage.getData(), 0, 16);

                        // The arrays hold 842 entries (0..841). A higher register number throws
                        // here and ends in the invalid-data dialog below. Writing both arrays
                        // marks the register as in sync, so sendConfig skips it until the
                        // AC value is edited.
                        registerArrayDevice[registerNr] = registerValue;
                        registerArrayAC[registerNr] = registerValue;

                        // Register 834 is taken as the end of a config read. Setting
                        // configReceived here is what ends the wait loop in sendCommand(1).
                        if (registerNr == 834) {
                                configReceived = true;
                                if (visible) {
                                        AirConfig.refreshActiveEditor();
                                }
                        }
                } catch(Exception e) {
                        // Any failure, including null data, ends here; lastUpdate and message were
                        // already set before the try, so the config wait is still extended.
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(null, language
                                        .getProperty(
                                                        "TKO_Thanos.InvalidConfigData.Text"),
                                        language.getProperty(
                                                        "TKO_Thanos.InvalidConfigData.Title"),
                                        JOptionPane.ERROR_MESSAGE);
                }
        }

        @Override
        public final void sendCommand(int argMessageType) {

                // Four-byte payload filled by case 255 or case 1; the identification worker
                // captures it.
                byte[] thanosMSG = new byte[4];

                switch (argMessageType) {
                case 0:
                        break;
                case 170:
                        break;
                case 250:
                        break;
                case 255:

                        thanosMSG[0] = (byte) 0xff;
                        thanosMSG[1] = (byte) 0xff;
                        thanosMSG[2] = (byte) 0xff;
                        thanosMSG[3] = (byte) 0xff;

                        // Sends the request on the worker thread, then waits until 3000 ms have
                        // passed since DeviceVectors.lastThanosMillis. The loop rereads that
                        // shared static every 500 ms, so code that pushes it forward extends the
                        // wait; otherwise it ends 3.0 to 3.5 s after the stamp.
                        SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {
                                @Override
                                protected Void doInBackground() throws Exception {
                                        AirConfig.sendRADIO(0xa5,
                                                        -1,
                                                        thanosMSG,
                                                        (byte) 0x7F);

                                        firePropertyChange(
                                                        "progressInfo",
                                                        null,
                                                        language
                                                                        .getProperty(
                                                                                        "TKO_Thanos.ReqIdentification.Text2"));
                                        firePropertyChange(
                                                        "indeterminate",
                                                        null,
                                                        Boolean.TRUE);

                                        DeviceVectors.lastThanosMillis =
                                                        System.currentTimeMillis();

                                        while (DeviceVectors.lastThanosMillis + 3000 > System
                                                        .currentTimeMillis()) {
                                                try {
                                                        Thread.sleep(500);
                                                } catch(InterruptedException e) {
                                                        e.printStackTrace();
                                                }
                                        }

                                        return null;
                                }
                        };
                        // Uses the first open window as owner, so at least one window must exist
                        // or the array access throws.
                        ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
                                        Window.getWindows()[0], language
                                                        .getProperty(
                                                                        "TKO_Thanos.ReqIdentification.Title"),
                                        identTask, false);
                        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

                        identTask.execute();
                        break;

                ///////////////////////////////////////////////////
                case 1: // get config
                        // Cleared before the request so a flag left from an earlier read cannot
                        // end the new wait at once.
                        this.configReceived = false;
                        // The id request and the config request are both sent on the calling
                        // thread before the waiting worker starts.
                        sendIdRequest();

                        thanosMSG[0] = (byte) 0x42;
                        thanosMSG[1] = (byte) 0x30;
                        thanosMSG[2] = (byte) 0x64;
                        thanosMSG[3] = (byte) 0x0b;

                        AirConfig.sendRADIO(0xa5, -1, thanosMSG,
                                        (byte) 0x7D);

                        SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {

                                @Override
                                protected Void doInBackground() throws Exception {
                                        firePropertyChange(
                                                        "progressInfo",
                                                        null,
                                                        language
                                                                        .getProperty(
                                                                                        "TKO_Thanos.ReqConfigData.Text"));
                                        firePropertyChange(
                                                        "indeterminate",
                                                        null,
                                                        Boolean.TRUE);

                                        // Starts the 3 s window; handleRegisterMessage restamps
                                        // lastUpdate, so the wait ends at register 834 or after 3
                                        // s with no register.
                                        lastUpdate = System
                                                        .currentTimeMillis();

                                        while (configReceived == false
                                                        && lastUpdate + 3000 > System
                                                                        .currentTimeMillis()) {
                                                try {
                                                        Thread.sleep(500);
                                                } catch(InterruptedException e) {
                                                        e.printStackTrace();
                                                }
                                        }

                                        // On timeout a "state" change of DONE is fired before the
                                        // error dialog is shown from this background thread.
                                        if (configReceived == false) {
                                                firePropertyChange(
                                                                "state",
                                                                null,
                                                                SwingWorker.StateValue.DONE);
                                                JOptionPane.showMessageDialog(
                                                                null,
                                                                language
                                                                                .getProperty(
                                                                                                "TKO_Thanos.NoConfigData.Text"),
                                                                language
                                                                                .getProperty(
                                                                                                "TKO_Thanos.NoConfigData.Title"),
                                                                JOptionPane.ERROR_MESSAGE);
                                        }
                                        return null;
                                }
                        };
                        ProgressDialog<Void, Integer> regDialog = new ProgressDialog<Void, Integer>(
                                        Window.getWindows()[0],
                                        language.getProperty(
                                                        "TKO_Thanos.ReqConfigData.Title"),
                                        reqConfigTask, false);
                        regDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

                        reqConfigTask.execute();
                        break;

                }
        }

        @Override
        public final void copyFrom(SensorInfo argSmartDevice,
                        boolean argCopySensors, boolean argAddSensors) {
                // argSmartDevice must be a ThanosDevice, or the cast throws ClassCastException.
                ThanosDevice relay = (ThanosDevice) argSmartDevice;

                // Asks only when the source has a non-zero version that differs from this one;
                // answering no leaves this device unchanged, any other answer continues with the
                // copy.
                if (relay.version != 0 && this.version != relay.version) {
                        if (JOptionPane.showConfirmDialog(null, language
                                        .getProperty("VersionMismatch.Text"),
                                        language.getProperty(
                                                        "VersionMismatch.Titel"),
                                        JOptionPane.ERROR_MESSAGE) == JOptionPane.NO_OPTION) {
                                return;
                        }
                }

                // Adopted whether or not a prompt was shown, so a copy from a version 0 source
                // resets this device to 0.
                this.version = relay.version;

                // The arrays are copied, so an edit or send on one device does not show up in the
                // other.
                registerArrayDevice = relay.registerArrayDevice.clone();
                registerArrayAC = relay.registerArrayAC.clone();
        }

        @Override
        public final void sendConfig(boolean argSkipSetToLRN) {

                // While a preset device is registered, both of its arrays replace this device's.
                // The registers sent below are then those where the preset's own two arrays
                // differ, not those this device had edited.
                if (DeviceVectors.thanosDevice != null) {
                        copyFrom(DeviceVectors.thanosDevice, true, true);
                }

                // Saved before the worker runs, so the file holds the AC values and the device
                // array as they are before this send, under customPath + "/Thanos".
                if (AppSettings.customPath != null) {
                        ConfigFiles.saveToFolder(this, AppSettings.customPath
                                        + "/Thanos", "0x"
                                        + getEnoceanIdString() + ".xml");
                }

                SwingWorker<Void, Integer> taskSend = new SwingWorker<Void, Integer>() {

                        @Override
                        protected Void doInBackground() throws Exception {

                                firePropertyChange(
                                                "progressInfo",
                                                null,
                                                language.getProperty(
                                                                "TKO_Thanos.SendConfig.Text2"));
                                firePropertyChange(
                                                "indeterminate",
                                                null, Boolean.TRUE);

                                // The id request goes first, followed by a 200 ms pause before any
                                // register write.
                                ThanosDevice.this.sendIdRequest();

                                try {
                                        Thread.sleep(200);
                                } catch(InterruptedException e) {
                                        e.printStackTrace();
                                }

                                byte[] cfgMSG;

                                // only registers from 100 on that differ from the device are sent
                                for (int i = 100; i < registerArrayDevice.length; i++) {

                                        if (registerArrayDevice[i] != registerArrayAC[i]) {
                                                // Packs the register in the layout
                                                // handleRegisterMessage reads, plus the constant 8
                                                // in bits 28 to 31. E.g. register 300 gives 300 %
                                                // 256 = 44 for bits 16 to 23 and 300 / 256 = 1 for
                                                // bits 24 to 27.
                                                boolean[] data = new boolean[32];

                                                BitUtil.setBits(data,
                                                                registerArrayAC[i],
                                                                0, 16);
                                                BitUtil.setBits(data, i % 256, 16, 8);
                                                BitUtil.setBits(data, i / 256, 24, 4);
                                                BitUtil.setBits(data, 8, 28, 4);

                                                cfgMSG = BitUtil.toBytes(data);
                                                AirConfig.sendRADIO(0xa5,
                                                                -1, cfgMSG,
                                                                (byte) 0x7D);

                                                try {
                                                        // Each write is followed by 100 ms, so sending 20
                                                        // changed registers takes at least 200 + 20 × 100 =
                                                        // 2200 ms.
                                                        Thread.sleep(100);
                                                } catch(InterruptedException e) {
                                                        e.printStackTrace();
                                                }

                                                // Marked in sync right after sending, without
                                                // waiting for a reply; a later config read
                                                // overwrites both arrays anyway.
                                                registerArrayDevice[i] = registerArrayAC[i];
                                        }
                                }

                                // Only the editor of a visible device is refreshed, once after all
                                // writes.
                                if (visible) {
                                        AirConfig.refreshActiveEditor();
                                }

                                return null;
                        }
                };

                ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
                                Window.getWindows()[0],
                                language.getProperty(
                                                "TKO_Thanos.SendConfig.Text1"),
                                taskSend, false);
                dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

                taskSend.execute();
        }

        /**
         * Each call stops any running timer and starts a new one-second timer, so repeated touches
         * keep the flag set until one second after the last call.
         */
        @Override
        public final void touch() {
                updating = true;
                SensorListPane.refreshList();

                if (timer != null) {
                        timer.stop();
                }
                timer = new javax.swing.Timer(1000, this);
                timer.start();
        }

        @Override
        public final boolean isTeachIn() {
                return updating;
        }

        /**
         * Events from a timer already replaced by a later touch() fail the source check and are
         * ignored; the current timer is stopped after its first firing, since Swing timers
         * otherwise repeat.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
                if (e.getSource().equals(timer)) {
                        updating = false;
                        SensorListPane.refreshList();
                        timer.stop();
                }
        }

        @Override
        public final void setSubMode(int argInt) {
        }

        @Override
        public final void acknowledgeConfig() {
        }

        @Override
        public final void acknowledgeLearnedSensor() {
        }

        @Override
        public final int getStatus() {
                return 0;
        }

        @Override
        public final void setConfiguring(boolean inBulkConfig) {
        }

        @Override
        public final int getMessageID() {
                return 410;
        }

        @Override
        public final void setIdChanged(boolean argSuccess) {
        }

        /**
         * Returns the flag set by setConfigReadDeclined.
         */
        @Override
        public final boolean isAutoReadSkipped() {
                return readDone;
        }

        @Override
        public final void setConfigReadDeclined(boolean argSkipAutoRead) {
                readDone = argSkipAutoRead;
        }

        @Override
        public final int getManufacturerID() {

                return 2;
        }

        /**
         * Gates the editor refresh in handleRegisterMessage and in sendConfig.
         */
        public final void setVisible(boolean argIsVisible) {
                visible = argIsVisible;
        }

        @Override
        public final int getMessageLimit() {

                return 0;
        }

        @Override
        public final String getProfileName() {
                return "Thanos";
        }

        /**
         * Uses 0x7E as the last send argument, where the config request and register writes use
         * 0x7D.
         */
        private void sendIdRequest() {
                AirConfig.sendRADIO(0xa5, -1, enoceanIDHex, (byte) 0x7E);
        }

        /**
         * A null argument returns false, since String.equals(null) is false.
         */
        public final boolean isSupportedProfile(String argProfile) {

                for (int i = 0; i < profiles.length; i++) {
                        if (profiles[i].equals(argProfile)) {
                                return true;
                        }
                }

                return false;
        }

        @Override
        public final int getDirection() {
                return 13;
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
                bulkMaster = argBulkMaster;
        }

        /**
         * Clearing the preset also clears the shared DeviceVectors.thanosDevice, so sendConfig on
         * any device stops copying from it.
         */
        @Override
        public final void setPreset(boolean argPreset) {
                preset = argPreset;
                if (!argPreset) {
                        DeviceVectors.thanosDevice = null;
                }
        }

        @Override
        public final boolean isPreset() {
                return preset;
        }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneDevice();
	}

	@Override
	public int compareTo(Object o1) {
		
		SensorInfo p1 = (SensorInfo)o1;
		ThanosDevice p = this;
		
		if (p.message == null || p1 == null || p1.getLastMessage() == null) {
			return 0;
		}
		
		int compareTypeFirst = AirConfig.getCompareTypeFirst();
		
		switch (compareTypeFirst) {
		case 0:

			if (p.message.getSignalStrength() == p1.getLastMessage().getSignalStrength()) {
				return 0;
			}
			else if (p.message.getSignalStrength() > p1.getLastMessage().getSignalStrength()) {
				return 1;
			} else 
				return -1;
		
		case 1:
			// This side's description is never null; the other side's comes from its own
			// getDescription.
			return p.getDescription().compareTo(p1.getDescription());
			
		case 2:
			return p.getLabel().compareTo(p1.getLabel());
		
		case 3:
			// Compares the ids as signed longs, so a device built with id -1 sorts before every
			// positive id.
			if (p.enoceanID == p1.getEnoceanID()) return 0;
			else if (p.enoceanID > p1.getEnoceanID()) return 1;
			else return -1;
			
		default:
			return -1;
		}
	}
}
