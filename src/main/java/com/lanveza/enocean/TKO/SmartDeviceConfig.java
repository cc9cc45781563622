/*
 * Holds one smart device's settings and runs the telegram exchange that reads, writes and tests
 * them. Settings live in fields persisted as XML through the Simple framework annotations. They
 * are grouped by application (1 and 2, 3, 4, 5, 6), plus shared flags, keys and a learned-sensor
 * list. startLearnMode, sendCommand and sendConfig send through AirConfig.sendRemoteMan and wait
 * in SwingWorkers shown by a ProgressDialog. Most requests made while the device is not active
 * start learning first and are re-run once it answers. The telegram handlers and the acknowledge,
 * setConfigEnabled and setAuthFailed calls update the flags and counters those workers poll.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.ErrorSensor;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.RssiSensor;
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
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * This class contains the configuration data of a TKO smart device and
 * additional methods to access, read and create it's telegrams and there
 * contained sensors
 * 
 */
@Root(name = "TKO_SRCDO")
public class SmartDeviceConfig implements SensorInfo, ActionListener,
        Serializable, Cloneable {

    /**
     * Loaded once, when the class is initialised, so every instance uses the language table
     * AirConfig returns at that moment. Every dialog text and the default version string are
     * looked up in it by key.
     */
    private static Properties language = AirConfig.getLanguage();
    private static final long serialVersionUID = 1L;
    private boolean unusedFlag = false;
    /**
     * Target address of every sendRemoteMan call made here. The value -1 marks a device without
     * ID, and the learn, command and config paths each branch on it.
     */
    @Element(name = "EnoceanID")
    private long enoceanID;
    /**
     * Set only through setVisible. The telegram handlers and addLearnedDevice refresh the active
     * editor only while it is true, so parsing into a hidden device never touches the editor.
     */
    private boolean visible = false;
    /**
     * Returned as is by getProfileNames, so every caller shares this array. The "4BS" entry is the
     * only one not in XX-XX-XX form, and sendConfig skips learned sensors with exactly that
     * profile instead of parsing it as hex.
     */
    private final String[] profileNames = { "4BS", "F6-02-01", "F6-02-02",
            "F6-04-01", "F6-10-00", "D5-00-01", "A5-02-01", "A5-02-02",
            "A5-02-03", "A5-02-04", "A5-02-05", "A5-02-06", "A5-02-07",
            "A5-02-08", "A5-02-09", "A5-02-10", "A5-02-0A", "A5-02-0B",
            "A5-02-10", "A5-02-11", "A5-02-12", "A5-02-13", "A5-02-14",
            "A5-02-15", "A5-02-16", "A5-02-17", "A5-02-18", "A5-02-19",
            "A5-02-1A", "A5-02-1B", "A5-02-20", "A5-02-30", "A5-07-01",
            "A5-07-02", "A5-07-03", "A5-08-01", "A5-08-02", "A5-08-03",
            "A5-09-04", "A5-06-01", "A5-06-02", "A5-04-01", "A5-04-02",
            "A5-04-03", "A5-10-01", "A5-10-02", "A5-10-03", "A5-10-04",
            "A5-10-05", "A5-10-06", "A5-10-07", "A5-10-07", "A5-10-09",
            "A5-10-0C", "A5-10-0D", "A5-10-10", "A5-10-11", "A5-10-12",
            "A5-10-13", "A5-10-14", "A5-10-15", "A5-10-16", "A5-10-17",
            "A5-10-19", "A5-10-1D", "A5-10-1F", "A5-20-12", "A5-30-01",
            "A5-30-02", "A5-10-22", "A5-10-23" };
    /**
     * Learned sensors in the order the device reports them. sendConfig sends each list index as
     * the priority byte of its sensor telegram, and handleSensorTelegram inserts by that priority,
     * so the order survives a write followed by a read.
     */
    @ElementList(data = true, inline = true, name = "Sensors", required = false)
    private Vector<EnoceanSensor> learnedDevices = new Vector<EnoceanSensor>();
    /**
     * Filled by handleRssiTelegram and emptied only when sendCommand(0x08) starts a new readout,
     * so it holds the answers to the latest readout.
     */
    private Vector<RssiSensor> rssiReadings = new Vector<RssiSensor>();
    /**
     * Filled by handleErrorTelegram and emptied together with rssiReadings when sendCommand(0x08)
     * starts a readout.
     */
    private Vector<ErrorSensor> errorReports = new Vector<ErrorSensor>();
    /**
     * Last telegram seen from the device, kept by updateFromMessage and parseConfigResponse.
     * compareTo uses its signal strength, and a null here makes compareTo report equality.
     */
    private SensorMessage lastMessage = null;
    /**
     * Bytes 6 to 9 of the creating message as one 32-bit number. The value 0 means unknown and
     * makes copyFrom skip its version check when this device is the source.
     */
    private long versionId = 0;
    /**
     * Placeholder text from the language table until the message constructor replaces it with the
     * dotted version.
     */
    private String versionString = language
            .getProperty("TKO_SRCDO.VersionStr");
    /**
     * flashing and flashTimer form the one-second highlight that touch starts and actionPerformed
     * ends; isTeachIn reports flashing.
     */
    private boolean flashing = false;
    private javax.swing.Timer flashTimer;
    /**
     * Set through setSubMode. It fills byte 6 of several requests, picks the identification
     * variant, and gives the identify duration in seconds.
     */
    private int messageParam = 0;
    /**
     * True once the device has accepted the learn request. It is written only through
     * setConfigEnabled and read by the learn worker on another thread, hence volatile.
     */
    private volatile boolean active = false;
    /**
     * Set through setAuthFailed when the device rejects the code. It ends the learn wait at the
     * next poll, and while it stays set commands 0x02 to 0x08 skip a new learn. startLearnMode
     * clears it before each attempt.
     */
    private volatile boolean wrongCode = false;
    /**
     * Cleared when a config read starts and set only by the end marker in handleSensorTelegram.
     * The config-read worker stops waiting as soon as it turns true.
     */
    private volatile boolean configReceived = false;
    /**
     * Plays the same role as configReceived for the RSSI and error readout of sendCommand(0x08).
     * The end marker in either handler sets it.
     */
    private boolean dataReceived = false;
    /**
     * Set by setConfigReadDeclined and reported by isAutoReadSkipped. Nothing in this class resets
     * it.
     */
    private boolean autoReadDone = false;
    /**
     * allSent, sentCount and ackCount decide whether a config send succeeded. sentCount counts
     * sensor telegrams sent by the worker, ackCount counts acknowledgeLearnedSensor calls, and
     * allSent is set by acknowledgeConfig. sendConfig resets all three before each run.
     */
    private volatile boolean allSent = false;
    private int sentCount = 0;
    private volatile int ackCount = 0;
    /**
     * Shown through getDescription. A null value, the text "null" or an empty string make
     * getDescription fall back to the decimal ID.
     */
    @Element(name = "Description", required = false)
    private String shortDesc;
    @Element(name = "Location", required = false)
    private String longDesc;
    /**
     * Holds 0, 1 or 2. sendConfig encodes 1 as bit 1 and 2 as bit 0 of the first settings byte.
     * Any other value sets neither bit and therefore reads back as 0.
     */
    @Element(name = "Repeater")
    private int repeater = 0;
    /**
     * Result of the last config send, exposed by getStatus. sendConfig sets 0 on entry, 1 on
     * success and 2 on failure, and a learn that times out or meets a wrong code also sets 2.
     */
    private int state = 0;
    /**
     * Set through setConfiguring. While true, a failed config send goes straight to state 2
     * without the retry question, so a bulk run never waits on user input.
     */
    private boolean bulkConfig = false;
    /**
     * Selects the config layout. Applications 1 and 2 share one layout, and 3 to 6 each have their
     * own. parseConfigResponse takes it from byte 5 and sendConfig writes it back there. For any
     * other value no layout is built.
     */
    @Element(name = "Application")
    private int application = 0;
    /**
     * The application 1 and 2 fields follow. Each int travels as a single byte, so only its low 8
     * bits reach the device, and parsed values lie in 0 to 255.
     */
    @Element(name = "A12_Setpoint_Offset")
    private int a12_setpointOffset = 0;
    @Element(name = "A12_Operation_P")
    private int a12_operation_P = 0;
    @Element(name = "A12_Operation_I")
    private int a12_operation_I = 300;
    @Element(name = "A12_Hysteresis")
    private int a12_hysteresis = 0;
    @Element(name = "A12_FreezeProtection")
    private int a12_freezeProtection = 8;
    @Element(name = "A12_PWM_CycleTime")
    private int a12_pwmCycleTime = 20;
    @Element(name = "A12_SP_Correction_ECO")
    private int a12_sp_correction_Eco = 0;
    @Element(name = "A12_SP_Correction_Off")
    private int a12_sp_correction_Off = 0;
    @Element(name = "A12_SP_Correction_SB")
    private int a12_sp_correction_SB = 0;
    @Element(name = "A12_Basic_Setpoint")
    private int a12_basicSetpoint = 10;
    /**
     * The value 1 is sent as bit 5 of the first settings byte. Any other value leaves the bit
     * clear and reads back as 0.
     */
    @Element(name = "A12_Controller_Type")
    private int a12_controller_type = 1;
    /**
     * Power-on status is 0, 1 or 2. sendConfig sets bit 3 for 0, bits 2 and 3 for 2, and nothing
     * for 1 or any other value. parseConfigResponse reverses that and treats every other bit
     * pattern as 1.
     */
    @Element(name = "A12_Power_On_Status")
    private int a12_power_on_status = 2;
    @Element(name = "A12_Output_Inverted")
    private boolean a12_output_inverted = false;
    @Element(name = "A12_SP_Correction_Correction_Non_Comfort")
    private boolean a12_sp_correction_during_non_comfort = false;
    /**
     * Application 3 fields follow. The two twilight setpoints are the only 16-bit values of that
     * layout, split low byte first over bytes 6 to 7 and 8 to 9.
     */
    @Element(name = "A3_Twilight_On_Setpoint")
    private int a3_twilight_on_setpoint = 300;
    @Element(name = "A3_Twilight_Off_Setpoint")
    private int a3_twilight_off_setpoint = 750;
    @Element(name = "A3_Power_On_Status")
    private int a3_power_on_status = 2;
    @Element(name = "A3_Output_Inverted")
    private boolean a3_output_inverted = false;
    @Element(name = "A3_PIR")
    private boolean a3_pir = false;
    /**
     * Bit 5 of the first settings byte in the application 3 layout. Applications 1, 2 and 5 use
     * that bit position for the controller type.
     */
    @Element(name = "A3_Power_Visu")
    private boolean a3_visu = false;
    /**
     * The four button values are 4-bit fields packed two per byte in bytes 10 and 11, so the read
     * side yields 0 to 15 for each.
     */
    @Element(name = "A3_Button0")
    private int a3_button0 = 0;
    @Element(name = "A3_Button1")
    private int a3_button1 = 0;
    @Element(name = "A3_Button0s")
    private int a3_button0s = 0;
    @Element(name = "A3_Button1s")
    private int a3_button1s = 0;
    /**
     * Application 4 fields follow, one byte each at bytes 6 to 9 of its layout.
     */
    @Element(name = "A4_On_Setpoint")
    private int a4_on_setPoint = 60;
    @Element(name = "A4_Off_Setpoint")
    private int a4_off_setPoint = 20;
    @Element(name = "A4_Base_Setpoint")
    private int a4_base_setpoint = 40;
    @Element(name = "A4_Setpoint_Offset")
    private int a4_sp_offset = 0;
    @Element(name = "A4_Power_On_Status")
    private int a4_power_on_status = 2;
    @Element(name = "A4_Output_Imverted")
    private boolean a4_output_inverted = false;
    /**
     * Application 5 shares one message between an a5h block at bytes 6 to 16 and an a5c block at
     * bytes 17 to 27. This changeover value follows them at byte 28.
     */
    @Element(name = "A5_HC_Changeover")
    private int a5_hc_changeovertemp = 20;
    @Element(name = "A5H_Setpoint_Offset")
    private int a5h_setpointOffset = 0;
    @Element(name = "A5H_Basic_Setpoint")
    private int a5h_basicSetpoint = 10;
    @Element(name = "A5H_Operation_P")
    private int a5h_operation_P = 10;
    @Element(name = "A5H_Operation_I")
    private int a5h_operation_I = 300;
    @Element(name = "A5H_Min_Limit")
    private int a5h_min_limit = 0;
    @Element(name = "A5H_Max_Limit")
    private int a5h_max_limit = 100;
    @Element(name = "A5H_PWM_Cycle")
    private int a5h_pwmCycleTime = 20;
    /**
     * In application 5 each block has its own flag byte, 13 and 24. Power-on status sits on bits 1
     * and 2 there instead of 2 and 3: bit 1 alone is 0, bits 1 and 2 are 2, and anything else is
     * 1.
     */
    @Element(name = "A5H_Power_On_Status")
    private int a5h_power_on_status = 2;
    @Element(name = "A5H_SP_Correction_ECO")
    private int a5h_sp_correction_Eco = 0;
    @Element(name = "A5H_SP_Correction_Off")
    private int a5h_sp_correction_Off = 0;
    @Element(name = "A5H_SP_Correction_SB")
    private int a5h_sp_correction_SB = 0;
    @Element(name = "A5H_Output_Inverted")
    private boolean a5h_output_inverted = false;
    @Element(name = "A5C_Setpoint_Offset")
    private int a5c_setpointOffset = 0;
    @Element(name = "A5C_Basic_Setpoint")
    private int a5c_basicSetpoint = 1;
    @Element(name = "A5C_Operation_P")
    private int a5c_operation_P = 10;
    @Element(name = "A5C_Operation_I")
    private int a5c_operation_I = 300;
    @Element(name = "A5C_Min_Limit")
    private int a5c_min_limit = 0;
    @Element(name = "A5C_Max_Limit")
    private int a5c_max_limit = 100;
    @Element(name = "A5C_PWM_Cycle")
    private int a5c_pwmCycleTime = 20;
    @Element(name = "A5C_Power_On_Status")
    private int a5c_power_on_status = 2;
    @Element(name = "A5C_SP_Correction_ECO")
    private int a5c_sp_correction_Eco = 0;
    @Element(name = "A5C_SP_Correction_Off")
    private int a5c_sp_correction_Off = 0;
    @Element(name = "A5C_SP_Correction_SB")
    private int a5c_sp_correction_SB = 0;
    @Element(name = "A5C_Output_Inverted")
    private boolean a5c_output_inverted = false;
    /**
     * Has a getter but no setter here. It changes only through parseConfigResponse, copyFrom or
     * resetToDefaults, and it is sent at byte 30.
     */
    @Element(name = "A5_Freeze_Protection")
    private int a5_hFreezeProtection = 8;
    @Element(name = "A5_Controller_Type")
    private int a5_controller_type = 1;
    @Element(name = "A5_Correction_Correction_Non_Comfort")
    private boolean a5_sp_correction_during_non_comfort = false;
    /**
     * Bit 0 of byte 40 in application 5. sendConfig sets the bit only for the value 1, and
     * parseConfigResponse stores only 0 or 1.
     */
    private int a5PipesFlag = 0;
    /**
     * Application 6 fields follow. Each condition is one byte placed before its value.
     * Temperatures, lux and CO go out as 16 bits, and RH and window values as one byte.
     */
    @Element(name = "A6_Temp_On_Condition")
    private int a6_temp_on_condition = 0;
    /**
     * Held as a double because the wire value is in tenths: 21.5 is sent as 215 and read back as
     * 21.5.
     */
    @Element(name = "A6_Temp_On_Value")
    private double a6_temp_on_value = 0;
    @Element(name = "A6_Temp_Off_Condition")
    private int a6_temp_off_condition = 0;
    @Element(name = "A6_Temp_Off_Value")
    private double a6_temp_off_value = 0;
    @Element(name = "A6_Lux_On_Condition")
    private int a6_lux_on_condition = 0;
    @Element(name = "A6_Lux_On_Value")
    private int a6_lux_on_value = 0;
    @Element(name = "A6_Lux_Off_Condition")
    private int a6_lux_off_condition = 0;
    @Element(name = "A6_Lux_Off_Value")
    private int a6_lux_off_value = 0;
    @Element(name = "A6_CO_On_Condition")
    private int a6_co_on_condition = 0;
    @Element(name = "A6_CO_On_Value")
    private int a6_co_on_value = 0;
    @Element(name = "A6_CO_Off_Condition")
    private int a6_co_off_condition = 0;
    @Element(name = "A6_CO_Off_Value")
    private int a6_co_off_value = 0;
    @Element(name = "A6_RH_On_Condition")
    private int a6_rh_on_condition = 0;
    @Element(name = "A6_RH_On_Value")
    private int a6_rh_on_value = 0;
    @Element(name = "A6_RH_Off_Condition")
    private int a6_rh_off_condition = 0;
    @Element(name = "A6_RH_Off_Value")
    private int a6_rh_off_value = 0;
    @Element(name = "A6_Wdw_On_Condition")
    private int a6_window_on_condition = 0;
    @Element(name = "A6_Wdw_Off_Condition")
    private int a6_window_off_condition = 0;
    @Element(name = "A6_Power_On_Status")
    private int a6_power_on_status = 0;
    @Element(name = "A6_Output_Inverted")
    private boolean a6_output_inverted = false;
    /**
     * The two PTM delays appear in every layout, at offsets that depend on the application, for
     * example 13 to 14 for applications 1 and 2 and 31 to 32 for application 5.
     */
    @Element(name = "PTM_Delay_On")
    private int ptm_delay_on = 0;
    @Element(name = "PTM_Delay_Off")
    private int ptm_delay_off = 0;
    /**
     * The value 1 sets bit 5 of the second settings byte in every layout. Any other value clears
     * it.
     */
    @Element(name = "Sensor_Missing_Signal")
    private int sensor_missing_signal = 1;
    /**
     * security and crc are bits 7 and 6 of the first settings byte in every layout.
     */
    @Element(name = "Security")
    private boolean security = false;
    @Element(name = "CRC")
    private boolean crc = false;
    @Element(name = "Monitor_Sensor_Comm")
    private boolean monitor_sensor_comm = false;
    @Element(name = "Output_Sensor_Status")
    private boolean output_status_transmit = false;
    @Element(name = "Service_Telegram")
    private boolean service_telegram = false;
    @Element(name = "OCC_Sensor_Auto_On")
    private boolean occ_sensor_auto_on = false;
    @Element(name = "StairWay_Ctrl")
    private boolean stairway_ctrl = false;
    /**
     * The keys start from the application-wide values. They are appended as the last three bytes
     * of every config message, in the order key3, key2, key1. When all three are 0, the learn
     * request carries only random bytes instead of encoded keys.
     */
    @Element(name = "Key1")
    private int key1 = AppSettings.key1;
    @Element(name = "Key2")
    private int key2 = AppSettings.key2;
    @Element(name = "Key3")
    private int key3 = AppSettings.key3;
    /**
     * Byte 1 of every request built here, and the value getMessageLimit returns.
     */
    private int deviceType = 0x20;
    /**
     * Moved forward by each config response and each sensor telegram. The config-read worker waits
     * until 3 s pass after it.
     */
    private long lastTimestamp = 0;
    /**
     * Only stored and reported here through isBulkMaster and setBulkMaster.
     */
    private boolean bulkMaster = false;
    private boolean preset = false;

    /**
     * Empty constructor for (de-)serialization by SimpleFramework
     */
    public SmartDeviceConfig() {

    }

    /**
     * Creates a device without an EnOcean ID (-1), identified only by its
     * description
     * 
     * @param argDesc
     *            Short description of the device
     */
    public SmartDeviceConfig(String argDesc) {
        // -1 marks a device without ID. startLearnMode, sendCommand and getDescription branch on
        // it.
        this.enoceanID = -1;
        // Kept as given. getDescription shows it unless it is null, "null" or empty, and falls
        // back to "-1" in those cases.
        this.shortDesc = argDesc;
    }

    /**
     * Create a new SmartDevice and fill it with some basic data taken from the
     * given message.
     * 
     * @param argEnOceanID
     *            0x853c2000 for example
     * @param argMessage
     *            Holds the data for versionString, may be null
     */
    public SmartDeviceConfig(long argEnOceanID, SensorMessage argMessage) {

        this.enoceanID = argEnOceanID;

        // load default description, if available
        String sD = DeviceVectors.getSensorDescription(argEnOceanID);
        // Falls back to the ID in decimal: 0x853c2000 becomes "2235310080".
        if (sD != null) {
            shortDesc = sD;
        } else {
            shortDesc = Long.toString(argEnOceanID);
        }

        // May stay null. getLabel maps that to an empty string.
        longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

        if (argMessage != null) {
            versionId = BitUtil.getLongBits(argMessage.getData(), 6 * 8, 32);
            versionString = (argMessage.getData()[6] & 0xFF) + "."
                    + (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF)
                    + "." + (argMessage.getData()[9] & 0xFF);
        } else {
            versionId = 0;
            versionString = language
                    .getProperty("TKO_SRCDO.VersionStr");
        }

        // Kept for compareTo's signal-strength ordering; it may be null.
        lastMessage = argMessage;
    }

    @Override
    public final int getApplication() {
        return application;
    }

    /**
     * Changing the application only picks which field group sendConfig serialises. The other
     * groups keep their values and are still copied by copyFrom.
     */
    public final void setApplication(int application) {
        this.application = application;
    }

    /**
     * Byte 6 of the application 1 and 2 layout.
     */
    public final int getA12SetpointOffset() {
        return a12_setpointOffset;
    }

    public final void setA12SetpointOffset(int a12_setpointOffset) {
        this.a12_setpointOffset = a12_setpointOffset;
    }

    /**
     * Byte 7 of the application 1 and 2 layout.
     */
    public final int getA12OperationP() {
        return a12_operation_P;
    }

    public final void setA12OperationP(int a12_operation_P) {
        this.a12_operation_P = a12_operation_P;
    }

    /**
     * Byte 8 of the application 1 and 2 layout, so it reads back in 0 to 255.
     */
    public final int getA12OperationI() {
        return a12_operation_I;
    }

    public final void setA12OperationI(int a12_operation_I) {
        this.a12_operation_I = a12_operation_I;
    }

    /**
     * Byte 11 of the application 1 and 2 layout; byte 10 between it and hysteresis is sent as 0.
     */
    public final int getA12FreezeProtection() {
        return a12_freezeProtection;
    }

    public final void setA12FreezeProtection(int a12_freezeProtection) {
        this.a12_freezeProtection = a12_freezeProtection;
    }

    /**
     * Byte 12 of the application 1 and 2 layout.
     */
    public final int getA12PwmCycleTime() {
        return a12_pwmCycleTime;
    }

    public final void setA12PwmCycleTime(int a12_pwmCycleTime) {
        this.a12_pwmCycleTime = a12_pwmCycleTime;
    }

    /**
     * The three setpoint corrections travel at bytes 21 (SB), 22 (Eco) and 23 (Off) of the
     * application 1 and 2 layout.
     */
    public final int getA12SpCorrectionEco() {
        return a12_sp_correction_Eco;
    }

    public final void setA12SpCorrectionEco(int a12_sp_correction_Eco) {
        this.a12_sp_correction_Eco = a12_sp_correction_Eco;
    }

    public final int getA12SpCorrectionSb() {
        return a12_sp_correction_SB;
    }

    public final void setA12SpCorrectionSb(int a12_sp_correction_SB) {
        this.a12_sp_correction_SB = a12_sp_correction_SB;
    }

    /**
     * Byte 24 of the application 1 and 2 layout, just before the two settings bytes.
     */
    public final int getA12BasicSetpoint() {
        return a12_basicSetpoint;
    }

    public final void setA12BasicSetpoint(int a12_basicSetpoint) {
        this.a12_basicSetpoint = a12_basicSetpoint;
    }

    public final int getA12ControllerType() {
        return a12_controller_type;
    }

    public final void setA12ControllerType(int a12_controller_type) {
        this.a12_controller_type = a12_controller_type;
    }

    /**
     * Bit 3 of the first settings byte in the application 1 and 2 layout.
     */
    public final boolean isA12OutputInverted() {
        return a12_output_inverted;
    }

    public final void setA12OutputInverted(boolean a12_output_inverted) {
        this.a12_output_inverted = a12_output_inverted;
    }

    /**
     * Bit 7 of the second settings byte in the application 1 and 2 layout.
     */
    public final boolean isA12SpCorrectionDuringNonComfort() {
        return a12_sp_correction_during_non_comfort;
    }

    public final void setA12SpCorrectionDuringNonComfort(
            boolean a12_sp_correction_during_non_comfort) {
        this.a12_sp_correction_during_non_comfort = a12_sp_correction_during_non_comfort;
    }

    /**
     * Sent as two bytes, low byte at 6 and high byte at 7.
     */
    public final int getA3TwilightOnSetpoint() {
        return a3_twilight_on_setpoint;
    }

    public final void setA3TwilightOnSetpoint(int a3_twilight_on_setpoint) {
        this.a3_twilight_on_setpoint = a3_twilight_on_setpoint;
    }

    public final int getA3TwilightOffSetpoint() {
        return a3_twilight_off_setpoint;
    }

    public final void setA3TwilightOffSetpoint(int a3_twilight_off_setpoint) {
        this.a3_twilight_off_setpoint = a3_twilight_off_setpoint;
    }

    public final int getA3PowerOnStatus() {
        return a3_power_on_status;
    }

    public final void setA3PowerOnStatus(int a3_power_on_status) {
        this.a3_power_on_status = a3_power_on_status;
    }

    /**
     * Bit 7 of the second settings byte in the application 3 layout.
     */
    public final boolean isA3Pir() {
        return a3_pir;
    }

    public final void setA3Pir(boolean a3_pir) {
        this.a3_pir = a3_pir;
    }

    /**
     * Low four bits of byte 10; getA3Button0s holds the high four bits of the same byte.
     */
    public final int getA3Button0() {
        return a3_button0;
    }

    public final void setA3Button0(int a3_button0) {
        this.a3_button0 = a3_button0;
    }

    /**
     * Low four bits of byte 11; getA3Button1s holds the high four bits of the same byte.
     */
    public final int getA3Button1() {
        return a3_button1;
    }

    public final void setA3Button1(int a3_button1) {
        this.a3_button1 = a3_button1;
    }

    public final int getA3Button0s() {
        return a3_button0s;
    }

    public final void setA3Button0s(int a3_button0s) {
        this.a3_button0s = a3_button0s;
    }

    public final int getA3Button1s() {
        return a3_button1s;
    }

    public final void setA3Button1s(int a3_button1s) {
        this.a3_button1s = a3_button1s;
    }

    public final boolean isA3OutputInverted() {
        return a3_output_inverted;
    }

    public final void setA3OutputInverted(boolean a3_output_inverted) {
        this.a3_output_inverted = a3_output_inverted;
    }

    /**
     * Bit 4 of the first settings byte in every layout.
     */
    public final boolean isStairwayCtrl() {
        return stairway_ctrl;
    }

    public final void setStairwayCtrl(boolean stairway_ctrl) {
        this.stairway_ctrl = stairway_ctrl;
    }

    /**
     * Byte 8 of the application 4 layout; on and off setpoints sit at 6 and 7, the offset at 9.
     */
    public final int getA4BaseSetpoint() {
        return a4_base_setpoint;
    }

    public final void setA4BaseSetpoint(int a4_base_setpoint) {
        this.a4_base_setpoint = a4_base_setpoint;
    }

    public final int getA4SpOffset() {
        return a4_sp_offset;
    }

    public final void setA4SpOffset(int a4_sp_offset) {
        this.a4_sp_offset = a4_sp_offset;
    }

    public final int getA4OnSetpoint() {
        return a4_on_setPoint;
    }

    public final void setA4OnSetpoint(int a4_on_setPoint) {
        this.a4_on_setPoint = a4_on_setPoint;
    }

    public final int getA4OffSetpoint() {
        return a4_off_setPoint;
    }

    public final void setA4OffSetpoint(int a4_off_setPoint) {
        this.a4_off_setPoint = a4_off_setPoint;
    }

    /**
     * Byte 6 of the application 5 layout; the a5h block runs to byte 16.
     */
    public final int getA5hSetpointOffset() {
        return a5h_setpointOffset;
    }

    public final void setA5hSetpointOffset(int a5h_setpointOffset) {
        this.a5h_setpointOffset = a5h_setpointOffset;
    }

    public final int getA5hBasicSetpoint() {
        return a5h_basicSetpoint;
    }

    public final void setA5hBasicSetpoint(int a5h_basicSetpoint) {
        this.a5h_basicSetpoint = a5h_basicSetpoint;
    }

    public final int getA5hOperationP() {
        return a5h_operation_P;
    }

    public final void setA5hOperationP(int a5h_operation_P) {
        this.a5h_operation_P = a5h_operation_P;
    }

    public final int getA5hOperationI() {
        return a5h_operation_I;
    }

    public final void setA5hOperationI(int a5h_operation_I) {
        this.a5h_operation_I = a5h_operation_I;
    }

    /**
     * Byte 28 of the application 5 layout, after both blocks.
     */
    public final int getA5HcChangeoverTemp() {
        return a5_hc_changeovertemp;
    }

    public final void setA5HcChangeoverTemp(int a5_hc_changeovertemp) {
        this.a5_hc_changeovertemp = a5_hc_changeovertemp;
    }

    public final int getA5hMinLimit() {
        return a5h_min_limit;
    }

    public final void setA5hMinLimit(int a5h_min_limit) {
        this.a5h_min_limit = a5h_min_limit;
    }

    public final int getA5hMaxLimit() {
        return a5h_max_limit;
    }

    public final void setA5hMaxLimit(int a5h_max_limit) {
        this.a5h_max_limit = a5h_max_limit;
    }

    public final int getA5hPwmCycleTime() {
        return a5h_pwmCycleTime;
    }

    public final void setA5hPwmCycleTime(int a5h_pwmCycleTime) {
        this.a5h_pwmCycleTime = a5h_pwmCycleTime;
    }

    public final int getA5hPowerOnStatus() {
        return a5h_power_on_status;
    }

    public final void setA5hPowerOnStatus(int a5h_power_on_status) {
        this.a5h_power_on_status = a5h_power_on_status;
    }

    public final int getA5hSpCorrectionEco() {
        return a5h_sp_correction_Eco;
    }

    public final void setA5hSpCorrectionEco(int a5h_sp_correction_Eco) {
        this.a5h_sp_correction_Eco = a5h_sp_correction_Eco;
    }

    public final int getA5hSpCorrectionSb() {
        return a5h_sp_correction_SB;
    }

    public final void setA5hSpCorrectionSb(int a5h_sp_correction_SB) {
        this.a5h_sp_correction_SB = a5h_sp_correction_SB;
    }

    public final boolean isA5hOutputInverted() {
        return a5h_output_inverted;
    }

    public final void setA5hOutputInverted(boolean a5h_output_inverted) {
        this.a5h_output_inverted = a5h_output_inverted;
    }

    /**
     * Byte 17 of the application 5 layout; the a5c block runs to byte 27.
     */
    public final int getA5cSetpointOffset() {
        return a5c_setpointOffset;
    }

    public final void setA5cSetpointOffset(int a5c_setpointOffset) {
        this.a5c_setpointOffset = a5c_setpointOffset;
    }

    public final int getA5cBasicSetpoint() {
        return a5c_basicSetpoint;
    }

    public final void setA5cBasicSetpoint(int a5c_basicSetpoint) {
        this.a5c_basicSetpoint = a5c_basicSetpoint;
    }

    public final int getA5cOperationP() {
        return a5c_operation_P;
    }

    public final void setA5cOperationP(int a5c_operation_P) {
        this.a5c_operation_P = a5c_operation_P;
    }

    public final int getA5cOperationI() {
        return a5c_operation_I;
    }

    public final void setA5cOperationI(int a5c_operation_I) {
        this.a5c_operation_I = a5c_operation_I;
    }

    public final int getA5cMinLimit() {
        return a5c_min_limit;
    }

    public final void setA5cMinLimit(int a5c_min_limit) {
        this.a5c_min_limit = a5c_min_limit;
    }

    public final int getA5cMaxLimit() {
        return a5c_max_limit;
    }

    public final void setA5cMaxLimit(int a5c_max_limit) {
        this.a5c_max_limit = a5c_max_limit;
    }

    public final int getA5cPwmCycleTime() {
        return a5c_pwmCycleTime;
    }

    public final void setA5cPwmCycleTime(int a5c_pwmCycleTime) {
        this.a5c_pwmCycleTime = a5c_pwmCycleTime;
    }

    public final int getA5cPowerOnStatus() {
        return a5c_power_on_status;
    }

    public final void setA5cPowerOnStatus(int a5c_power_on_status) {
        this.a5c_power_on_status = a5c_power_on_status;
    }

    public final int getA5cSpCorrectionEco() {
        return a5c_sp_correction_Eco;
    }

    public final void setA5cSpCorrectionEco(int a5c_sp_correction_Eco) {
        this.a5c_sp_correction_Eco = a5c_sp_correction_Eco;
    }

    public final int getA5cSpCorrectionSb() {
        return a5c_sp_correction_SB;
    }

    public final void setA5cSpCorrectionSb(int a5c_sp_correction_SB) {
        this.a5c_sp_correction_SB = a5c_sp_correction_SB;
    }

    public final boolean isA5cOutputInverted() {
        return a5c_output_inverted;
    }

    public final void setA5cOutputInverted(boolean a5c_output_inverted) {
        this.a5c_output_inverted = a5c_output_inverted;
    }

    public final int getA5FreezeProtection() {
        return a5_hFreezeProtection;
    }

    /**
     * The value 1 sets bit 5 of byte 39 in application 5. Any other value reads back as 0.
     */
    public final int getA5ControllerType() {
        return a5_controller_type;
    }

    public final void setA5ControllerType(int a5_controller_type) {
        this.a5_controller_type = a5_controller_type;
    }

    public final boolean isA5SpCorrectionDuringNonComfort() {
        return a5_sp_correction_during_non_comfort;
    }

    public final void setA5SpCorrectionDuringNonComfort(
            boolean a5_sp_correction_during_non_comfort) {
        this.a5_sp_correction_during_non_comfort = a5_sp_correction_during_non_comfort;
    }

    /**
     * 1 sets bit 0 of byte 40; parseConfigResponse only ever stores 0 or 1.
     */
    public final int getA5Pipes() {
        return a5PipesFlag;
    }

    public final void setA5Pipes(int a5_pipes) {
        this.a5PipesFlag = a5_pipes;
    }

    public final int getA6PowerOnStatus() {
        return a6_power_on_status;
    }

    public final void setA6PowerOnStatus(int a6_power_on_status) {
        this.a6_power_on_status = a6_power_on_status;
    }

    /**
     * Condition byte 6 of the application 6 layout, followed by the 16-bit value at 7 and 8.
     */
    public final int getA6TempOnCondition() {
        return a6_temp_on_condition;
    }

    public final void setA6TempOnCondition(int a6_temp_on_condition) {
        this.a6_temp_on_condition = a6_temp_on_condition;
    }

    /**
     * Degrees as read: the wire value in tenths divided by 10.
     */
    public final double getA6TempOnValue() {
        return a6_temp_on_value;
    }

    public final void setA6TempOnValue(double a6_temp_on_value) {
        this.a6_temp_on_value = a6_temp_on_value;
    }

    public final int getA6TempOffCondition() {
        return a6_temp_off_condition;
    }

    public final void setA6TempOffCondition(int a6_temp_off_condition) {
        this.a6_temp_off_condition = a6_temp_off_condition;
    }

    public final double getA6TempOffValue() {
        return a6_temp_off_value;
    }

    public final void setA6TempOffValue(double a6_temp_off_value) {
        this.a6_temp_off_value = a6_temp_off_value;
    }

    /**
     * Lux condition at byte 12, value at 13 and 14 low byte first.
     */
    public final int getA6LuxOnCondition() {
        return a6_lux_on_condition;
    }

    public final void setA6LuxOnCondition(int a6_lux_on_condition) {
        this.a6_lux_on_condition = a6_lux_on_condition;
    }

    public final int getA6LuxOnValue() {
        return a6_lux_on_value;
    }

    public final void setA6LuxOnValue(int a6_lux_on_value) {
        this.a6_lux_on_value = a6_lux_on_value;
    }

    public final int getA6LuxOffCondition() {
        return a6_lux_off_condition;
    }

    public final void setA6LuxOffCondition(int a6_lux_off_condition) {
        this.a6_lux_off_condition = a6_lux_off_condition;
    }

    public final int getA6LuxOffValue() {
        return a6_lux_off_value;
    }

    public final void setA6LuxOffValue(int a6_lux_off_value) {
        this.a6_lux_off_value = a6_lux_off_value;
    }

    /**
     * CO condition at byte 18, value at 19 and 20 low byte first.
     */
    public final int getA6CoOnCondition() {
        return a6_co_on_condition;
    }

    public final void setA6CoOnCondition(int a6_co_on_condition) {
        this.a6_co_on_condition = a6_co_on_condition;
    }

    public final int getA6CoOnValue() {
        return a6_co_on_value;
    }

    public final void setA6CoOnValue(int a6_co_on_value) {
        this.a6_co_on_value = a6_co_on_value;
    }

    public final int getA6CoOffCondition() {
        return a6_co_off_condition;
    }

    public final void setA6CoOffCondition(int a6_co_off_condition) {
        this.a6_co_off_condition = a6_co_off_condition;
    }

    public final int getA6CoOffValue() {
        return a6_co_off_value;
    }

    public final void setA6CoOffValue(int a6_co_off_value) {
        this.a6_co_off_value = a6_co_off_value;
    }

    /**
     * RH condition at byte 24, single-byte value at 25.
     */
    public final int getA6RhOnCondition() {
        return a6_rh_on_condition;
    }

    public final void setA6RhOnCondition(int a6_rh_on_condition) {
        this.a6_rh_on_condition = a6_rh_on_condition;
    }

    public final int getA6RhOnValue() {
        return a6_rh_on_value;
    }

    public final void setA6RhOnValue(int a6_rh_on_value) {
        this.a6_rh_on_value = a6_rh_on_value;
    }

    public final int getA6RhOffCondition() {
        return a6_rh_off_condition;
    }

    public final void setA6RhOffCondition(int a6_rh_off_condition) {
        this.a6_rh_off_condition = a6_rh_off_condition;
    }

    public final int getA6RhOffValue() {
        return a6_rh_off_value;
    }

    public final void setA6RhOffValue(int a6_rh_off_value) {
        this.a6_rh_off_value = a6_rh_off_value;
    }

    /**
     * Window conditions are single bytes at 28 (on) and 29 (off) with no value field.
     */
    public final int getA6WindowOnCondition() {
        return a6_window_on_condition;
    }

    public final void setA6WindowOnCondition(int a6_window_condition) {
        this.a6_window_on_condition = a6_window_condition;
    }

    public final int getA6WindowOffCondition() {
        return a6_window_off_condition;
    }

    public final void setA6WindowOffCondition(int a6_window_condition) {
        this.a6_window_off_condition = a6_window_condition;
    }

    /**
     * Both delays travel as single bytes, so values above 255 lose their upper bits.
     */
    public final int getPtmDelayOn() {
        return ptm_delay_on;
    }

    public final void setPtmDelayOn(int ptm_delay_on) {
        this.ptm_delay_on = ptm_delay_on;
    }

    public final int getPtmDelayOff() {
        return ptm_delay_off;
    }

    public final void setPtmDelayOff(int ptm_delay_off) {
        this.ptm_delay_off = ptm_delay_off;
    }

    public final int getSensorMissingSignal() {
        return sensor_missing_signal;
    }

    public final void setSensorMissingSignal(int sensor_missing_signal) {
        this.sensor_missing_signal = sensor_missing_signal;
    }

    public final boolean isCrc() {
        return crc;
    }

    public final void setCrc(boolean crc) {
        this.crc = crc;
    }

    /**
     * Bit 6 of the second settings byte in every layout.
     */
    public final boolean isMonitorSensorComm() {
        return monitor_sensor_comm;
    }

    public final void setMonitorSensorComm(boolean monitor_sensor_comm) {
        this.monitor_sensor_comm = monitor_sensor_comm;
    }

    /**
     * Bit 2 of the first settings byte in every layout.
     */
    public final boolean isOutputStatusTransmit() {
        return output_status_transmit;
    }

    public final void setOutputStatusTransmit(boolean output_status_transmit) {
        this.output_status_transmit = output_status_transmit;
    }

    /**
     * Bit 4 of the second settings byte in every layout.
     */
    public final boolean isServiceTelegram() {
        return service_telegram;
    }

    public final void setServiceTelegram(boolean service_telegram) {
        this.service_telegram = service_telegram;
    }

    @Override
    public final String getDescription() {
        // A device built without ID shows "-1" when it has no usable description.
        if ((shortDesc == null) || (shortDesc.equals("null"))
                || (shortDesc.equals(""))) {
            return enoceanID + "";
        } else {
            return shortDesc;
        }
    }

    @Override
    public final String getLabel() {
        // Never returns null, so compareTo can call compareTo on the label directly.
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
        // Reports active, which says whether the device has accepted the learn request, not
        // whether a learn is in progress.
        return active;
    }

    @Override
    public final void setConfigEnabled(boolean argActive) {
        // The learn worker sees the new value within one 500 ms poll and then re-runs the request
        // that needed learning.
        active = argActive;
    }

    @Override
    public final boolean isMessageServer() {
        // Reports wrongCode under this name.
        return wrongCode;
    }

    @Override
    public final void setAuthFailed(boolean argWrongCode) {
        // The learn worker stops at its next poll and leaves state at 2. commands 0x02 to 0x08
        // skip learning while this stays true.
        wrongCode = argWrongCode;
    }

    public final String[] getProfileNames() {
        return profileNames;
    }

    @Override
    public final SensorMessage getLastMessage() {
        // May return null for a device made by the description constructor or deserialised without
        // a message.
        return lastMessage;
    }

    @Override
    public final boolean isConfigReceived() {
        return configReceived;
    }

    @Override
    public final int getKey1() {
        return key1;
    }

    @Override
    public final void setKey1(int key1) {
        // A new key takes effect at the next learn request and config send. parseConfigResponse
        // never reads keys back, so the local values always win.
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
     * Replaces the vector of learned devices by the given one (no copy is
     * made).
     * 
     * @param argVector
     *            the new learned devices
     * @param argChannel
     *            unused
     */
    public final void setLearnedDevices(Vector<EnoceanSensor> argVector,
            int argChannel) {
        learnedDevices = argVector;
    }

    /**
     * ATTENTION: This method copies only the references and not the objects
     * itself
     * 
     * @return new object referencing this objects data
     */
    private SmartDeviceConfig copyInstance() {
        SmartDeviceConfig theClone = null;

        try {
            // Object.clone cannot throw here because the class implements Cloneable, so theClone
            // is never null.
            theClone = (SmartDeviceConfig) super.clone();
        } catch (CloneNotSupportedException cnse) {
            // Do nothing
        }

        return theClone;
    }

    @Override
    public final void startLearnMode(int argCallerID) {

        // wrongCode is cleared so a rejection from an earlier attempt does not end this attempt's
        // wait at once.
        AirConfig.unlockTcm();
        wrongCode = false;

        // The learn request is 16 bytes: the shared header with 0x00 in byte 4, settings in byte
        // 5, and ten bytes of keys or random filler in bytes 6 to 15.
        byte[] learnRequest = new byte[16];
        learnRequest[0] = (byte) 0x02;
        learnRequest[1] = (byte) deviceType;
        learnRequest[2] = (byte) 0x00;
        learnRequest[3] = (byte) 0x02;
        learnRequest[4] = (byte) 0x00;
        int settings = (byte) BitUtil.randomInt(0x7F);

        // Bit 7 of byte 5 is cleared for a device without ID (-1) and set otherwise. The other
        // bits come from randomInt(0x7F).
        if (enoceanID == -1) {
            settings = BitUtil.clearBit(settings, 7);
        } else {
            settings = BitUtil.setBit(settings, 7);
        }

        learnRequest[5] = (byte) settings;

        // With all keys zero the ten trailing bytes are random filler. Otherwise each key is
        // encoded to two bytes at fixed places (key2 at 6 to 7, key3 at 9 to 10, key1 at 13 to
        // 14), and positions 8, 11, 12 and 15 get random bytes.
        if ((key1 == 0) && (key2 == 0) && (key3 == 0)) {
            for (int i = 0; i < 10; i++) {
                learnRequest[i + 6] = (byte) BitUtil.randomInt(0xFF);
            }
        } else {
            byte[] configCodeArray = BitUtil.encodeConfigCode(key2, 3);
            learnRequest[6] = configCodeArray[0];
            learnRequest[7] = configCodeArray[1];
            learnRequest[8] = (byte) BitUtil.randomInt(0xFF);
            configCodeArray = BitUtil.encodeConfigCode(key3, 1);
            learnRequest[9] = configCodeArray[0];
            learnRequest[10] = configCodeArray[1];
            learnRequest[11] = (byte) BitUtil.randomInt(0xFF);
            learnRequest[12] = (byte) BitUtil.randomInt(0xFF);
            configCodeArray = BitUtil.encodeConfigCode(key1, 6);
            learnRequest[13] = configCodeArray[0];
            learnRequest[14] = configCodeArray[1];
            learnRequest[15] = (byte) BitUtil.randomInt(0xFF);

        }
        // Sent before the worker starts, so the dialog waits for an answer to a request already on
        // its way. The method itself returns without waiting.
        AirConfig.sendRemoteMan(enoceanID, learnRequest);

        // Copied into a final local so the anonymous worker can read it after this call returns.
        final int callerID = argCallerID;

        // The worker only sleeps and polls, then re-enters sendConfig or sendCommand from its own
        // background thread.
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {

                final long starttime = System.currentTimeMillis();

                // A device without ID is given a fixed six seconds in two three-second phases,
                // each with its own dialog text, because it is not expected to answer.
                if (enoceanID == -1) {
                    AirConfig.unlockTcm();
                    firePropertyChange(
                            "progressInfo",
                            null,
                            language
                                    .getProperty("TKO_SRCDO.SetLRNMode.Text1"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);
                    // Polls in 500 ms steps, so each phase lasts at least 3 s and at most about
                    // 3.5 s. An interruption is printed and the loop keeps waiting until the time
                    // has passed.
                    while (starttime + 3000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    firePropertyChange(
                            "progressInfo",
                            null,
                            language
                                    .getProperty("TKO_SRCDO.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);
                    final long secondStart = System.currentTimeMillis();
                    while (secondStart + 3000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A device without ID is not waited on for activation. After the fixed wait,
                    // only a config send (0xFF) continues. It passes true so sendConfig
                    // does not start another learn request.
                    switch (callerID) {
                        case 0xFF:
                            sendConfig(true);
                            break;
                        default:
                            break;
                    }
                } else {
                    firePropertyChange(
                            "progressInfo",
                            null,
                            language
                                    .getProperty("TKO_SRCDO.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);
                    // The device gets at most 10 s to answer. active and wrongCode are changed
                    // from outside through setConfigEnabled and setAuthFailed while this loop polls them.
                    while ((!active) && (!wrongCode)
                            && (starttime + 10000 > System.currentTimeMillis())) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // After a successful learn, the request that needed it runs again. 0xFF sends
                    // the config, -1 does nothing, and any other ID goes back into sendCommand,
                    // which now sees active and sends directly instead of starting another learn.
                    // On timeout or wrong code, state becomes 2.
                    if (active) {
                        switch (callerID) {
                            case 0xFF:
                                sendConfig(false);
                                break;
                            case -1:
                                break;
                            default:
                                sendCommand(callerID);
                                break;
                        }
                    } else {
                        state = 2;
                    }
                }

                return null;
            }
        };
        // The dialog is tied to the first entry of Window.getWindows(), so at least one window
        // must exist when learning starts.
        ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
                Window.getWindows()[0],
                language.getProperty("TKO_SRCDO.SetLRNMode.Title"), task,
                false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    @Override
    public final void updateFromMessage(SensorMessage argMessage) {
        // Only stores the message. Settings are parsed by parseConfigResponse.
        lastMessage = argMessage;
    }

    /**
     * Interprets the incoming configuration message and populates the locally
     * stored configuration data objects
     * 
     * @param argMessage
     *            the message received from the physical device
     */
    public final void parseConfigResponse(SensorMessage argMessage) {

        // Moving lastTimestamp extends the three-second wait of a running config read, so a slow
        // series of responses keeps that wait alive.
        lastTimestamp = System.currentTimeMillis();
        lastMessage = argMessage;
        int settingsBlock;
        try {
            // Byte 5 picks the layout. An unknown value is still stored in application, but every
            // setting is left untouched.
            application = argMessage.getData()[5] & 0xFF;
            switch (application) {
            case 0x01:
            case 0x02:
                // One byte per setting at the offsets sendConfig writes. The & 0xFF turns each
                // signed byte into 0 to 255, so 0xC8 gives 200 instead of -56.
                a12_setpointOffset = argMessage.getData()[6] & 0xFF;
                a12_operation_P = argMessage.getData()[7] & 0xFF;
                a12_operation_I = argMessage.getData()[8] & 0xFF;
                a12_hysteresis = argMessage.getData()[9] & 0xFF;
                // 10 is RESERVED
                a12_freezeProtection = argMessage.getData()[11] & 0xFF;
                a12_pwmCycleTime = argMessage.getData()[12] & 0xFF;
                ptm_delay_on = argMessage.getData()[13] & 0xFF;
                ptm_delay_off = argMessage.getData()[14] & 0xFF;
                // 15 is RESERVED
                // 16 is RESERVED
                // 17 is RESERVED
                // 18 is RESERVED
                // 19 is RESERVED
                // 20 is RESERVED
                a12_sp_correction_SB = argMessage.getData()[21] & 0xFF;
                a12_sp_correction_Eco = argMessage.getData()[22] & 0xFF;
                a12_sp_correction_Off = argMessage.getData()[23] & 0xFF;
                a12_basicSetpoint = argMessage.getData()[24] & 0xFF;
                // First settings byte: repeater on bits 0 and 1, output status on 2, output
                // inverted on 3, stairway on 4, controller type on 5, CRC on 6, security on 7.
                settingsBlock = argMessage.getData()[25] & 0xFF;
                // Bit 0 gives repeater 2 and bit 1 gives 1. If both are set, bit 0 wins.
                // sendConfig sets at most one of them.
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    repeater = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    repeater = 1;
                } else {
                    repeater = 0;
                }
                output_status_transmit = BitUtil.isBitSet(settingsBlock, 2);
                a12_output_inverted = BitUtil.isBitSet(settingsBlock, 3);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    a12_controller_type = 1;
                } else {
                    a12_controller_type = 0;
                }
                stairway_ctrl = BitUtil.isBitSet(settingsBlock, 4);
                crc = BitUtil.isBitSet(settingsBlock, 6);
                security = BitUtil.isBitSet(settingsBlock, 7);
                // Second settings byte: occupancy auto-on on bit 1, power-on status on bits 2 and
                // 3, service telegram on 4, sensor-missing signal on 5, monitoring on 6,
                // non-comfort correction on 7. Bit 0 is not read.
                settingsBlock = argMessage.getData()[26] & 0xFF;
                occ_sensor_auto_on = BitUtil.isBitSet(settingsBlock, 1);
                // Bits 2 and 3 together give 2, bit 3 alone gives 0, and bit 2 alone or neither
                // gives 1.
                if (BitUtil.isBitSet(settingsBlock, 2) && BitUtil.isBitSet(settingsBlock, 3)) {
                    a12_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 3)) {
                    a12_power_on_status = 0;
                } else {
                    a12_power_on_status = 1;
                }
                service_telegram = BitUtil.isBitSet(settingsBlock, 4);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    sensor_missing_signal = 1;
                } else {
                    sensor_missing_signal = 0;
                }
                monitor_sensor_comm = BitUtil.isBitSet(settingsBlock, 6);
                a12_sp_correction_during_non_comfort = BitUtil.isBitSet(settingsBlock,
                        7);
                // 27 is KEY3
                // 28 is KEY2
                // 29 is KEY1
                break;
            case 0x03:
                byte[] temp = new byte[2];
                // Byte 6 is the low byte and byte 7 the high byte, the same order
                // sendConfig writes them; temp holds them high byte first for the 16-bit
                // read. Example: bytes 0x2C, 0x01 give 0x012C = 300.
                temp[1] = argMessage.getData()[6];
                temp[0] = argMessage.getData()[7];
                a3_twilight_on_setpoint = BitUtil.getBits(temp, 0, 16);
                temp[1] = argMessage.getData()[8];
                temp[0] = argMessage.getData()[9];
                a3_twilight_off_setpoint = BitUtil.getBits(temp, 0, 16);
                // Bits 80 to 95 span bytes 10 and 11. Each byte holds the s value in its first
                // four bits and the plain button in its last four, matching the nibbles sendConfig
                // packs.
                a3_button0s = BitUtil.getBits(argMessage.getData(), 80, 4);
                a3_button0 = BitUtil.getBits(argMessage.getData(), 84, 4);
                a3_button1s = BitUtil.getBits(argMessage.getData(), 88, 4);
                a3_button1 = BitUtil.getBits(argMessage.getData(), 92, 4);
                // The application 3 layout is shorter: delays at 12 and 13, reserved bytes 14 to
                // 19, and settings bytes at 20 and 21.
                ptm_delay_on = argMessage.getData()[12] & 0xFF;
                ptm_delay_off = argMessage.getData()[13] & 0xFF;
                // 14 is RESERVED
                // 15 is RESERVED
                // 16 is RESERVED
                // 17 is RESERVED
                // 18 is RESERVED
                // 19 is RESERVED
                settingsBlock = argMessage.getData()[20] & 0xFF;
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    repeater = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    repeater = 1;
                } else {
                    repeater = 0;
                }
                output_status_transmit = BitUtil.isBitSet(settingsBlock, 2);
                a3_output_inverted = BitUtil.isBitSet(settingsBlock, 3);
                stairway_ctrl = BitUtil.isBitSet(settingsBlock, 4);
                // Bit 5 here is a3_visu, not the controller type that other layouts keep on this
                // bit.
                a3_visu = BitUtil.isBitSet(settingsBlock, 5);
                crc = BitUtil.isBitSet(settingsBlock, 6);
                security = BitUtil.isBitSet(settingsBlock, 7);
                settingsBlock = argMessage.getData()[21] & 0xFF;
                occ_sensor_auto_on = BitUtil.isBitSet(settingsBlock, 1);
                if (BitUtil.isBitSet(settingsBlock, 2) && BitUtil.isBitSet(settingsBlock, 3)) {
                    a3_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 3)) {
                    a3_power_on_status = 0;
                } else {
                    a3_power_on_status = 1;
                }
                service_telegram = BitUtil.isBitSet(settingsBlock, 4);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    sensor_missing_signal = 1;
                } else {
                    sensor_missing_signal = 0;
                }
                monitor_sensor_comm = BitUtil.isBitSet(settingsBlock, 6);
                // Bit 7 of the second byte is the PIR flag in this layout.
                a3_pir = BitUtil.isBitSet(settingsBlock, 7);
                // 22 is KEY3
                // 23 is KEY2
                // 24 is KEY1
                break;
            case 0x04:
                // Four single-byte setpoints at 6 to 9, delays at 10 and 11, and settings bytes at
                // 18 and 19. Bit 5 of byte 18 and bit 7 of byte 19 are not read in this layout.
                a4_on_setPoint = argMessage.getData()[6] & 0xFF;
                a4_off_setPoint = argMessage.getData()[7] & 0xFF;
                a4_base_setpoint = argMessage.getData()[8] & 0xFF;
                a4_sp_offset = argMessage.getData()[9] & 0xFF;
                ptm_delay_on = argMessage.getData()[10] & 0xFF;
                ptm_delay_off = argMessage.getData()[11] & 0xFF;
                // 12 is RESERVED
                // 13 is RESERVED
                // 14 is RESERVED
                // 15 is RESERVED
                // 16 is RESERVED
                // 17 is RESERVED
                settingsBlock = argMessage.getData()[18] & 0xFF;
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    repeater = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    repeater = 1;
                } else {
                    repeater = 0;
                }
                output_status_transmit = BitUtil.isBitSet(settingsBlock, 2);
                a4_output_inverted = BitUtil.isBitSet(settingsBlock, 3);
                stairway_ctrl = BitUtil.isBitSet(settingsBlock, 4);
                crc = BitUtil.isBitSet(settingsBlock, 6);
                security = BitUtil.isBitSet(settingsBlock, 7);
                settingsBlock = argMessage.getData()[19] & 0xFF;
                occ_sensor_auto_on = BitUtil.isBitSet(settingsBlock, 1);
                if (BitUtil.isBitSet(settingsBlock, 2) && BitUtil.isBitSet(settingsBlock, 3)) {
                    a4_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 3)) {
                    a4_power_on_status = 0;
                } else {
                    a4_power_on_status = 1;
                }
                service_telegram = BitUtil.isBitSet(settingsBlock, 4);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    sensor_missing_signal = 1;
                } else {
                    sensor_missing_signal = 0;
                }
                monitor_sensor_comm = BitUtil.isBitSet(settingsBlock, 6);
                // 20 is KEY3
                // 21 is KEY2
                // 22 is KEY1
                break;
            case 0x05:
                // The a5h values sit at 6 to 12 with their flag byte at 13. The a5c values sit at
                // 17 to 23 with their flag byte at 24.
                a5h_setpointOffset = argMessage.getData()[6] & 0xFF;
                a5h_basicSetpoint = argMessage.getData()[7] & 0xFF;
                a5h_operation_P = argMessage.getData()[8] & 0xFF;
                a5h_operation_I = argMessage.getData()[9] & 0xFF;
                a5h_min_limit = argMessage.getData()[10] & 0xFF;
                a5h_max_limit = argMessage.getData()[11] & 0xFF;
                a5h_pwmCycleTime = argMessage.getData()[12] & 0xFF;
                settingsBlock = argMessage.getData()[13];
                // Each block's flag byte keeps output inversion on bit 0 and power-on status on
                // bits 1 and 2.
                a5h_output_inverted = BitUtil.isBitSet(settingsBlock, 0);
                if (BitUtil.isBitSet(settingsBlock, 1)
                        && BitUtil.isBitSet(settingsBlock, 2)) {
                    a5h_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    a5h_power_on_status = 0;
                } else {
                    a5h_power_on_status = 1;
                }
                a5h_sp_correction_SB = argMessage.getData()[14] & 0xFF;
                a5h_sp_correction_Eco = argMessage.getData()[15] & 0xFF;
                a5h_sp_correction_Off = argMessage.getData()[16] & 0xFF;
                a5c_setpointOffset = argMessage.getData()[17] & 0xFF;
                a5c_basicSetpoint = argMessage.getData()[18] & 0xFF;
                a5c_operation_P = argMessage.getData()[19] & 0xFF;
                a5c_operation_I = argMessage.getData()[20] & 0xFF;
                a5c_min_limit = argMessage.getData()[21] & 0xFF;
                a5c_max_limit = argMessage.getData()[22] & 0xFF;
                a5c_pwmCycleTime = argMessage.getData()[23] & 0xFF;
                settingsBlock = argMessage.getData()[24] & 0xFF;
                a5c_output_inverted = BitUtil.isBitSet(settingsBlock, 0);
                if (BitUtil.isBitSet(settingsBlock, 1)
                        && BitUtil.isBitSet(settingsBlock, 2)) {
                    a5c_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    a5c_power_on_status = 0;
                } else {
                    a5c_power_on_status = 1;
                }
                a5c_sp_correction_SB = argMessage.getData()[25] & 0xFF;
                a5c_sp_correction_Eco = argMessage.getData()[26] & 0xFF;
                a5c_sp_correction_Off = argMessage.getData()[27] & 0xFF;
                // Shared values follow both blocks: changeover at 28, freeze protection at 30,
                // delays at 31 and 32, and settings bytes at 39 and 40.
                a5_hc_changeovertemp = argMessage.getData()[28] & 0xFF;
                // 29 is RESERVED
                a5_hFreezeProtection = argMessage.getData()[30] & 0xFF;
                ptm_delay_on = argMessage.getData()[31] & 0xFF;
                ptm_delay_off = argMessage.getData()[32] & 0xFF;
                // 33 is RESERVED
                // 34 is RESERVED
                // 35 is RESERVED
                // 36 is RESERVED
                // 37 is RESERVED
                // 38 is RESERVED
                settingsBlock = argMessage.getData()[39] & 0xFF;
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    repeater = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    repeater = 1;
                } else {
                    repeater = 0;
                }
                output_status_transmit = BitUtil.isBitSet(settingsBlock, 2);
                // 3 is RESERVED
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    a5_controller_type = 1;
                } else {
                    a5_controller_type = 0;
                }
                stairway_ctrl = BitUtil.isBitSet(settingsBlock, 4);
                crc = BitUtil.isBitSet(settingsBlock, 6);
                security = BitUtil.isBitSet(settingsBlock, 7);
                // In this layout byte 40 carries the pipes flag on bit 0, and power-on status
                // lives in the per-block bytes instead of bits 2 and 3 here.
                settingsBlock = argMessage.getData()[40] & 0xFF;
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    a5PipesFlag = 1;
                } else {
                    a5PipesFlag = 0;
                }
                occ_sensor_auto_on = BitUtil.isBitSet(settingsBlock, 1);
                // 3 is RESERVED
                service_telegram = BitUtil.isBitSet(settingsBlock, 4);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    sensor_missing_signal = 1;
                } else {
                    sensor_missing_signal = 0;
                }
                monitor_sensor_comm = BitUtil.isBitSet(settingsBlock, 6);
                a5_sp_correction_during_non_comfort = BitUtil.isBitSet(settingsBlock,
                        7);
                // 41 is KEY3
                // 42 is KEY2
                // 43 is KEY1
                break;
            case 0x06:
                // Each condition byte precedes its value. 16-bit values arrive low byte first, so
                // each read swaps them into high-first order. Temperatures are then divided by 10:
                // bytes 0xD7 and 0x00 give 215, which becomes 21.5.
                a6_temp_on_condition = argMessage.getData()[6] & 0xFF;
                a6_temp_on_value = BitUtil.getBits(new byte[] { argMessage.getData()[8],
                        argMessage.getData()[7] }, 0, 16) / 10.0;
                a6_temp_off_condition = argMessage.getData()[9] & 0xFF;
                a6_temp_off_value = BitUtil.getBits(new byte[] {
                        argMessage.getData()[11], argMessage.getData()[10] }, 0,
                        16) / 10.0;
                a6_lux_on_condition = argMessage.getData()[12] & 0xFF;
                a6_lux_on_value = BitUtil.getBits(new byte[] { argMessage.getData()[14],
                        argMessage.getData()[13] }, 0, 16);
                a6_lux_off_condition = argMessage.getData()[15] & 0xFF;
                a6_lux_off_value = BitUtil.getBits(new byte[] { argMessage.getData()[17],
                        argMessage.getData()[16] }, 0, 16);
                a6_co_on_condition = argMessage.getData()[18] & 0xFF;
                a6_co_on_value = BitUtil.getBits(new byte[] { argMessage.getData()[20],
                        argMessage.getData()[19] }, 0, 16);
                a6_co_off_condition = argMessage.getData()[21] & 0xFF;
                a6_co_off_value = BitUtil.getBits(new byte[] { argMessage.getData()[23],
                        argMessage.getData()[22] }, 0, 16);
                a6_rh_on_condition = argMessage.getData()[24] & 0xFF;
                // RH values and both window conditions are single bytes.
                a6_rh_on_value = argMessage.getData()[25] & 0xFF;
                a6_rh_off_condition = argMessage.getData()[26] & 0xFF;
                a6_rh_off_value = argMessage.getData()[27] & 0xFF;
                a6_window_on_condition = argMessage.getData()[28] & 0xFF;
                a6_window_off_condition = argMessage.getData()[29] & 0xFF;
                ptm_delay_on = argMessage.getData()[30] & 0xFF;
                ptm_delay_off = argMessage.getData()[31] & 0xFF;
                // 32 is RESERVED
                // 33 is RESERVED
                // 34 is RESERVED
                // 35 is RESERVED
                // 36 is RESERVED
                // 37 is RESERVED
                settingsBlock = argMessage.getData()[38] & 0xFF;
                if (BitUtil.isBitSet(settingsBlock, 0)) {
                    repeater = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 1)) {
                    repeater = 1;
                } else {
                    repeater = 0;
                }
                output_status_transmit = BitUtil.isBitSet(settingsBlock, 2);
                a6_output_inverted = BitUtil.isBitSet(settingsBlock, 3);
                stairway_ctrl = BitUtil.isBitSet(settingsBlock, 4);
                crc = BitUtil.isBitSet(settingsBlock, 6);
                security = BitUtil.isBitSet(settingsBlock, 7);
                settingsBlock = argMessage.getData()[39] & 0xFF;
                occ_sensor_auto_on = BitUtil.isBitSet(settingsBlock, 1);
                if (BitUtil.isBitSet(settingsBlock, 2) && BitUtil.isBitSet(settingsBlock, 3)) {
                    a6_power_on_status = 2;
                } else if (BitUtil.isBitSet(settingsBlock, 3)) {
                    a6_power_on_status = 0;
                } else {
                    a6_power_on_status = 1;
                }
                service_telegram = BitUtil.isBitSet(settingsBlock, 4);
                if (BitUtil.isBitSet(settingsBlock, 5)) {
                    sensor_missing_signal = 1;
                } else {
                    sensor_missing_signal = 0;
                }
                monitor_sensor_comm = BitUtil.isBitSet(settingsBlock, 6);
                // 40 is KEY3
                // 41 is KEY2
                // 42 is KEY1
                break;
            }

            // refresh the editor only when it is visible
            if (!visible) {
                return;
            }

            // Reached only for a visible device, so the open editor shows the new values at once.
            AirConfig.refreshActiveEditor();
        } catch (Exception e) {
            // Any exception, such as a message shorter than its layout needs, ends parsing with an
            // error dialog. Fields assigned before the failure keep their new values, and the
            // editor is not refreshed.
            e.printStackTrace();
            JOptionPane
                    .showMessageDialog(
                            AirConfig.getMainFrame(),
                            language
                                    .getProperty("TKO_SRCDO.InvalidConfigData.Text"),
                            language
                                    .getProperty("TKO_SRCDO.InvalidConfigData.Title"),
                            JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    @Override
    public final void sendCommand(int argMessageType) {
        // Command requests are seven bytes: the shared header with 0xFF in byte 4, the command
        // code in byte 5 and a parameter in byte 6.
        byte[] requestCommand = new byte[7];
        requestCommand[0] = (byte) 0x02;
        requestCommand[1] = (byte) deviceType;
        requestCommand[2] = (byte) 0x00;
        requestCommand[3] = (byte) 0x02;
        requestCommand[4] = (byte) 0xFF;

        switch (argMessageType) {
        case 0x00:
            requestCommand[5] = (byte) 0x00;
            requestCommand[6] = (byte) 0x00;
            // Command 0x00 never starts learning. It goes only to an active device or one without
            // ID and is dropped otherwise. sendConfig uses it after a successful send.
            if ((active) || (enoceanID == -1)) {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            break;
        case 0x01: // read config
            // Cleared before sending so an end marker from an earlier read cannot end this new
            // wait.
            configReceived = false;
            requestCommand[5] = (byte) 0x01;
            requestCommand[6] = (byte) 0x00;
            if (!active) {
                // Learning comes first. Once the device is active, startLearnMode calls
                // sendCommand(1) again, which then sends this command and opens the wait dialog.
                startLearnMode(1);
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {
                @Override
                protected Void doInBackground() throws Exception {
                    firePropertyChange(
                            "progressInfo",
                            null,
                            language.getProperty("TKO_SRCDO.ReqConfigData.Text"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);

                    // The deadline is lastTimestamp plus 3 s, and each config response or sensor
                    // telegram moves lastTimestamp forward. The wait therefore ends at the end
                    // marker or 3 s after the last telegram. Replies at 1 s and 2.5 s push the end
                    // to 5.5 s.
                    lastTimestamp = System.currentTimeMillis();
                    while (!configReceived
                            && ((lastTimestamp + 3000) > System
                                    .currentTimeMillis())) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // On timeout the user is told that no data came. Settings already parsed from
                    // partial answers stay as they are.
                    if (!configReceived) {
                        firePropertyChange("state", null,
                                StateValue.DONE);
                        JOptionPane
                                .showMessageDialog(
                                        AirConfig.getMainFrame(),
                                        language
                                                .getProperty("TKO_SRCDO.NoConfigData.Text"),
                                        language
                                                .getProperty("TKO_SRCDO.NoConfigData.Title"),
                                        JOptionPane.ERROR_MESSAGE);
                    }
                    return null;
                }
            };
            ProgressDialog<Void, Integer> requestDialog = new ProgressDialog<Void, Integer>(
                    Window.getWindows()[0],
                    language.getProperty("TKO_SRCDO.ReqConfigData.Title"),
                    reqConfigTask, false);
            requestDialog.setHeaderIcon(IconLoader
                    .getOemSoftwareIcon());
            reqConfigTask.execute();
            break;
        // Commands 0x02, 0x03, 0x05 and 0x07 share one pattern. They are sent if the device is
        // active; otherwise learning starts with the same code as caller ID, unless the last
        // attempt ended with a wrong code.
        case 0x02:
            requestCommand[5] = (byte) 0x02;
            requestCommand[6] = (byte) 0x00;
            if (!active) {
                // While wrongCode stays set nothing is sent or learned here. Only a new
                // startLearnMode call, for example from command 0x01 or 0xAA, clears it.
                if (!wrongCode) {
                    startLearnMode(2);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            break;
        case 0x03:
            requestCommand[5] = (byte) 0x03;
            requestCommand[6] = (byte) 0x00;
            if (!active) {
                if (!wrongCode) {
                    startLearnMode(3);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            break;
        case 0x04: // request motion
            requestCommand[5] = (byte) 0x04;
            // Byte 6 carries messageParam, so setSubMode must be called before this request.
            requestCommand[6] = (byte) messageParam;
            if (!active) {
                if (!wrongCode) {
                    startLearnMode(4);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            // After sending, a fixed three-second dialog is shown. Nothing from the device is
            // waited on.
            SwingWorker<Void, Integer> reqMotionTask = new SwingWorker<Void, Integer>() {
                @Override
                protected Void doInBackground() throws Exception {
                    AirConfig.unlockTcm();
                    firePropertyChange(
                            "progressInfo",
                            null,
                            language
                                    .getProperty("TKO_SRCDO.ReqMotionLRN.Text"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);
                    final long starttime = System.currentTimeMillis();
                    while (starttime + 3000 > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            };
            ProgressDialog<Void, Integer> motionDialog = new ProgressDialog<Void, Integer>(
                    Window.getWindows()[0],
                    language.getProperty("TKO_SRCDO.ReqMotionLRN.Title"),
                    reqMotionTask, false);
            motionDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
            reqMotionTask.execute();
            break;
        case 0x05:
            requestCommand[5] = (byte) 0x05;
            // Like 0x04, this command carries messageParam in byte 6.
            requestCommand[6] = (byte) messageParam;
            if (!active) {
                if (!wrongCode) {
                    startLearnMode(5);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            break;
        case 0x07:
            requestCommand[5] = (byte) 0x07;
            requestCommand[6] = (byte) 0x00;
            if (!active) {
                if (!wrongCode) {
                    startLearnMode(7);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            break;
        case 0x08: { // read out all sensors
            // Both result lists are emptied and dataReceived is cleared before the request, so the
            // readout holds only answers to it. If learning is needed, the repeated call after
            // learning empties them again.
            rssiReadings.removeAllElements();
            errorReports.removeAllElements();
            dataReceived = false;
            // The readout uses command code 0x01 in byte 5 like a config read, but it fills byte 6
            // with messageParam instead of 0x00.
            requestCommand[5] = (byte) 0x01;
            requestCommand[6] = (byte) messageParam;
            if (!active) {
                if (!wrongCode) {
                    startLearnMode(8);
                }
                break;
            } else {
                AirConfig.sendRemoteMan(enoceanID, requestCommand);
            }
            SwingWorker<Void, Integer> reqDataTask = new SwingWorker<Void, Integer>() {
                @Override
                protected Void doInBackground() throws Exception {
                    firePropertyChange("progressInfo", null,
                            language.getProperty("TKO_SRCDO.ReqData.Text"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);

                    final long starttime = System.currentTimeMillis();
                    // Unlike the config read, this deadline is fixed at 20 s from the start and
                    // does not move with incoming telegrams.
                    while (!dataReceived
                            && (starttime + 20000 > System.currentTimeMillis())) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!dataReceived) {
                        firePropertyChange("state", null,
                                StateValue.DONE);
                        JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
                                language.getProperty("TKO_SRCDO.NoData.Text"),
                                language.getProperty("TKO_SRCDO.NoData.Title"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                    return null;
                }
            };
            ProgressDialog<Void, Integer> dataDialog = new ProgressDialog<Void, Integer>(
                    Window.getWindows()[0],
                    language.getProperty("TKO_SRCDO.ReqData.Title"),
                    reqDataTask, false);
            dataDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
            reqDataTask.execute();
            break;
        }
        case 0xFA:
            requestCommand[5] = (byte) 0xFA;
            requestCommand[6] = (byte) 0x00;
            // 0xFA is sent as is, without checking active and without learning first.
            AirConfig.sendRemoteMan(enoceanID, requestCommand);
            break;
        case 0x00FF: // identify request
            // Identification goes through RemoteManagement with deviceType instead of this
            // device's address. A messageParam outside 0 to 3 sends nothing.
            switch (messageParam) {
            case 0:
                RemoteManagement.sendIdentification((byte) deviceType,
                        (byte) 0x02);
                break;
            case 1:
                RemoteManagement.sendIdentificationSweep((byte) deviceType,
                        (byte) 0x02);
                break;
            case 2:
                RemoteManagement.sendIdentificationWithRssi(
                        (byte) deviceType, (byte) 0x02);
                break;
            case 3:
                RemoteManagement.sendIdentificationWithMinutes(
                        (byte) deviceType, (byte) 0x02);
                break;
            }
            break;
        case 0xAA:
            requestCommand[5] = (byte) 0xAA;
            requestCommand[6] = (byte) messageParam;
            if (!active) {
                // Unlike commands 0x02 to 0x08, 0xAA starts learning even after a wrong code.
                startLearnMode(0xAA);
                break;
            }
            // messageParam is captured so the dialog lasts that many seconds even if setSubMode
            // changes it meanwhile. A value of 5 gives a five-second dialog, and 0 ends it at
            // once.
            final int finalInt = messageParam;
            AirConfig.sendRemoteMan(enoceanID, requestCommand);
            SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {
                @Override
                protected Void doInBackground() throws Exception {
                    firePropertyChange("progressInfo", null,
                            language.getProperty("TKO_SRCDO.IdentDevice.Text"));
                    firePropertyChange("indeterminate", null, Boolean.TRUE);
                    final long starttime = System.currentTimeMillis();
                    while (starttime + finalInt * 1000 > System
                            .currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            };
            ProgressDialog<Void, Integer> identDialog = new ProgressDialog<Void, Integer>(
                    Window.getWindows()[0],
                    language.getProperty("TKO_SRCDO.IdentDevice.Title"),
                    identTask, false);
            identDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
            identTask.execute();
            break;
        default:
            break;
        }
    }

    /**
     * Parses a learned-sensor telegram received from the physical device and
     * adds the sensor to the learnedDevices vector. The profile FF-FF-FF marks
     * the end of the configuration data.
     * 
     * @param argMessage
     *            the message received from the physical device
     * @param argProfile
     *            profile string of the sensor
     * @param argEnOceanID
     *            id of the sensor
     */
    public final void handleSensorTelegram(SensorMessage argMessage,
            String argProfile, long argEnOceanID) {

        // Moves the config-read deadline forward, as a config response does.
        lastTimestamp = System.currentTimeMillis();
        // Byte 13 holds the per-sensor flags and byte 12 the list position. Bit 2 selects channel
        // 2, bit 4 the destination check, bit 7 reversed operation.
        int settingsBlock = argMessage.getData()[13] & 0xFF;
        boolean channel = BitUtil.isBitSet(settingsBlock, 2);
        int priority = argMessage.getData()[12] & 0xFF;

        // FF-FF-FF ends the sensor list. Only this marker sets configReceived, which ends the wait
        // started by sendCommand(0x01).
        if ((argProfile.equals("ff-ff-ff")) || (argProfile.equals("FF-FF-FF"))) {
            configReceived = true;
        } else {
            boolean tempSensorType = BitUtil.isBitSet(settingsBlock, 0);
            boolean tempReversed = BitUtil.isBitSet(settingsBlock, 7);
            boolean checkDestination = BitUtil.isBitSet(settingsBlock, 4);

            EnoceanSensor sensor;
            String upperProfile;

            // The profile is upper-cased once, so "f6-02-01" takes the same branch as "F6-02-01",
            // and the sensor is stored with the upper-case text.
            if ((upperProfile = argProfile.toUpperCase()).equals("F6-02-01")
                    || upperProfile.equals("F6-02-02")
                    || upperProfile.equals("F6-03-01")
                    || upperProfile.equals("F6-03-02")) {

                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);
                boolean tempChannel = BitUtil.isBitSet(settingsBlock, 5);
                boolean tempButton = BitUtil.isBitSet(settingsBlock, 6);

                // Bit 0 picks the group, and bits 5 and 6 pick the type within it. With bit 0
                // clear, bit 5 gives 1 and its absence gives 0. With bit 0 set, bit 5 alone gives
                // 3, bits 5 and 6 give 2, neither gives 5, and bit 6 alone gives 4.
                // sendConfig encodes the exact inverse, so both tables must change
                // together.
                if (tempSensorType == false) {
                    if (tempChannel == false) {
                        sensor.setSensorType(0);
                    } else {
                        sensor.setSensorType(1);
                    }
                } else {
                    if (tempChannel && !tempButton) {
                        sensor.setSensorType(3);
                    } else if (tempChannel && tempButton) {
                        sensor.setSensorType(2);
                    } else if (!tempChannel && !tempButton) {
                        sensor.setSensorType(5);
                    } else if (!tempChannel && tempButton) {
                        sensor.setSensorType(4);
                    }
                }

                if (tempReversed) {
                    sensor.setReversedOperation(true);
                }

                // Bit 2 clear gives channel 1 and set gives channel 2. Each branch below repeats
                // this choice.
                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else if (upperProfile.equals("F6-04-01")) {

                // For F6-04-01, bit 3 set gives type 1 and clear gives type 0. sendConfig maps
                // both back to bit 3.
                boolean tempTypeB = BitUtil.isBitSet(settingsBlock, 3);
                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);
                if (tempTypeB) {
                    sensor.setSensorType(1);
                } else {
                    sensor.setSensorType(0);
                }

                if (tempReversed) {
                    sensor.setReversedOperation(true);
                }

                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else if (upperProfile.equals("F6-10-00")) {

                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);

                if (tempReversed) {
                    sensor.setReversedOperation(true);
                }

                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else if (upperProfile.equals("D5-00-01")) {

                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);
                // For D5-00-01, bit 1 gives type 1. Otherwise the type stays as the EnoceanSensor
                // constructor leaves it.
                if (BitUtil.isBitSet(settingsBlock, 1)) {
                    sensor.setSensorType(1);
                }

                if (tempReversed) {
                    sensor.setReversedOperation(true);
                }

                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else if (upperProfile.startsWith("A5-07")) {

                // A5-07 profiles use bit 3 the same way F6-04-01 does.
                boolean tempOccType = BitUtil.isBitSet(settingsBlock, 3);
                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);
                if (tempOccType) {
                    sensor.setSensorType(1);
                }

                if (tempReversed) {
                    sensor.setReversedOperation(true);
                }

                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else if ((upperProfile.startsWith("A5-02"))
                    || (upperProfile.startsWith("A5-04"))
                    || (upperProfile.startsWith("A5-08"))
                    || (upperProfile.startsWith("A5-10"))) {

                // For these profiles bit 0 gives type 2, which sendConfig writes back as bit 0.
                // Reversed operation is not read for them.
                boolean changeOver = BitUtil.isBitSet(settingsBlock, 0);
                sensor = new EnoceanSensor(argEnOceanID, upperProfile);
                sensor.setBooleanAt(0, checkDestination);
                if (changeOver) {
                    sensor.setSensorType(2);
                }

                if (channel == false) {
                    addLearnedDevice(priority, sensor, 1);
                } else {
                    addLearnedDevice(priority, sensor, 2);
                }

            } else {
                // Any other profile keeps only ID and profile. The destination-check and
                // reversed-operation bits are not applied.
                if (channel == false) {
                    addLearnedDevice(priority, new EnoceanSensor(
                            argEnOceanID, upperProfile), 1);
                } else {
                    addLearnedDevice(priority, new EnoceanSensor(
                            argEnOceanID, upperProfile), 2);
                }
            }
        }

        // The editor refreshes here only after the end marker. Each stored sensor has already
        // refreshed it through addLearnedDevice while visible.
        if (configReceived && visible) {
            AirConfig.refreshActiveEditor();
        }
    }

    public final void handleRssiTelegram(SensorMessage argMessage) {

        // The sensor ID is the 32 bits at bytes 5 to 8. An ID of 0xFFFFFFFF sets dataReceived,
        // which ends the 20 s wait started by sendCommand(0x08).
        final long tempEnOceanID = BitUtil.getLongBits(argMessage.getData(), 5 * 8, 32);
        // an ID of 0xFFFFFFFF marks the end of the data
        if (tempEnOceanID == 0xFFFFFFFFL) {
            dataReceived = true;
        } else {
            int[] tempRSSI = new int[10];
            // Ten signal readings follow the ID. Each is stored negated, so byte 0x4B (75) becomes
            // -75.
            tempRSSI[0] = ((argMessage.getData()[9] & 0xFF) * -1);
            tempRSSI[1] = ((argMessage.getData()[10] & 0xFF) * -1);
            tempRSSI[2] = ((argMessage.getData()[11] & 0xFF) * -1);
            tempRSSI[3] = ((argMessage.getData()[12] & 0xFF) * -1);
            tempRSSI[4] = ((argMessage.getData()[13] & 0xFF) * -1);
            tempRSSI[5] = ((argMessage.getData()[14] & 0xFF) * -1);
            tempRSSI[6] = ((argMessage.getData()[15] & 0xFF) * -1);
            tempRSSI[7] = ((argMessage.getData()[16] & 0xFF) * -1);
            tempRSSI[8] = ((argMessage.getData()[17] & 0xFF) * -1);
            tempRSSI[9] = ((argMessage.getData()[18] & 0xFF) * -1);

            // Each reading gets a new EnoceanSensor built from the ID alone, not a sensor from
            // learnedDevices.
            rssiReadings.add(new RssiSensor(new EnoceanSensor(tempEnOceanID),
                    tempRSSI));
        }
        if (dataReceived && visible) {
            AirConfig.refreshActiveEditor();
        }
    }

    public final void handleErrorTelegram(SensorMessage argMessage) {

        // The layout starts like the RSSI telegram: ID at bytes 5 to 8, and 0xFFFFFFFF ends the
        // same readout.
        final long tempEnOceanID = BitUtil.getLongBits(argMessage.getData(), 5 * 8, 32);
        if (tempEnOceanID == 0xFFFFFFFFL) {
            dataReceived = true;
        } else {
            // Two error codes at bytes 9 and 10 are turned into names and joined into one text of
            // the form "Error: first, second".
            int errorID1 = argMessage.getData()[9] & 0xFF;
            int errorID2 = argMessage.getData()[10] & 0xFF;

            String tempErrorString = "Error: " + BitUtil.errorName(errorID1) + ", "
                    + BitUtil.errorName(errorID2);
            errorReports.add(new ErrorSensor(new EnoceanSensor(tempEnOceanID),
                    tempErrorString));
        }
        if (dataReceived && visible) {
            AirConfig.refreshActiveEditor();
        }
    }

    /**
     * Channel 1 returns the live vector, so a caller's changes affect what sendConfig sends. Every
     * other channel gives null.
     */
    public final Vector<EnoceanSensor> getLearnedDevices(int argChannel) {
        switch (argChannel) {
        case 1:
            return learnedDevices;
        default:
            break;
        }
        return null;
    }

    private void addLearnedDevice(int priority, EnoceanSensor argSensor,
            int argChannel) {
        switch (argChannel) {
        case 1:
            // Priority is the list index the device reported. Within the current size the sensor
            // is inserted there and later ones shift. Beyond it, the sensor is appended. With 2
            // entries, priority 0 goes to the front and priority 7 lands at index 2.
            if (priority >= learnedDevices.size()) {
                learnedDevices.add(argSensor);
            } else {
                learnedDevices.add(priority, argSensor);
            }
            break;
        }
        // Every added sensor refreshes a visible editor, even in the middle of a list.
        if (visible) {
            AirConfig.refreshActiveEditor();
        }
    }

    @Override
    public final void copyFrom(SensorInfo argSmartDevice,
            boolean argCopySensors, boolean argAddSensors) {

        // The cast means only another SmartDeviceConfig can be passed. Any other SensorInfo throws
        // ClassCastException.
        SmartDeviceConfig argRelay = (SmartDeviceConfig) argSmartDevice;

        // The check runs only when the source knows its version and that version differs from this
        // one. Only an explicit No aborts; closing the dialog lets the copy go on.
        if ((argRelay.versionId != 0) && (versionId != argRelay.versionId)) {
            int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
                    language.getProperty("VersionMismatch.Text"),
                    language.getProperty("VersionMismatch.Titel"),
                    JOptionPane.YES_NO_OPTION);

            if (result == JOptionPane.NO_OPTION) {
                return;
            }
        }

        // All settings and the keys are copied. ID, description, label, version, state and runtime
        // flags stay as they are.
        repeater = argRelay.repeater;
        application = argRelay.application;
        a12_setpointOffset = argRelay.a12_setpointOffset;
        a12_operation_P = argRelay.a12_operation_P;
        a12_operation_I = argRelay.a12_operation_I;
        a12_hysteresis = argRelay.a12_hysteresis;
        a12_freezeProtection = argRelay.a12_freezeProtection;
        a12_pwmCycleTime = argRelay.a12_pwmCycleTime;
        a12_sp_correction_Eco = argRelay.a12_sp_correction_Eco;
        a12_sp_correction_Off = argRelay.a12_sp_correction_Off;
        a12_sp_correction_SB = argRelay.a12_sp_correction_SB;
        a12_basicSetpoint = argRelay.a12_basicSetpoint;
        a12_controller_type = argRelay.a12_controller_type;
        a12_power_on_status = argRelay.a12_power_on_status;
        a12_output_inverted = argRelay.a12_output_inverted;
        a12_sp_correction_during_non_comfort = argRelay.a12_sp_correction_during_non_comfort;
        a3_twilight_on_setpoint = argRelay.a3_twilight_on_setpoint;
        a3_twilight_off_setpoint = argRelay.a3_twilight_off_setpoint;
        a3_power_on_status = argRelay.a3_power_on_status;
        a3_output_inverted = argRelay.a3_output_inverted;
        a3_pir = argRelay.a3_pir;
        a3_visu = argRelay.a3_visu;
        a3_button0 = argRelay.a3_button0;
        a3_button1 = argRelay.a3_button1;
        a3_button0s = argRelay.a3_button0s;
        a3_button1s = argRelay.a3_button1s;
        a4_on_setPoint = argRelay.a4_on_setPoint;
        a4_off_setPoint = argRelay.a4_off_setPoint;
        a4_base_setpoint = argRelay.a4_base_setpoint;
        a4_sp_offset = argRelay.a4_sp_offset;
        a4_power_on_status = argRelay.a4_power_on_status;
        a4_output_inverted = argRelay.a4_output_inverted;
        a5_hc_changeovertemp = argRelay.a5_hc_changeovertemp;
        a5h_setpointOffset = argRelay.a5h_setpointOffset;
        a5h_basicSetpoint = argRelay.a5h_basicSetpoint;
        a5h_operation_P = argRelay.a5h_operation_P;
        a5h_operation_I = argRelay.a5h_operation_I;
        a5h_min_limit = argRelay.a5h_min_limit;
        a5h_max_limit = argRelay.a5h_max_limit;
        a5h_pwmCycleTime = argRelay.a5h_pwmCycleTime;
        a5h_power_on_status = argRelay.a5h_power_on_status;
        a5h_sp_correction_Eco = argRelay.a5h_sp_correction_Eco;
        a5h_sp_correction_Off = argRelay.a5h_sp_correction_Off;
        a5h_sp_correction_SB = argRelay.a5h_sp_correction_SB;
        a5h_output_inverted = argRelay.a5h_output_inverted;
        a5c_setpointOffset = argRelay.a5c_setpointOffset;
        a5c_basicSetpoint = argRelay.a5c_basicSetpoint;
        a5c_operation_P = argRelay.a5c_operation_P;
        a5c_operation_I = argRelay.a5c_operation_I;
        a5c_min_limit = argRelay.a5c_min_limit;
        a5c_max_limit = argRelay.a5c_max_limit;
        a5c_pwmCycleTime = argRelay.a5c_pwmCycleTime;
        a5c_power_on_status = argRelay.a5c_power_on_status;
        a5c_sp_correction_Eco = argRelay.a5c_sp_correction_Eco;
        a5c_sp_correction_Off = argRelay.a5c_sp_correction_Off;
        a5c_sp_correction_SB = argRelay.a5c_sp_correction_SB;
        a5c_output_inverted = argRelay.a5c_output_inverted;
        a5_hFreezeProtection = argRelay.a5_hFreezeProtection;
        a5_controller_type = argRelay.a5_controller_type;
        a5_sp_correction_during_non_comfort = argRelay.a5_sp_correction_during_non_comfort;
        a5PipesFlag = argRelay.a5PipesFlag;
        a6_temp_on_condition = argRelay.a6_temp_on_condition;
        a6_temp_on_value = argRelay.a6_temp_on_value;
        a6_temp_off_condition = argRelay.a6_temp_off_condition;
        a6_temp_off_value = argRelay.a6_temp_off_value;
        a6_lux_on_condition = argRelay.a6_lux_on_condition;
        a6_lux_on_value = argRelay.a6_lux_on_value;
        a6_lux_off_condition = argRelay.a6_lux_off_condition;
        a6_lux_off_value = argRelay.a6_lux_off_value;
        a6_co_on_condition = argRelay.a6_co_on_condition;
        a6_co_on_value = argRelay.a6_co_on_value;
        a6_co_off_condition = argRelay.a6_co_off_condition;
        a6_co_off_value = argRelay.a6_co_off_value;
        a6_rh_on_condition = argRelay.a6_rh_on_condition;
        a6_rh_on_value = argRelay.a6_rh_on_value;
        a6_rh_off_condition = argRelay.a6_rh_off_condition;
        a6_rh_off_value = argRelay.a6_rh_off_value;
        a6_window_on_condition = argRelay.a6_window_on_condition;
        a6_window_off_condition = argRelay.a6_window_off_condition;
        a6_power_on_status = argRelay.a6_power_on_status;
        a6_output_inverted = argRelay.a6_output_inverted;
        ptm_delay_on = argRelay.ptm_delay_on;
        ptm_delay_off = argRelay.ptm_delay_off;
        sensor_missing_signal = argRelay.sensor_missing_signal;
        security = argRelay.security;
        crc = argRelay.crc;
        monitor_sensor_comm = argRelay.monitor_sensor_comm;
        output_status_transmit = argRelay.output_status_transmit;
        service_telegram = argRelay.service_telegram;
        occ_sensor_auto_on = argRelay.occ_sensor_auto_on;
        stairway_ctrl = argRelay.stairway_ctrl;
        key1 = argRelay.key1;
        key2 = argRelay.key2;
        key3 = argRelay.key3;

        // With argAddSensors, every local sensor whose ID also appears in the source is removed,
        // then all source sensors are appended in source order. Local A, B and source B2, C give
        // A, B2, C. The sensor objects are shared, not copied.
        if (argCopySensors) {
            if (argAddSensors) {
                for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
                    int x = 0;
                    while (x < learnedDevices.size()) {
                        if (learnedDevices.get(x).getEnoceanId() == argRelay.learnedDevices
                                .get(i).getEnoceanId()) {
                            learnedDevices.remove(x);
                        } else {
                            x++;
                        }
                    }
                }
                for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
                    learnedDevices.add(argRelay.learnedDevices.get(i));
                }
            } else {
                // Without argAddSensors the vector itself is shared, so later edits to either
                // device's list show in both.
                learnedDevices = argRelay.learnedDevices;
            }
        }
    }

    @Override
    public final void sendConfig(boolean argSkipSetToLRN) {

        // A preset device, when one is set, is merged in first with sensor adding. Its settings
        // override this device's own on every send, retries included.
        if (DeviceVectors.srcDoDevice != null) {
            copyFrom(DeviceVectors.srcDoDevice, true, true);
        }

        // Saved before sending, as customPath/SRCDO/0x<hex ID>.xml, so the file holds what is
        // about to be sent.
        if (AppSettings.customPath != null) {
            ConfigFiles.saveToFolder(this, AppSettings.customPath
                    + "/SRCDO", "0x" + getEnoceanIdString() + ".xml");
        }

        state = 0;
        // If the device is not active and learning is allowed, startLearnMode(0xFF) comes back
        // here with false once the device answers. With argSkipSetToLRN, a device that is not
        // active fails at once with state 2, so the retry path never starts another learn
        // request; the -1 ID, which never becomes active, is sent to directly.
        if (!active && !argSkipSetToLRN) {
            startLearnMode(0xFF);
            return;
        } else if (!active && enoceanID != -1) {
            state = 2;
            return;
        }
        // These are reset before the worker starts. ackCount and allSent are changed from outside
        // by acknowledgeLearnedSensor and acknowledgeConfig while it runs.
        sentCount = 0;
        ackCount = 0;
        allSent = false;

        // The worker builds the config message for the current application and sends it. After 3 s
        // it sends one telegram per learned sensor with 1 s pauses, then checks the
        // acknowledgements.
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {
                int tempInt = 0;

                byte[] lrnMSG = new byte[14];

                byte[] cfgMSG = null;

                switch (application) {
                case 0x01:
                case 0x02:
                    // Applications 1 and 2 use 30 bytes: the shared header with 0x01 in byte 4,
                    // values at the offsets parseConfigResponse reads, reserved bytes as 0 and the
                    // keys last.
                    cfgMSG = new byte[30];
                    cfgMSG[0] = (byte) 0x02;
                    cfgMSG[1] = (byte) deviceType;
                    cfgMSG[2] = (byte) 0x00;
                    cfgMSG[3] = (byte) 0x02;
                    cfgMSG[4] = (byte) 0x01;
                    cfgMSG[5] = (byte) application;
                    cfgMSG[6] = (byte) a12_setpointOffset;
                    cfgMSG[7] = (byte) a12_operation_P;
                    cfgMSG[8] = (byte) a12_operation_I;
                    cfgMSG[9] = (byte) a12_hysteresis;
                    cfgMSG[10] = (byte) 0x00;
                    cfgMSG[11] = (byte) a12_freezeProtection;
                    cfgMSG[12] = (byte) a12_pwmCycleTime;
                    cfgMSG[13] = (byte) ptm_delay_on;
                    cfgMSG[14] = (byte) ptm_delay_off;
                    cfgMSG[15] = (byte) 0x00;
                    cfgMSG[16] = (byte) 0x00;
                    cfgMSG[17] = (byte) 0x00;
                    cfgMSG[18] = (byte) 0x00;
                    cfgMSG[19] = (byte) 0x00;
                    cfgMSG[20] = (byte) 0x00;
                    cfgMSG[21] = (byte) a12_sp_correction_SB;
                    cfgMSG[22] = (byte) a12_sp_correction_Eco;
                    cfgMSG[23] = (byte) a12_sp_correction_Off;
                    cfgMSG[24] = (byte) a12_basicSetpoint;
                    // Worked example: repeater 1, output status on and controller type 1 set bits
                    // 1, 2 and 5, giving 0x26. parseConfigResponse reads that back as the same
                    // three settings.
                    switch (repeater) {
                    case 1:
                        tempInt = BitUtil.setBit(0, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(0, 0);
                        break;
                    default:
                        break;
                    }
                    if (output_status_transmit) {
                        tempInt = BitUtil.setBit(tempInt, 2);
                    }
                    if (a12_output_inverted) {
                        tempInt = BitUtil.setBit(tempInt, 3);
                    }
                    if (stairway_ctrl) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (a12_controller_type == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (crc) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (security) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[25] = (byte) tempInt;
                    tempInt = 0;
                    // The second settings byte is rebuilt from 0, and bit 0 is always left clear.
                    if (occ_sensor_auto_on) {
                        tempInt = BitUtil.setBit(0, 1);
                    }
                    switch (a12_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    if (service_telegram) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (sensor_missing_signal == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (monitor_sensor_comm) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (a12_sp_correction_during_non_comfort) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[26] = (byte) tempInt;
                    cfgMSG[27] = (byte) key3;
                    cfgMSG[28] = (byte) key2;
                    cfgMSG[29] = (byte) key1;
                    break;
                case 0x03:
                    // Application 3 uses 25 bytes. Twilight setpoints go out low byte first: 750
                    // (0x02EE) becomes 0xEE at byte 8 and 0x02 at byte 9.
                    cfgMSG = new byte[25];
                    cfgMSG[0] = (byte) 0x02;
                    cfgMSG[1] = (byte) deviceType;
                    cfgMSG[2] = (byte) 0x00;
                    cfgMSG[3] = (byte) 0x02;
                    cfgMSG[4] = (byte) 0x01;
                    cfgMSG[5] = (byte) application;
                    cfgMSG[7] = (byte) (a3_twilight_on_setpoint >> 8);
                    cfgMSG[6] = (byte) a3_twilight_on_setpoint;
                    cfgMSG[9] = (byte) (a3_twilight_off_setpoint >> 8);
                    cfgMSG[8] = (byte) a3_twilight_off_setpoint;
                    // Each byte carries the second-button value in its high 4 bits and the
                    // button value in its low 4 bits, matching the read side.
                    cfgMSG[10] = (byte) ((BitUtil.readBits(a3_button0s, 4, 0) << 4) | BitUtil.readBits(a3_button0, 4, 0));
                    cfgMSG[11] = (byte) ((BitUtil.readBits(a3_button1s, 4, 0) << 4) | BitUtil.readBits(a3_button1, 4, 0));
                    cfgMSG[12] = (byte) ptm_delay_on;
                    cfgMSG[13] = (byte) ptm_delay_off;
                    cfgMSG[14] = (byte) 0x00;
                    cfgMSG[15] = (byte) 0x00;
                    cfgMSG[16] = (byte) 0x00;
                    cfgMSG[17] = (byte) 0x00;
                    cfgMSG[18] = (byte) 0x00;
                    cfgMSG[19] = (byte) 0x00;
                    switch (repeater) {
                    case 1:
                        tempInt = BitUtil.setBit(0, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(0, 0);
                        break;
                    default:
                        break;
                    }
                    if (output_status_transmit) {
                        tempInt = BitUtil.setBit(tempInt, 2);
                    }
                    if (a3_output_inverted) {
                        tempInt = BitUtil.setBit(tempInt, 3);
                    }
                    if (stairway_ctrl) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (a3_visu) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (crc) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (security) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[20] = (byte) tempInt;
                    tempInt = 0;
                    if (occ_sensor_auto_on) {
                        tempInt = BitUtil.setBit(0, 1);
                    }
                    switch (a3_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    if (service_telegram) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (sensor_missing_signal == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (monitor_sensor_comm) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (a3_pir) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[21] = (byte) tempInt;
                    cfgMSG[22] = (byte) key3;
                    cfgMSG[23] = (byte) key2;
                    cfgMSG[24] = (byte) key1;
                    break;
                case 0x04:
                    // Application 4 uses 23 bytes, with settings bytes at 18 and 19 and keys at 20
                    // to 22.
                    cfgMSG = new byte[23];
                    cfgMSG[0] = (byte) 0x02;
                    cfgMSG[1] = (byte) deviceType;
                    cfgMSG[2] = (byte) 0x00;
                    cfgMSG[3] = (byte) 0x02;
                    cfgMSG[4] = (byte) 0x01;
                    cfgMSG[5] = (byte) application;
                    cfgMSG[6] = (byte) a4_on_setPoint;
                    cfgMSG[7] = (byte) a4_off_setPoint;
                    cfgMSG[8] = (byte) a4_base_setpoint;
                    cfgMSG[9] = (byte) a4_sp_offset;
                    cfgMSG[10] = (byte) ptm_delay_on;
                    cfgMSG[11] = (byte) ptm_delay_off;
                    cfgMSG[12] = (byte) 0x00;
                    cfgMSG[13] = (byte) 0x00;
                    cfgMSG[14] = (byte) 0x00;
                    cfgMSG[15] = (byte) 0x00;
                    cfgMSG[16] = (byte) 0x00;
                    cfgMSG[17] = (byte) 0x00;
                    switch (repeater) {
                    case 1:
                        tempInt = BitUtil.setBit(0, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(0, 0);
                        break;
                    default:
                        break;
                    }
                    if (output_status_transmit) {
                        tempInt = BitUtil.setBit(tempInt, 2);
                    }
                    if (a4_output_inverted) {
                        tempInt = BitUtil.setBit(tempInt, 3);
                    }
                    if (stairway_ctrl) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (crc) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (security) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[18] = (byte) tempInt;
                    tempInt = 0;
                    if (occ_sensor_auto_on) {
                        tempInt = BitUtil.setBit(0, 1);
                    }
                    switch (a4_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    if (service_telegram) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (sensor_missing_signal == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (monitor_sensor_comm) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    cfgMSG[19] = (byte) tempInt;
                    cfgMSG[20] = (byte) key3;
                    cfgMSG[21] = (byte) key2;
                    cfgMSG[22] = (byte) key1;
                    break;
                case 0x05:
                    // Application 5 uses 44 bytes: block flag bytes at 13 and 24, reserved bytes
                    // 29 and 33 to 38, settings at 39 and 40, keys at 41 to 43.
                    cfgMSG = new byte[44];
                    cfgMSG[0] = (byte) 0x02;
                    cfgMSG[1] = (byte) deviceType;
                    cfgMSG[2] = (byte) 0x00;
                    cfgMSG[3] = (byte) 0x02;
                    cfgMSG[4] = (byte) 0x01;
                    cfgMSG[5] = (byte) application;
                    cfgMSG[6] = (byte) a5h_setpointOffset;
                    cfgMSG[7] = (byte) a5h_basicSetpoint;
                    cfgMSG[8] = (byte) a5h_operation_P;
                    cfgMSG[9] = (byte) a5h_operation_I;
                    cfgMSG[10] = (byte) a5h_min_limit;
                    cfgMSG[11] = (byte) a5h_max_limit;
                    cfgMSG[12] = (byte) a5h_pwmCycleTime;
                    if (a5h_output_inverted) {
                        tempInt = BitUtil.setBit(0, 0);
                    }
                    switch (a5h_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 1);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    cfgMSG[13] = (byte) tempInt;
                    // tempInt is reset after each packed byte so bits never carry over into the
                    // next one.
                    tempInt = 0;
                    cfgMSG[14] = (byte) a5h_sp_correction_SB;
                    cfgMSG[15] = (byte) a5h_sp_correction_Eco;
                    cfgMSG[16] = (byte) a5h_sp_correction_Off;
                    cfgMSG[17] = (byte) a5c_setpointOffset;
                    cfgMSG[18] = (byte) a5c_basicSetpoint;
                    cfgMSG[19] = (byte) a5c_operation_P;
                    cfgMSG[20] = (byte) a5c_operation_I;
                    cfgMSG[21] = (byte) a5c_min_limit;
                    cfgMSG[22] = (byte) a5c_max_limit;
                    cfgMSG[23] = (byte) a5c_pwmCycleTime;
                    if (a5c_output_inverted) {
                        tempInt = BitUtil.setBit(0, 0);
                    }
                    switch (a5c_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 1);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    cfgMSG[24] = (byte) tempInt;
                    tempInt = 0;
                    cfgMSG[25] = (byte) a5c_sp_correction_SB;
                    cfgMSG[26] = (byte) a5c_sp_correction_Eco;
                    cfgMSG[27] = (byte) a5c_sp_correction_Off;
                    cfgMSG[28] = (byte) a5_hc_changeovertemp;
                    cfgMSG[29] = (byte) 0x00;
                    cfgMSG[30] = (byte) a5_hFreezeProtection;
                    cfgMSG[31] = (byte) ptm_delay_on;
                    cfgMSG[32] = (byte) ptm_delay_off;
                    cfgMSG[33] = (byte) 0x00;
                    cfgMSG[34] = (byte) 0x00;
                    cfgMSG[35] = (byte) 0x00;
                    cfgMSG[36] = (byte) 0x00;
                    cfgMSG[37] = (byte) 0x00;
                    cfgMSG[38] = (byte) 0x00;
                    // Bit 3 of byte 39 stays clear in this layout, because output inversion is
                    // kept per block.
                    switch (repeater) {
                    case 1:
                        tempInt = BitUtil.setBit(0, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(0, 0);
                        break;
                    default:
                        break;
                    }
                    if (output_status_transmit) {
                        tempInt = BitUtil.setBit(tempInt, 2);
                    }
                    if (stairway_ctrl) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (a5_controller_type == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (crc) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (security) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[39] = (byte) tempInt;
                    tempInt = 0;
                    if (a5PipesFlag == 1) {
                        tempInt = BitUtil.setBit(0, 0);
                    }
                    if (occ_sensor_auto_on) {
                        tempInt = BitUtil.setBit(tempInt, 1);
                    }
                    if (service_telegram) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (sensor_missing_signal == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (monitor_sensor_comm) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (a5_sp_correction_during_non_comfort) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[40] = (byte) tempInt;
                    cfgMSG[41] = (byte) key3;
                    cfgMSG[42] = (byte) key2;
                    cfgMSG[43] = (byte) key1;
                    break;
                case 0x06:
                    // Application 6 uses 43 bytes: settings bytes at 38 and 39, keys at 40 to 42.
                    cfgMSG = new byte[43];
                    cfgMSG[0] = (byte) 0x02;
                    cfgMSG[1] = (byte) deviceType;
                    cfgMSG[2] = (byte) 0x00;
                    cfgMSG[3] = (byte) 0x02;
                    cfgMSG[4] = (byte) 0x01;
                    cfgMSG[5] = (byte) application;
                    cfgMSG[6] = (byte) a6_temp_on_condition;
                    // Temperatures go out as tenths cut toward zero, low byte first: 21.5 becomes
                    // 215, sent as 0xD7 then 0x00, and 21.57 also becomes 215.
                    int dummy = (int) (a6_temp_on_value * 10);
                    cfgMSG[8] = (byte) (dummy >> 8);
                    cfgMSG[7] = (byte) dummy;
                    cfgMSG[9] = (byte) a6_temp_off_condition;
                    dummy = (int) (a6_temp_off_value * 10);
                    cfgMSG[11] = (byte) (dummy >> 8);
                    cfgMSG[10] = (byte) dummy;
                    cfgMSG[12] = (byte) a6_lux_on_condition;
                    // Lux and CO values go out as 16 bits, low byte first, so anything above 65535
                    // loses its upper bits.
                    dummy = a6_lux_on_value;
                    cfgMSG[14] = (byte) (dummy >> 8);
                    cfgMSG[13] = (byte) dummy;
                    cfgMSG[15] = (byte) a6_lux_off_condition;
                    dummy = a6_lux_off_value;
                    cfgMSG[17] = (byte) (dummy >> 8);
                    cfgMSG[16] = (byte) dummy;
                    cfgMSG[18] = (byte) a6_co_on_condition;
                    dummy = a6_co_on_value;
                    cfgMSG[20] = (byte) (dummy >> 8);
                    cfgMSG[19] = (byte) dummy;
                    cfgMSG[21] = (byte) a6_co_off_condition;
                    dummy = a6_co_off_value;
                    cfgMSG[23] = (byte) (dummy >> 8);
                    cfgMSG[22] = (byte) dummy;
                    cfgMSG[24] = (byte) a6_rh_on_condition;
                    cfgMSG[25] = (byte) a6_rh_on_value;
                    cfgMSG[26] = (byte) a6_rh_off_condition;
                    cfgMSG[27] = (byte) a6_rh_off_value;
                    cfgMSG[28] = (byte) a6_window_on_condition;
                    cfgMSG[29] = (byte) a6_window_off_condition;
                    cfgMSG[30] = (byte) ptm_delay_on;
                    cfgMSG[31] = (byte) ptm_delay_off;
                    cfgMSG[32] = (byte) 0x00;
                    cfgMSG[33] = (byte) 0x00;
                    cfgMSG[34] = (byte) 0x00;
                    cfgMSG[35] = (byte) 0x00;
                    cfgMSG[36] = (byte) 0x00;
                    cfgMSG[37] = (byte) 0x00;
                    switch (repeater) {
                    case 1:
                        tempInt = BitUtil.setBit(0, 1);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(0, 0);
                        break;
                    default:
                        break;
                    }
                    if (output_status_transmit) {
                        tempInt = BitUtil.setBit(tempInt, 2);
                    }
                    if (a6_output_inverted) {
                        tempInt = BitUtil.setBit(tempInt, 3);
                    }
                    if (stairway_ctrl) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (crc) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    if (security) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }
                    cfgMSG[38] = (byte) tempInt;
                    tempInt = 0;
                    if (occ_sensor_auto_on) {
                        tempInt = BitUtil.setBit(0, 1);
                    }
                    switch (a6_power_on_status) {
                    case 0:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        break;
                    case 2:
                        tempInt = BitUtil.setBit(tempInt, 3);
                        tempInt = BitUtil.setBit(tempInt, 2);
                        break;
                    default:
                        break;
                    }
                    if (service_telegram) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }
                    if (sensor_missing_signal == 1) {
                        tempInt = BitUtil.setBit(tempInt, 5);
                    }
                    if (monitor_sensor_comm) {
                        tempInt = BitUtil.setBit(tempInt, 6);
                    }
                    cfgMSG[39] = (byte) tempInt;
                    cfgMSG[40] = (byte) key3;
                    cfgMSG[41] = (byte) key2;
                    cfgMSG[42] = (byte) key1;
                    break;
                default:
                    break;
                }

                // Progress step 1 marks the config message. Sensor i later reports step i + 3,
                // against the maximum of 3 + list size set on the dialog.
                firePropertyChange("progressInfo", null,
                        language.getProperty("TKO_SRCDO.SendConfig.Text1"));
                firePropertyChange("progress", null, 1);
                AirConfig.sendRemoteMan(enoceanID, cfgMSG);

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sensor telegram: header with 0x03 in byte 4, profile at 5 to 7, ID at 8 to 11,
                // list index at 12, flags at 13.
                lrnMSG[0] = (byte) 0x02;
                lrnMSG[1] = (byte) deviceType;
                lrnMSG[2] = (byte) 0x00;
                lrnMSG[3] = (byte) 0x02;
                lrnMSG[4] = (byte) 0x03;

                for (int i = 0; i < learnedDevices.size(); i++) {

                    boolean send = true;
                    // Flags start from 0 with bit 2 clear, so every telegram sent here names
                    // channel 1.
                    tempInt = BitUtil.clearBit(0, 2);

                    // A "4BS" entry is neither parsed nor sent, but its index still counts, so
                    // later sensors keep their list position as priority.
                    if (learnedDevices.get(i).getProfile().equals("4BS")) {
                        send = false;
                    } else {
                        // Bit 4 is set by either the destination-check flag or the heartbeat check
                        // further down; both map to the same bit.
                        if (learnedDevices.get(i).getBooleanAt(0)) {
                            tempInt = BitUtil.setBit(tempInt, 4);
                        }

                        if (learnedDevices.get(i).getProfile().startsWith("F6-02")
                                || learnedDevices.get(i).getProfile().startsWith("F6-03")) {
                            switch (learnedDevices.get(i).getSensorType()) {
                            case 1:
                                tempInt = BitUtil.setBit(tempInt, 5);
                                break;
                            case 2:
                                tempInt = BitUtil.setBit(tempInt, 0);
                                tempInt = BitUtil.setBit(tempInt, 5);
                                tempInt = BitUtil.setBit(tempInt, 6);
                                break;
                            case 3:
                                tempInt = BitUtil.setBit(tempInt, 0);
                                tempInt = BitUtil.setBit(tempInt, 5);
                                break;
                            case 4:
                                tempInt = BitUtil.setBit(tempInt, 0);
                                tempInt = BitUtil.setBit(tempInt, 6);
                                break;
                            case 5:
                                tempInt = BitUtil.setBit(tempInt, 0);
                                break;
                            default:
                                break;
                            }
                        } else if (learnedDevices.get(i).getProfile().startsWith("D5-00")) {
                            switch (learnedDevices.get(i).getSensorType()) {
                            case 1:
                                tempInt = BitUtil.setBit(tempInt, 1);
                                break;
                            default:
                                break;
                            }
                        } else if (learnedDevices.get(i).getProfile().startsWith("F6-04")) {
                            // For F6-04 and A5-07 profiles only types 0 and 1 touch bit 3.
                            switch (learnedDevices.get(i).getSensorType()) {
                            case 0:
                                tempInt = BitUtil.clearBit(tempInt, 3);
                                break;
                            case 1:
                                tempInt = BitUtil.setBit(tempInt, 3);
                                break;
                            default:
                                break;
                            }
                        } else if (learnedDevices.get(i).getProfile().startsWith("A5-07")) {
                            switch (learnedDevices.get(i).getSensorType()) {
                            case 0:
                                tempInt = BitUtil.clearBit(tempInt, 3);
                                break;
                            case 1:
                                tempInt = BitUtil.setBit(tempInt, 3);
                                break;
                            default:
                                break;
                            }
                        } else if ((learnedDevices.get(i).getProfile()
                                .startsWith("A5-02"))
                                || (learnedDevices.get(i).getProfile()
                                        .startsWith("A5-04"))
                                || (learnedDevices.get(i).getProfile()
                                        .startsWith("A5-08"))
                                || (learnedDevices.get(i).getProfile()
                                        .startsWith("A5-10"))) {
                            // For these profiles type 1 sets bit 1 and type 2 sets bit 0.
                            switch (learnedDevices.get(i).getSensorType()) {
                            case 1:
                                tempInt = BitUtil.setBit(tempInt, 1);
                                break;
                            case 2:
                                tempInt = BitUtil.setBit(tempInt, 0);
                                break;
                            default:
                                break;
                            }
                        }

                        // The profile must be "XX-XX-XX" in hex: "A5-02-05" yields 0xA5, 0x02,
                        // 0x05. Any other form throws inside the worker and ends it there.
                        lrnMSG[5] = (byte) Integer.parseInt(learnedDevices
                                .get(i).getProfile().substring(0, 2), 16);
                        lrnMSG[6] = (byte) Integer.parseInt(learnedDevices
                                .get(i).getProfile().substring(3, 5), 16);
                        lrnMSG[7] = (byte) Integer.parseInt(learnedDevices
                                .get(i).getProfile().substring(6), 16);
                    }

                    if (learnedDevices.get(i).isReversedOperation()) {
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }

                    if (learnedDevices.get(i).isCheckHeartBeat()) {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }

                    if (send) {
                        // The ID is written as an 8-byte big-endian long and its low four bytes
                        // are kept, so 0x01A2B3C4 goes out as 01, A2, B3, C4.
                        byte[] sensorID = ByteBuffer.allocate(Long.SIZE / 8)
                                .putLong(learnedDevices.get(i).getEnoceanId())
                                .array();

                        lrnMSG[8] = sensorID[4];
                        lrnMSG[9] = sensorID[5];
                        lrnMSG[10] = sensorID[6];
                        lrnMSG[11] = sensorID[7];
                        // The list index goes out as one byte, so only indices up to 255 keep
                        // their value.
                        lrnMSG[12] = (byte) i;
                        lrnMSG[13] = (byte) tempInt;

                        firePropertyChange(
                                "progressInfo",
                                null,
                                language
                                        .getProperty("TKO_SRCDO.SendConfig.Text2")
                                        + learnedDevices.get(i).getEnoceanId());
                        firePropertyChange("progress", null, i + 3);
                        // Each telegram sent here expects one acknowledgeLearnedSensor call before
                        // success can be reported.
                        sentCount++;
                        AirConfig.sendRemoteMan(enoceanID, lrnMSG);

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        firePropertyChange(
                                "progressInfo",
                                null,
                                language
                                        .getProperty("TKO_SRCDO.SendConfig.Text3")
                                        + learnedDevices.get(i).getEnoceanId());
                        firePropertyChange("progress", null, i + 3);
                    }
                }

                // Success needs acknowledgeConfig and at least as many acks as sensor telegrams sent.
                // With no sensors sent, sentCount is 0 and only allSent matters.
                if ((allSent) && (sentCount - ackCount <= 0)) {
                    firePropertyChange("progressInfo", null,
                            language.getProperty("TKO_SRCDO.SendConfig.Text4"));

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // On success command 0x00 follows after one second, and state 1 is set once
                    // the dialog has been told the task is done.
                    sendCommand(0x00);

                    firePropertyChange("state", null,
                            StateValue.DONE);
                    state = 1;
                    return null;
                }
                String message = language
                        .getProperty("TKO_SRCDO.SendConfig.Text7");
                // The worker waits up to three more seconds, adding one dot per second, for
                // acknowledgements that are still missing.
                int secondsWaited = 0;
                while (((!allSent) || (sentCount - ackCount > 0))
                        && (secondsWaited < 3)) {
                    message += ".";
                    firePropertyChange("progressInfo", null, message);
                    secondsWaited++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if ((allSent) && (sentCount - ackCount <= 0)) {
                    firePropertyChange("progressInfo", null,
                            language.getProperty("TKO_SRCDO.SendConfig.Text4"));

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    sendCommand(0x00);

                    firePropertyChange("state", null,
                            StateValue.DONE);
                    state = 1;
                    return null;
                } else {
                    firePropertyChange("state", null,
                            StateValue.DONE);
                    // In bulk mode no question is asked. Otherwise Yes restarts sendConfig with
                    // argSkipSetToLRN true, which merges the preset and saves again but never
                    // starts a new learn. No or closing the dialog sets state 2.
                    if (!bulkConfig
                            && JOptionPane
                                    .showConfirmDialog(
                                            AirConfig.getMainFrame(),
                                            language.getProperty("TKO_SRCDO.SendConfig.Text6"),
                                            language.getProperty("TKO_SRCDO.SendConfig.Text5"),
                                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        sendConfig(true);
                    } else {
                        state = 2;
                    }
                }
                return null;
            }
        };
        ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(
                Window.getWindows()[0],
                language.getProperty("TKO_SRCDO.SendConfig.Title"), task,
                false);
        // The progress maximum comes from the list size at call time.
        dialog.setProgressMax(3 + learnedDevices.size());
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
        return;
    }

    @Override
    public final void touch() {
        // Each call restarts the one-second highlight: the old timer is stopped and a new one
        // created, so flashing ends one second after the latest touch.
        flashing = true;
        SensorListPane.refreshList();
        if (flashTimer != null) {
            flashTimer.stop();
        }
        flashTimer = new javax.swing.Timer(1000, this);
        flashTimer.start();
    }

    @Override
    public final boolean isTeachIn() {
        return flashing;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only this device's current timer ends the highlight. Stopping it after the first tick
        // makes it fire once.
        if (e.getSource().equals(flashTimer)) {
            flashing = false;
            SensorListPane.refreshList();
            flashTimer.stop();
        }
    }

    @Override
    public final void setSubMode(int argInt) {
        messageParam = argInt;
    }

    public final String getVersionString() {
        return versionString;
    }

    @Override
    public final void acknowledgeConfig() {
        // Called when the device confirms the config. sendConfig's worker needs it before it can
        // report success.
        allSent = true;
    }

    @Override
    public final void acknowledgeLearnedSensor() {
        // Called once per acknowledged sensor telegram. sendConfig compares the total with
        // sentCount.
        ackCount++;
    }

    public final void clearLearnedDevices() {
        // Empties the live vector in place, so callers holding it from getLearnedDevices see the
        // empty list as well.
        learnedDevices.removeAllElements();
    }

    @Override
    public final int getStatus() {
        return state;
    }

    @Override
    public final void setConfiguring(boolean inBulkConfig) {
        this.bulkConfig = inBulkConfig;
    }

    public final int getA12PowerOnStatus() {
        return a12_power_on_status;
    }

    public final void setA12PowerOnStatus(int a12_power_on_status) {
        this.a12_power_on_status = a12_power_on_status;
    }

    public final int getA4PowerOnStatus() {
        return a4_power_on_status;
    }

    public final void setA4PowerOnStatus(int a4_power_on_status) {
        this.a4_power_on_status = a4_power_on_status;
    }

    public final boolean isA4OutputInverted() {
        return a4_output_inverted;
    }

    public final void setA4OutputInverted(boolean a4_output_inverted) {
        this.a4_output_inverted = a4_output_inverted;
    }

    @Override
    public final int getMessageID() {
        return 401;
    }

    @Override
    public final void setIdChanged(boolean argSuccess) {
    }

    public final Vector<RssiSensor> getRssiReadings() {
        return rssiReadings;
    }

    public final Vector<ErrorSensor> getErrorReports() {
        return errorReports;
    }

    @Override
    public final boolean isAutoReadSkipped() {
        return autoReadDone;
    }

    @Override
    public final void setConfigReadDeclined(boolean argSkipAutoRead) {
        autoReadDone = true;
    }

    @Override
    public final int getManufacturerID() {
        // Same value as byte 0 of every request built here.
        return 0x02;
    }

    public final void setVisible(boolean argIsVisible) {
        this.visible = argIsVisible;
    }

    @Override
    public final int getMessageLimit() {
        // Returns deviceType, which fills byte 1 of every request.
        return deviceType;
    }

    @Override
    public final String getProfileName() {
        return "SRCDO";
    }

    /**
     * Restores defaults for every setting and empties the learned list. ID, descriptions, keys,
     * application and runtime flags keep their values.
     */
    public final void resetToDefaults() {
        security = false;
        crc = false;
        monitor_sensor_comm = false;
        sensor_missing_signal = 1;
        service_telegram = false;
        output_status_transmit = false;
        repeater = 0;
        occ_sensor_auto_on = false;
        stairway_ctrl = false;
        ptm_delay_on = 0;
        ptm_delay_off = 0;
        a12_controller_type = 1;
        a12_output_inverted = false;
        a12_setpointOffset = 0;
        a12_operation_P = 10;
        a12_operation_I = 300;
        a12_hysteresis = 0;
        a12_freezeProtection = 8;
        a12_pwmCycleTime = 20;
        // Power-on statuses reset to 1, the value that sendConfig sends with neither power-on bit
        // set.
        a12_power_on_status = 1;
        a12_sp_correction_during_non_comfort = false;
        a12_basicSetpoint = 1;
        a12_sp_correction_Eco = 0;
        a12_sp_correction_Off = 0;
        a12_sp_correction_SB = 0;
        a3_twilight_on_setpoint = 300;
        a3_twilight_off_setpoint = 750;
        a3_output_inverted = false;
        a3_pir = false;
        a3_visu = false;
        a3_button0 = 0;
        a3_button1 = 0;
        a3_button0s = 0;
        a3_button1s = 0;
        a3_power_on_status = 1;
        a4_on_setPoint = 60;
        a4_off_setPoint = 20;
        a4_base_setpoint = 40;
        a4_sp_offset = 0;
        a4_output_inverted = false;
        a4_power_on_status = 1;
        a5_controller_type = 1;
        a5_sp_correction_during_non_comfort = false;
        a5_hFreezeProtection = 8;
        a5PipesFlag = 0;
        a5_hc_changeovertemp = 22;
        a5h_output_inverted = false;
        a5h_setpointOffset = 0;
        a5h_operation_P = 10;
        a5h_operation_I = 300;
        a5h_min_limit = 0;
        a5h_max_limit = 100;
        a5h_pwmCycleTime = 20;
        a5h_sp_correction_Eco = 0;
        a5h_sp_correction_Off = 0;
        a5h_sp_correction_SB = 0;
        a5h_basicSetpoint = 1;
        a5h_power_on_status = 1;
        a5c_output_inverted = false;
        a5c_setpointOffset = 0;
        a5c_operation_P = 10;
        a5c_operation_I = 300;
        a5c_min_limit = 0;
        a5c_max_limit = 100;
        a5c_pwmCycleTime = 20;
        a5c_sp_correction_Eco = 0;
        a5c_sp_correction_Off = 0;
        a5c_sp_correction_SB = 0;
        a5c_basicSetpoint = 1;
        a5c_power_on_status = 1;
        a6_temp_on_condition = 0;
        a6_temp_on_value = 0;
        a6_temp_off_condition = 0;
        a6_temp_off_value = 0;
        a6_lux_on_condition = 0;
        a6_lux_on_value = 0;
        a6_lux_off_condition = 0;
        a6_lux_off_value = 0;
        a6_co_on_condition = 0;
        a6_co_on_value = 0;
        a6_co_off_condition = 0;
        a6_co_off_value = 0;
        a6_rh_on_condition = 0;
        a6_rh_on_value = 0;
        a6_rh_off_condition = 0;
        a6_rh_off_value = 0;
        a6_window_on_condition = 0;
        a6_window_off_condition = 0;
        a6_power_on_status = 1;
        a6_output_inverted = false;
        // The shared vector is emptied in place, so every holder of it sees an empty list.
        learnedDevices.removeAllElements();
    }

    @Override
    public final int getDirection() {
        return 4;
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
        // Clearing the preset removes the global preset device, so sendConfig no longer
        // merges it.
        if (argPreset == false) {
            DeviceVectors.srcDoDevice = null;
        }
    }

    @Override
    public final boolean isPreset() {
        return preset;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone shares the learned vector with this device, so clearing it on the clone clears
        // it here too.
        return this.copyInstance();
    }

    @Override
    public int compareTo(Object argOther) {

        final SensorInfo otherInfo = (SensorInfo) argOther;
        final SmartDeviceConfig self = this;

        // If either side has no message, every ordering reports equality, even the ones that do
        // not use the message.
        if ((lastMessage == null) || (otherInfo == null)
                || (otherInfo.getLastMessage() == null)) {
            return 0;
        }

        // AirConfig.getCompareTypeFirst picks the key: 0 for signal strength ascending, 1 for
        // description, 2 for label, 3 for numeric ID. Any other value gives -1.
        switch (AirConfig.getCompareTypeFirst()) {
        case 0:
            if (self.lastMessage.getSignalStrength() == otherInfo
                    .getLastMessage().getSignalStrength()) {
                return 0;
            }
            if (self.lastMessage.getSignalStrength() > otherInfo
                    .getLastMessage().getSignalStrength()) {
                return 1;
            }
            return -1;
        case 1:
            // Descriptions compare as text, so fallback IDs sort by character and "100" comes
            // before "99".
            return self.getDescription().compareTo(otherInfo.getDescription());
        case 2:
            return self.getLabel().compareTo(otherInfo.getLabel());
        case 3:
            if (self.enoceanID == otherInfo.getEnoceanID()) {
                return 0;
            }
            if (self.enoceanID > otherInfo.getEnoceanID()) {
                return 1;
            }
            return -1;
        default:
            break;
        }
        return -1;
    }
}
