/*
 * Holds the identity, numbered device parameters and learned-sensor list of one device, and moves
 * them between the program, XML, semicolon-separated text files and the device itself through
 * AirConfig.sendRemoteMan. A write runs startLearnMode if needed, then sendConfig. sendConfig
 * sends five parameter frames and one record per learned sensor, then waits for acknowledgeConfig
 * and acknowledgeLearnedSensor. A read is started by sendCommand(1); parseConfigMessage and
 * parseLearnedDevice decode the answers at the same byte offsets the writer uses. The flags
 * active, wrongCode, configComplete and configAcknowledged and the two counters are shared between
 * those callbacks and SwingWorker threads that poll them behind progress dialogs. configState,
 * read through getStatus, ends a write at 1 for success or 2 for failure.
 */
package com.lanveza.enocean.TKO;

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
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TKO_Joy")
public class TkoJoyDevice implements SensorInfo, ActionListener, Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;
    private boolean initialized;

    /**
     * Loaded once when the class initializes and shared by all instances. Every dialog text,
     * progress message and the default versionString come from keys looked up here, and
     * Properties.getProperty yields null for a key it does not hold.
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * Both descriptions are optional in the XML. getDescription falls back to the decimal ID when
     * shortDesc is null, empty or the text "null". getLabel turns a null longDesc into an empty
     * string.
     */
    @Element(required = false, name = "Description")
    private String shortDesc;
    @Element(required = false, name = "Location")
    private String longDesc;

    /**
     * Target of every sendRemoteMan call, and, as hex text, part of the XML file name sendConfig
     * saves. The value -1, set by the single-argument constructor, marks a device without a real
     * ID. For it, startLearnMode clears bit 7 of its settings byte and only waits fixed times,
     * sendConfig(true) sends without an active session, and sendCommand(0) sends regardless of
     * active.
     */
    @Element(name = "EnoceanID")
    private long enoceanID;

    /**
     * Outcome of the last write or learn attempt, read through getStatus. It is 0 initially and
     * while sendConfig runs, 1 after a full acknowledgement, and 2 after a failed learn wait or
     * unanswered frames. Only sendConfig and the startLearnMode worker change it.
     */
    private int configState;
    /**
     * Set through setVisible. When it is false, parseConfigMessage, parseLearnedDevice and
     * addLearnedDevice skip AirConfig.refreshActiveEditor, so only a device marked visible
     * triggers editor refreshes.
     */
    private boolean visible;

    /**
     * Thirteen profile strings in the dash-separated form that parseLearnedDevice compares
     * against. getProfiles returns this array itself, not a copy, so writes into the returned
     * array change it for this object. The final modifier fixes only the reference.
     */
    private final String[] profiles =
    {"F6-02-01", "F6-02-02", "D5-00-01", "F6-10-00", "A5-02-06", "A5-02-16", "A5-02-05", "A5-10-03", "A5-07-01", "A5-08-01", "F6-04-01", "A5-20-01",
            "A5-20-12"};
    /**
     * Latest frame passed to updateFromMessage, parseConfigMessage or the norm constructor.
     * compareTo reads its signal strength and returns 0 whenever either side has none.
     */
    private SensorMessage lastMessage;

    /**
     * Taken from the message in the norm constructor, and 0 otherwise. copyFrom treats a source
     * value of 0 as unknown and skips its version confirmation. Any other source value that
     * differs from this one asks the user first, and then overwrites this field.
     */
    private long versionCode = 0x00000000;

    /**
     * Defaults to 0x600 and is replaced from the norm constructor's message. It chooses which of
     * the two address-30 fields is used for byte 39 of frame 1 and for the address-30 row of
     * saveToFile. Codes 0x600, 0x610 and 0x620 select A30_threshold_stage1_on. Codes 0x601, 0x604,
     * 0x611, 0x614, 0x621 and 0x624 select A30_max_fancoil_value_temp_deviation. For any other
     * code, frame 1 leaves byte 39 at zero and parseConfigMessage ignores it.
     */
    private int application = 0x600;

    /**
     * Stored inline in the XML as data. Order matters: sendConfig writes each entry's position
     * into the index byte of its record, and addLearnedDevice uses a reported index byte as the
     * insert position. setLearnedDevices and copyFrom's replace mode make this field share another
     * object's Vector rather than copy it.
     */
    @ElementList(name = "Sensors",  required = false, inline = true, data = true)
    private Vector<EnoceanSensor> learnedDevices = new Vector<EnoceanSensor>();

    /**
     * Holds "major.minor" built from the version bytes when the norm constructor gets a message,
     * and otherwise the localized TKO_Joy.VersionStr text. getVersionString returns it unchanged.
     */
    private String versionString = language.getProperty("TKO_Joy.VersionStr");
    /**
     * isTeachIn reports timerRunning. touch sets it and starts a fresh one-second refreshTimer,
     * and actionPerformed clears it when that timer fires. The flag therefore stays true for about
     * a second after the latest touch.
     */
    private boolean timerRunning;
    private Timer refreshTimer;
    /**
     * Set only through setSubMode and used two ways by sendCommand: as the identify duration in
     * seconds for command 0x00AA, and as the selector 0 to 3 that picks the identification call
     * for command 0x00FF.
     */
    private int identifySeconds;
    /**
     * Set by setConfigEnabled and reported by isLearning. It is volatile because startLearnMode's
     * worker polls it while another thread sets it. sendCommand and sendConfig treat false as
     * needing a learn request first.
     */
    private volatile boolean active;
    /**
     * Set by setAuthFailed and reported by isMessageServer. startLearnMode clears it before each
     * request. A true value ends the learned-device wait early without success, which leaves
     * configState at 2.
     */
    private volatile boolean wrongCode;
    /**
     * True once all five parameter frames have been parsed, or once parseLearnedDevice sees the
     * closing profile. sendCommand(1) clears it before a read, and its worker waits for it to turn
     * true again; isConfigReceived reports it.
     */
    private boolean configComplete;
    /**
     * One flag per parameter frame number 1 to 5, set when parseConfigMessage handles that frame.
     * configComplete becomes true from parseConfigMessage only when all five are set.
     */
    private boolean group1Received;
    private boolean group2Received;
    private boolean group3Received;
    private boolean group4Received;
    private boolean group5Received;
    /**
     * Set by setConfigReadDeclined and reported by isAutoReadSkipped. It starts false, and no
     * method in this class clears it again.
     */
    private boolean autoReadDone;
    /**
     * Set by acknowledgeConfig while sendConfig's worker is running, hence volatile. sendConfig
     * resets it to false before starting the worker, and both success tests require it along with
     * the sensor counts.
     */
    private volatile boolean configAcknowledged;
    /**
     * sentCount counts sensor records sent by sendConfig and receivedCount the answers reported
     * through acknowledgeLearnedSensor. Success needs received >= sent.
     */
    private int sentCount;
    private volatile int receivedCount;

    /**
     * Set through setConfiguring. When true, a failed write sets configState to 2 at once instead
     * of asking the user whether to retry.
     */
    private boolean inBulkConfig;
    /**
     * Plain flags stored through setBulkMaster and setPreset. Only their getters read them here,
     * apart from setPreset(false) also clearing the shared preset device.
     */
    private boolean bulkMaster;
    private boolean preset;

    /**
     * Reported by getMessageLimit and never changed after construction. Only the no-argument
     * constructor sets it to 0x20; objects made with the other two constructors keep the Java
     * default 0.
     */
    private int flags;
    /**
     * Set on every incoming configuration or learned-device frame; sendCommand(1) uses it as its
     * idle timeout.
     */
    private long lastUpdateTime;

    /**
     * Three numeric codes that default to the AppSettings values current when the object is built
     * and are overwritten from XML. startLearnMode encodes them into its request unless all three
     * are 0. sendConfig appends them as single bytes at the end of frame 5 in the order key3,
     * key2, key1. copyFrom takes them from the source device.
     */
    @Element(name = "Key1")
    private int key1 = AppSettings.key1;
    @Element(name = "Key2")
    private int key2 = AppSettings.key2;
    @Element(name = "Key3")
    private int key3 = AppSettings.key3;

    /**
     * Device parameters follow. Each element name is an underscore plus the address that
     * getParameter, setParameter, loadFromFile and saveToFile use for the field, for example _115
     * for address 115. Int fields that sendConfig writes as a single byte only keep 0 to 255
     * through a write and read. A byte cast of 300, for instance, keeps 44.
     */
    @Element(name = "_115")
    private int A115_special_function_on_off = 0x00;
    @Element(name = "_116")
    private int A116_special_function_left_up = 0x00;
    @Element(name = "_118")
    private int A118_special_function_right_up = 0x00;
    @Element(name = "_119")
    private int A119_special_function_left_center = 0x00;
    @Element(name = "_120")
    private int A120_special_function_right_center = 0x00;
    @Element(name = "_121")
    private int A121_special_function_left_down = 0x00;
    @Element(name = "_123")
    private int A123_special_function_right_down = 0x00;

    @Element(name = "_10")
    private int A10_display_main_screen = 0x00;
    @Element(name = "_11")
    private int A11_footer_symbol_1 = 0x00;
    @Element(name = "_12")
    private int A12_footer_symbol_2 = 0x00;
    @Element(name = "_13")
    private int A13_footer_symbol_3 = 0x00;
    @Element(name = "_14")
    private int A14_footer_symbol_4 = 0x00;
    @Element(name = "_15")
    private int A15_footer_symbol_5 = 0x00;

    @Element(name = "_114")
    private int A114_display_setpoint_adjustment = 0x00;
    @Element(name = "_156")
    private int A156_fade_in_controller_mode = 0x00;
    @Element(name = "_124")
    private int A124_lock_parameter_mode = 0x00;

    @Element(name = "_3")
    private int A3_language = 0x00;

    /**
     * Defaults for a new object only. parseConfigMessage replaces them from bytes 22 and 23 of
     * frame 1, and XML loading replaces them from _16 and _17.
     */
    @Element(name = "_16")
    private int A16_brightness_background_illumniation_lcd = 90;
    @Element(name = "_17")
    private int A17_brightness_ring = 20;

    @Element(name = "_130")
    private int A130_device_state_after_power_on = 0x02;
    @Element(name = "_131")
    private int A131_device_values_after_power_on = 0x00;

    @Element(name = "_7")
    private int A7_format_time = 0x00;
    @Element(name = "_8")
    private int A8_format_date = 0x00;
    @Element(name = "_97")
    private int A97_daylight_savings = 0x00;
    @Element(name = "_34")
    private int A34_timechannel_1_weekdays = 0x00;
    @Element(name = "_35")
    private int A35_timechannel_1_start_hour_p1 = 0x00;
    @Element(name = "_36")
    private int A36_timechannel_1_end_hour_p1 = 0x00;
    /**
     * Each time-channel setpoint is stored in degrees and travels as a two-byte count of tenths.
     * The default 21 becomes 210, sent as 0x00 and 0xD2, and parseConfigMessage divides the pair
     * back by 10. These pairs are read with zero padding, without the 0xFF padding the signed
     * fields get.
     */
    @Element(name = "_37")
    private double A37_timechannel_1_setpoint_p1 = 21;
    @Element(name = "_38")
    private int A38_timechannel_1_fancoil_stage_p1 = 0x00;
    @Element(name = "_39")
    private int A39_timechannel_1_eco_mode_p1 = 0x00;
    @Element(name = "_40")
    private int A40_timechannel_1_start_hour_p2 = 0x00;
    @Element(name = "_41")
    private int A41_timechannel_1_end_hour_p2 = 0x00;
    @Element(name = "_42")
    private double A42_timechannel_1_setpoint_p2 = 21;
    @Element(name = "_43")
    private int A43_timechannel_1_fancoil_stage_p2 = 0x00;
    @Element(name = "_44")
    private int A44_timechannel_1_eco_mode_p2 = 0x00;
    @Element(name = "_45")
    private int A45_timechannel_1_start_hour_p3 = 0x00;
    @Element(name = "_46")
    private int A46_timechannel_1_end_hour_p3 = 0x00;
    @Element(name = "_47")
    private double A47_timechannel_1_setpoint_p3 = 21;
    @Element(name = "_48")
    private int A48_timechannel_1_fancoil_stage_p3 = 0x00;
    @Element(name = "_49")
    private int A49_timechannel_1_eco_mode_p3 = 0x00;
    @Element(name = "_50")
    private int A50_timechannel_1_start_hour_p4 = 0x00;
    @Element(name = "_51")
    private int A51_timechannel_1_end_hour_p4 = 0x00;
    @Element(name = "_52")
    private double A52_timechannel_1_setpoint_p4 = 21;
    @Element(name = "_53")
    private int A53_timechannel_1_fancoil_stage_p4 = 0x00;
    @Element(name = "_54")
    private int A54_timechannel_1_eco_mode_p4 = 0x00;

    @Element(name = "_55")
    private int A55_timechannel_2_weekdays = 0x00;
    @Element(name = "_56")
    private int A56_timechannel_2_start_hour_p1 = 0x00;
    @Element(name = "_57")
    private int A57_timechannel_2_end_hour_p1 = 0x00;
    @Element(name = "_58")
    private double A58_timechannel_2_setpoint_p1 = 21;
    @Element(name = "_59")
    private int A59_timechannel_2_fancoil_stage_p1 = 0x00;
    @Element(name = "_60")
    private int A60_timechannel_2_eco_mode_p1 = 0x00;
    @Element(name = "_61")
    private int A61_timechannel_2_start_hour_p2 = 0x00;
    @Element(name = "_62")
    private int A62_timechannel_2_end_hour_p2 = 0x00;
    @Element(name = "_63")
    private double A63_timechannel_2_setpoint_p2 = 21;
    @Element(name = "_64")
    private int A64_timechannel_2_fancoil_stage_p2 = 0x00;
    @Element(name = "_65")
    private int A65_timechannel_2_eco_mode_p2 = 0x00;
    @Element(name = "_66")
    private int A66_timechannel_2_start_hour_p3 = 0x00;
    @Element(name = "_67")
    private int A67_timechannel_2_end_hour_p3 = 0x00;
    @Element(name = "_68")
    private double A68_timechannel_2_setpoint_p3 = 21;
    @Element(name = "_69")
    private int A69_timechannel_2_fancoil_stage_p3 = 0x00;
    @Element(name = "_70")
    private int A70_timechannel_2_eco_mode_p3 = 0x00;
    @Element(name = "_71")
    private int A71_timechannel_2_start_hour_p4 = 0x00;
    @Element(name = "_72")
    private int A72_timechannel_2_end_hour_p4 = 0x00;
    @Element(name = "_73")
    private double A73_timechannel_2_setpoint_p4 = 21;
    @Element(name = "_74")
    private int A74_timechannel_2_fancoil_stage_p4 = 0x00;
    @Element(name = "_75")
    private int A75_timechannel_2_eco_mode_p4 = 0x00;

    @Element(name = "_76")
    private int A76_timechannel_3_weekdays = 0x00;
    @Element(name = "_77")
    private int A77_timechannel_3_start_hour_p1 = 0x00;
    @Element(name = "_78")
    private int A78_timechannel_3_end_hour_p1 = 0x00;
    @Element(name = "_79")
    private double A79_timechannel_3_setpoint_p1 = 21;
    @Element(name = "_80")
    private int A80_timechannel_3_fancoil_stage_p1 = 0x00;
    @Element(name = "_81")
    private int A81_timechannel_3_eco_mode_p1 = 0x00;
    @Element(name = "_82")
    private int A82_timechannel_3_start_hour_p2 = 0x00;
    @Element(name = "_83")
    private int A83_timechannel_3_end_hour_p2 = 0x00;
    @Element(name = "_84")
    private double A84_timechannel_3_setpoint_p2 = 21;
    @Element(name = "_85")
    private int A85_timechannel_3_fancoil_stage_p2 = 0x00;
    @Element(name = "_86")
    private int A86_timechannel_3_eco_mode_p2 = 0x00;
    @Element(name = "_87")
    private int A87_timechannel_3_start_hour_p3 = 0x00;
    @Element(name = "_88")
    private int A88_timechannel_3_end_hour_p3 = 0x00;
    @Element(name = "_89")
    private double A89_timechannel_3_setpoint_p3 = 21;
    @Element(name = "_90")
    private int A90_timechannel_3_fancoil_stage_p3 = 0x00;
    @Element(name = "_91")
    private int A91_timechannel_3_eco_mode_p3 = 0x00;
    @Element(name = "_92")
    private int A92_timechannel_3_start_hour_p4 = 0x00;
    @Element(name = "_93")
    private int A93_timechannel_3_end_hour_p4 = 0x00;
    @Element(name = "_94")
    private double A94_timechannel_3_setpoint_p4 = 21;
    @Element(name = "_95")
    private int A95_timechannel_3_fancoil_stage_p4 = 0x00;
    @Element(name = "_96")
    private int A96_timechannel_3_eco_mode_p4 = 0x00;

    /**
     * The two sensor offsets, A20 and A139 are the signed tenths fields. sendConfig writes the low
     * two bytes of the tenths count. parseConfigMessage pads a pair whose first byte is above 0xF0
     * with 0xFF, so the pair reads back as negative.
     */
    @Element(name = "_4")
    private double A4_offset_internal_sensor = 0;
    @Element(name = "_5")
    private double A5_offset_external_sensor = 0;
    /**
     * The values 1 and 2 are what setFahrenheit writes. isFahrenheit treats only 2 as Fahrenheit,
     * so 0 or any other value counts as not Fahrenheit.
     */
    @Element(name = "_6")
    private int A6_unit_temperature = 1;

    @Element(name = "_20")
    private double A20_setpoint_after_reset = 21;
    /**
     * A21 to A25, A28, A31, A32, A102, A125 and the two address-30 fields are each sent as one
     * byte holding tenths. After a read they therefore cover 0.0 to 25.5. For example, 3 is sent
     * as 30, 0.5 as 5, and a byte of 0xFF reads back as 25.5.
     */
    @Element(name = "_21")
    private double A21_adjustment_range_setpoint = 3;
    @Element(name = "_22")
    private double A22_sepoint_step_range = 0.5;
    @Element(name = "_23")
    private double A23_deadband_comfort = 2;
    @Element(name = "_24")
    private double A24_deadband_eco = 10;
    @Element(name = "_25")
    private double A25_setpoint_adjustment_occ = 2;
    /**
     * Frost and heat protection use two bytes of tenths with no sign handling. The default 35 is
     * sent as 350, that is 0x01 and 0x5E.
     */
    @Element(name = "_26")
    private double A26_frost_protection = 7;
    @Element(name = "_27")
    private double A27_heat_protection = 35;
    @Element(name = "_135")
    private int A135_setpoint_offset_after_occ_change = 0x00;
    @Element(name = "_28")
    private double A28_controller_hysteresis = 1;
    @Element(name = "_29")
    private int A29_controller_mode_after_reset = 3;

    @Element(name = "_31")
    private double A31_threshold_stage2_on = 1.5;
    @Element(name = "_32")
    private double A32_threshold_stage3_on = 3;
    @Element(name = "_33")
    private int A33_valve_protection_release = 1;
    @Element(name = "_106")
    private int A106_mode_selection_manipulation_var = 0x00;
    @Element(name = "_107")
    private int A107_pwm_cycle_time = 30;

    @Element(name = "_108")
    private int A108_heating_controller_type = 0x00;
    @Element(name = "_109")
    private int A109_cooling_controller_type = 0x00;
    @Element(name = "_102")
    private double A102_proportional_band_xp_heating = 2;
    /**
     * The two reset times, A147 and A157 are whole numbers sent as two bytes from ByteBuffer
     * without scaling: 30 goes out as 0x00 and 0x1E.
     */
    @Element(name = "_103")
    private int A103_reset_time_tn_heating = 30;
    @Element(name = "_104")
    private int A104_min_manipulating_variable_heating = 0;
    @Element(name = "_105")
    private int A105_max_manipulating_variable_heating = 100;
    @Element(name = "_125")
    private double A125_proportional_band_xp_cooling = 2;
    @Element(name = "_126")
    private int A126_reset_time_tn_cooling = 30;
    @Element(name = "_127")
    private int A127_min_manipulating_variable_cooling = 0;
    @Element(name = "_128")
    private int A128_max_manipulating_variable_cooling = 100;
    @Element(name = "_146")
    private int A146_min_runtime_controller_out = 0x00;
    @Element(name = "_147")
    private int A147_delay_time_controller_mode_change = 0x00;
    @Element(name = "_2")
    private int A2_type_6way_valve = 0x00;
    @Element(name = "_152")
    private int A152_heating_100_gen6wayvalve = 0x00;
    @Element(name = "_153")
    private int A153_heating_0_gen6wayvalve = 0x00;
    @Element(name = "_154")
    private int A154_cooling_100_gen6wayvalve = 0x00;
    @Element(name = "_155")
    private int A155_cooling_0_gen6wayvalve = 0x00;
    @Element(name = "_99")
    private int A99_max_load_heating = 0x00;

    @Element(name = "_100")
    private int A100_max_load_cooling = 0x00;
    @Element(name = "_132")
    private int A132_effective_direction_relay_heating = 0x00;
    @Element(name = "_134")
    private int A134_key_fan_stage_auto = 0x00;
    @Element(name = "_157")
    private int A157_fan_followup_time = 0x00;
    @Element(name = "_136")
    private int A136_occ_eco_override = 0x00;
    @Element(name = "_18")
    private int A18_input1 = 0x00;
    @Element(name = "_19")
    private int A19_input2 = 0x00;
    @Element(name = "_133")
    private int A133_effective_direction_relay_cooling = 0x00;
    @Element(name = "_148")
    private int A148_effective_direction_analog_out_heating = 0x00;
    @Element(name = "_149")
    private int A149_effective_direction_analog_out_cooling = 0x00;
    @Element(name = "_9")
    private int A9_number_of_fancoil_stages = 3;
    /**
     * Two fields share parameter address 30 and take the addresses 1030 and 2030 in getParameter
     * and setParameter. Only the one selected by application reaches byte 39 of frame 1, while
     * loadFromFile writes an address-30 value into both.
     */
    @Element(name = "_1030")
    private double A30_threshold_stage1_on = 0;
    @Element(name = "_2030")
    private double A30_max_fancoil_value_temp_deviation = 4;
    @Element(name = "_98")
    private int A98_fancoil_assignment = 0x00;
    @Element(name = "_110")
    private int A110_steps_fancoil_control = 2;
    @Element(name = "_111")
    private int A111_fancoil_min = 0x00;
    @Element(name = "_112")
    private int A112_fancoil_max = 0x00;
    @Element(name = "_113")
    private int A113_startup_time_fancoil = 1;
    @Element(name = "_129")
    private int A129_fan_start_manipulated_var = 0;

    @Element(name = "_139")
    private double A139_sab_offset = 0;

    /**
     * Default constructor
     */
    public TkoJoyDevice()
    {
        // Fields bound by @Element are overwritten after this runs when the object is read from
        // XML. flags starts at 0x20, which is the value getMessageLimit reports.
        this.initialized = false;
        // Each state field is assigned explicitly here. Fields not named keep their initializers,
        // so the parameter defaults and the AppSettings keys above still apply. The Vector
        // assigned below replaces the one the field initializer created.
        this.enoceanID = 0;
        this.visible = false;

        configState = 0;
        active = false;
        wrongCode = false;
        identifySeconds = 0;
        timerRunning = false;
        configComplete = false;
        group1Received = false;
        group2Received = false;
        group3Received = false;
        group4Received = false;
        group5Received = false;
        autoReadDone = false;
        configAcknowledged = false;

        sentCount = 0;
        receivedCount = 0;

        versionCode = 0x00000000;

        flags = 0x20;
        lastUpdateTime = 0;

        lastMessage = null;
        learnedDevices = new Vector<EnoceanSensor>();

        inBulkConfig = false;
        bulkMaster = false;
        preset = false;
    }

    /**
     * Constructor for manual and config file defined devices
     */
    public TkoJoyDevice(String argDesc)
    {
        // -1 marks a device without a real ID, which startLearnMode and sendCommand(0x0000)
        // treat specially. Fields not set here keep their initializer values.
        enoceanID = -1;
        // flags has no initializer and is not set here, so it stays 0. getMessageLimit therefore
        // reports 0 for such objects instead of the 0x20 of the no-argument constructor.
        shortDesc = argDesc;
    }

    /**
     * Norm Constructor
     */
    public TkoJoyDevice(long argEnOceanID, SensorMessage argMessage)
    {
        String sensorDesc;

        enoceanID = argEnOceanID;

        // DeviceVectors supplies a stored name for known IDs. Otherwise the decimal ID becomes the
        // description, so ID 4660 gives "4660", not hex.
        if ((sensorDesc = DeviceVectors.getSensorDescription(argEnOceanID)) != null)
        {
            shortDesc = sensorDesc;
        }
        else
        {
            shortDesc = Long.toString(argEnOceanID);
        }

        // This may be null for an unknown ID; getLabel turns that into an empty string.
        longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

        if (argMessage != null)
        {
            // The version and application code come from the message when one is given.
            // versionString joins bytes 7 and 8 as unsigned values 0 to 255.
            versionCode = BitUtil.getLongBits(argMessage.getData(), 56, 16);
            application = (int) BitUtil.getLongBits(argMessage.getData(), 40, 16);
            // For example, bytes 2 and 10 give "2.10".
            versionString = (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF);
        }
        else
        {
            // Without a message the version stays unknown at 0. When this object is the source of
            // copyFrom, that value skips the confirmation dialog.
            versionCode = 0;
            versionString = language.getProperty("TKO_Joy.VersionStr");
        }

        lastMessage = argMessage;
    }

    @Override
    public final int getApplication()
    {
        return application;
    }

    public final void setApplication(int application)
    {
        // Changing the code switches which address-30 field later parse, send and save calls use.
        // Values already stored in the two fields are kept.
        this.application = application;
    }

    @Override
    public final String getDescription()
    {
        // For example, shortDesc "" with ID 4660 returns "4660", and the -1 ID returns "-1". A
        // stored text "null" is treated the same as a missing description.
        if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals(""))
        {
            return enoceanID + "";
        }

        return shortDesc;
    }

    @Override
    public final String getLabel()
    {
        if (longDesc == null)
        {
            // The empty string keeps compareTo's label comparison from receiving null.
            return "";
        }

        return longDesc;
    }

    @Override
    public final void setDescription(String argShortDesc)
    {
        this.shortDesc = argShortDesc;
    }

    @Override
    public final void setLabel(String argLocation)
    {
        this.longDesc = argLocation;
    }

    @Override
    public final long getEnoceanID()
    {
        return enoceanID;
    }

    @Override
    public final String getEnoceanIdString()
    {
        // sendConfig prepends "0x" to this text when it names the saved XML file.
        return BitUtil.longToHex(enoceanID, false);
    }

    @Override
    public final boolean isLearning()
    {
        // Reports active, which setConfigEnabled sets. A true value is what startLearnMode's
        // worker waits for as success.
        return active;
    }

    @Override
    public final void setConfigEnabled(boolean argActive)
    {
        // startLearnMode's worker polls this flag every 500 ms, so a true value ends its wait at
        // the next wake-up and triggers the follow-up chosen by the caller ID.
        this.active = argActive;
    }

    @Override
    public final boolean isMessageServer()
    {
        // Returns wrongCode. It is true after setAuthFailed(true) until the next startLearnMode
        // clears it.
        return wrongCode;
    }

    @Override
    public final void setAuthFailed(boolean argWrongCode)
    {
        // A true value makes startLearnMode's worker stop waiting before its 10 s limit and record
        // configState 2.
        this.wrongCode = argWrongCode;
    }

    public final String[] getProfiles()
    {
        return profiles;
    }

    @Override
    public final SensorMessage getLastMessage()
    {
        return lastMessage;
    }

    @Override
    public final boolean isConfigReceived()
    {
        return configComplete;
    }

    @Override
    public final int getKey1()
    {
        return key1;
    }

    @Override
    public final void setKey1(int key1)
    {
        // Key changes take effect at the next startLearnMode or sendConfig; nothing is sent here.
        this.key1 = key1;
    }

    @Override
    public final int getKey2()
    {
        return key2;
    }

    @Override
    public final void setKey2(int key2)
    {
        this.key2 = key2;
    }

    @Override
    public final int getKey3()
    {
        return key3;
    }

    @Override
    public final void setKey3(int key3)
    {
        this.key3 = key3;
    }

    public final void setLearnedDevices(Vector<EnoceanSensor> argVector)
    {
        // Keeps the caller's Vector itself, so later changes through either reference show in
        // both.
        learnedDevices = argVector;
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares learnedDevices, lastMessage,
     * refreshTimer and the profiles array with this object.
     */
    private TkoJoyDevice cloneDevice()
    {
        TkoJoyDevice theClone = null;

        try
        {
            // The class implements Cloneable, so Object.clone does not throw here. The null result
            // would appear only if it did.
            theClone = (TkoJoyDevice) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }

        return theClone;
    }

    /**
     * Sends a 16-byte learn request (header, settings byte, ten code bytes) and then waits in a
     * worker behind a progress dialog. For a real ID it polls every 500 ms for up to 10 s until
     * setConfigEnabled(true) or setAuthFailed(true) arrives. argCallerID selects what follows a successful
     * learn: 1 and unlisted IDs reissue sendCommand with that ID, 0xFF sends the configuration,
     * and -1 does nothing.
     */
    @Override
    public final void startLearnMode(final int argCallerID)
    {
        byte[] request;
        byte[] configCodeArray;
        // unlockTcm runs before the request is built. The -1 branch of the worker calls it once
        // more before its timed waits.
        AirConfig.unlockTcm();

        // Cleared before sending, so a failure flag from an earlier attempt cannot end this
        // attempt's wait at once.
        wrongCode = false;

        request = new byte[16];

        // Bytes 0 to 3 form the same header as every frame this class sends. Byte 4 tells the
        // frame kinds apart: 0x00 here, 0xFF in sendCommand, 0x01 for the five parameter frames
        // and 0x03 for sensor records.
        request[0] = 0x02;
        request[1] = 0x24;
        request[2] = 0x00;
        request[3] = 0x02;
        request[4] = 0x00;

        // The settings byte starts from a random value. Only bit 7 is forced: cleared for the -1
        // ID and set for a real one, the same split the worker below makes.
        int settings = (byte) BitUtil.randomInt(0x7F);

        if (enoceanID == -1)
        {
            settings = BitUtil.clearBit(settings, 7);
        }
        else
        {
            settings = BitUtil.setBit(settings, 7);
        }

        request[5] = (byte) settings;

        // With all three keys at 0, the ten code bytes are all random. Otherwise each key's two
        // encoded bytes go to fixed slots: key2 at 6 and 7, key3 at 9 and 10, key1 at 13 and 14.
        // Bytes 8, 11, 12 and 15 are random.
        if (key1 == 0 && key2 == 0 && key3 == 0)
        {
            for (int i = 0; i < 10; i++)
            {
                request[i + 6] = (byte) BitUtil.randomInt(0xFF);
            }
        }
        else
        {
            configCodeArray = BitUtil.encodeConfigCode(this.key2, 3);
            request[6] = configCodeArray[0];
            request[7] = configCodeArray[1];
            request[8] = (byte) BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(this.key3, 1);
            request[9] = configCodeArray[0];
            request[10] = configCodeArray[1];
            request[11] = (byte) BitUtil.randomInt(0xFF);

            request[12] = (byte) BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(this.key1, 6);
            request[13] = configCodeArray[0];
            request[14] = configCodeArray[1];
            request[15] = (byte) BitUtil.randomInt(0xFF);
        }

        // The request goes out before the worker starts. setConfigEnabled only sets a flag, so an
        // answer that arrives early is still seen when the worker begins polling.
        AirConfig.sendRemoteMan(enoceanID, request);

        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
        {
            // Runs off the event dispatch thread once execute is called. The follow-ups it starts,
            // such as sendCommand or sendConfig, therefore begin from this worker thread.
            private Void runInBackground()
            {
                long starttime = System.currentTimeMillis();

                // The -1 ID has no reply to wait for. This branch shows two texts for three
                // seconds each, about six seconds in all, and never reads active or wrongCode.
                if (enoceanID == -1)
                {
                    AirConfig.unlockTcm();

                    firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text1"));
                    firePropertyChange("indeterminate", null, true);

                    // Simple seconds counter
                    while ((starttime + 3000) > System.currentTimeMillis())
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

                    firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, true);

                    // starttime is taken again so that the second message also stays up for a full
                    // three seconds.
                    starttime = System.currentTimeMillis();
                    while ((starttime + 3000) > System.currentTimeMillis())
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

                    // Only caller 0xFF continues for the -1 ID. sendConfig(true) then sends to the
                    // still-inactive device instead of calling startLearnMode again. Other
                    // caller IDs end here without changing configState.
                    switch (argCallerID)
                    {
                        case 0xFF:
                            sendConfig(true);
                            break;
                    }

                    return null;
                }

                //
                // Already learned device
                //
                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text2"));
                firePropertyChange("indeterminate", null, true);

                // Simple seconds counter
                while (!active && !wrongCode && (starttime + 10000) > System.currentTimeMillis())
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

                // Request was successful
                if (active)
                {
                    // This point is reached once setConfigEnabled(true) has arrived within the 10 s
                    // window.
                    switch (argCallerID)
                    {
                        case 1:
                            sendCommand(argCallerID);
                            break;
                        case 0xFF:
                            sendConfig(false);
                            break;
                        case -1:
                            break;
                        default:
                            sendCommand(argCallerID);
                            break;
                    }
                }
                else
                {
                    // Reached both on timeout after 10 s and when setAuthFailed(true) ended the
                    // wait. For every caller ID, including -1, the follow-up is then skipped.
                    configState = 2; // Failed
                }

                return null;
            }

            @Override
            protected final Void doInBackground()
            {
                return runInBackground();
            }
        };

        ProgressDialog<Void, Integer> dialog;
        // The first window Swing knows of becomes the dialog's owner. The dialog receives the
        // worker and its property changes, which carry the progress text and the indeterminate
        // flag.
        dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], TkoJoyDevice.language.getProperty("TKO_Joy.SetLRNMode.Title"), task, false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        // execute starts the worker and returns at once. startLearnMode finishes before the
        // outcome is known, so callers learn it later through configState or active.
        task.execute();
    }

    @Override
    public final void updateFromMessage(SensorMessage argMessage)
    {
        // Only records the frame. Unlike parseConfigMessage, it decodes nothing and does not move
        // lastUpdateTime, so it does not extend a running read.
        lastMessage = argMessage;
    }

    /**
     * Decodes one parameter frame, chosen by byte 5, into the A fields at the same offsets
     * sendConfig writes them, then marks that frame number as received. Values are stored in
     * display units: tenths fields are divided by 10.0, and single bytes are masked with 0xFF to
     * read 0 to 255. A frame too short for its offsets throws inside the try. Fields assigned
     * before the failure keep their new values, and the error dialog is shown.
     */
    public final void parseConfigMessage(SensorMessage argMessage)
    {
        int messageType;

        // This is updated before decoding, so the idle timeout in sendCommand(1) restarts with
        // every frame, even one that fails to parse.
        lastUpdateTime = System.currentTimeMillis();
        lastMessage = argMessage;

        try
        {
            // Any frame number other than 1 to 5 falls through the switch with nothing decoded. It
            // still runs the completeness check and the editor refresh below.
            messageType = (int) (0x000000FF & argMessage.getData()[5]);
            System.out.println("MessageType: " + messageType);

            switch (messageType)
            {
                // Frame 1 covers bytes 6 to 50. Its group flag is set before the fields are read,
                // so a frame that throws part-way still counts toward configComplete.
                case 0x01:
                    // Frame 1: 0x01
                    group1Received = true;
                    A2_type_6way_valve = (argMessage.getData()[6] & 0xFF);
                    A3_language = (argMessage.getData()[7] & 0xFF);

                    // A first byte above 0xF0 marks a negative value. Read high byte first, as
                    // sendConfig writes it, the 0xFF padding turns the pair 0xFF, 0xEC written for
                    // -2.0 back into -20, then -2.0. Only pairs from 0xF100 to 0xFFFF, that is
                    // -384.0 to -0.1, read as negative; a first byte of 0xF0 or lower reads as
                    // positive.
                    if ((argMessage.getData()[8] & 0xFF) > 0xF0)
                        A4_offset_internal_sensor = BitUtil.bytesToInt(new byte[]
                                {
                                        (byte) 0xFF, (byte) 0xFF, argMessage.getData()[8], argMessage.getData()[9]
                                }) / 10.0;                         // negative values!
                    else
                        A4_offset_internal_sensor = BitUtil.bytesToInt(new byte[]
                                {
                                        0, 0, argMessage.getData()[8], argMessage.getData()[9]
                                }) / 10.0;

                    if ((argMessage.getData()[10] & 0xFF) > 0xF0)
                        A5_offset_external_sensor = BitUtil.bytesToInt(new byte[]
                                {
                                        (byte) 0xFF, (byte) 0xFF, argMessage.getData()[10], argMessage.getData()[11]
                                }) / 10.0;                         // negative values!
                    else
                        A5_offset_external_sensor = BitUtil.bytesToInt(new byte[]
                                {
                                        0, 0, argMessage.getData()[10], argMessage.getData()[11]
                                }) / 10.0;

                    A6_unit_temperature = (argMessage.getData()[12] & 0xFF);
                    A7_format_time = (argMessage.getData()[13] & 0xFF);
                    A8_format_date = (argMessage.getData()[14] & 0xFF);
                    A9_number_of_fancoil_stages = (argMessage.getData()[15] & 0xFF);
                    A10_display_main_screen = (argMessage.getData()[16] & 0xFF);

                    A11_footer_symbol_1 = (argMessage.getData()[17] & 0xFF);
                    A12_footer_symbol_2 = (argMessage.getData()[18] & 0xFF);
                    A13_footer_symbol_3 = (argMessage.getData()[19] & 0xFF);
                    A14_footer_symbol_4 = (argMessage.getData()[20] & 0xFF);
                    A15_footer_symbol_5 = (argMessage.getData()[21] & 0xFF);

                    A16_brightness_background_illumniation_lcd = (argMessage.getData()[22] & 0xFF);
                    A17_brightness_ring = (argMessage.getData()[23] & 0xFF);
                    A18_input1 = (argMessage.getData()[24] & 0xFF);
                    A19_input2 = (argMessage.getData()[25] & 0xFF);
                    // signed short
                    if ((argMessage.getData()[26] & 0xFF) > 0xF0)
                        A20_setpoint_after_reset = BitUtil.bytesToInt(new byte[]
                                {
                                        (byte) 0xFF, (byte) 0xFF, argMessage.getData()[26], argMessage.getData()[27]
                                }) / 10.0;
                    else
                        A20_setpoint_after_reset = BitUtil.bytesToInt(new byte[]
                                {
                                        0, 0, argMessage.getData()[26], argMessage.getData()[27]
                                }) / 10.0;


                    // Single-byte tenths map 0 to 255 onto 0.0 to 25.5, so a byte of 30 gives 3.0.
                    A21_adjustment_range_setpoint = (argMessage.getData()[28] & 0xFF) / 10.0;
                    A22_sepoint_step_range = (argMessage.getData()[29] & 0xFF) / 10.0;
                    A23_deadband_comfort = (argMessage.getData()[30] & 0xFF) / 10.0;
                    A24_deadband_eco = (argMessage.getData()[31] & 0xFF) / 10.0;
                    A25_setpoint_adjustment_occ = (argMessage.getData()[32] & 0xFF) / 10.0;
                    // Frost and heat protection are always read with zero padding, never with the
                    // 0xFF padding used for the offsets.
                    A26_frost_protection = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[33], argMessage.getData()[34]
                            }) / 10.0;
                    A27_heat_protection = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[35], argMessage.getData()[36]
                            }) / 10.0;

                    A28_controller_hysteresis = (argMessage.getData()[37] & 0xFF) / 10.0;
                    A29_controller_mode_after_reset = (argMessage.getData()[38] & 0xFF);

                    // Byte 39 goes into whichever address-30 field the application code selects.
                    // For other codes the byte is not read and both fields keep their values.
                    if ((application == 0x600)
                            || (application == 0x610)
                            || (application == 0x620))
                    {
                        A30_threshold_stage1_on = (argMessage.getData()[39] & 0xFF) / 10.0;
                    }
                    else if ((application == 0x601)
                            || (application == 0x604)
                            || (application == 0x611)
                            || (application == 0x614)
                            || (application == 0x621)
                            || (application == 0x624)) {
                        A30_max_fancoil_value_temp_deviation = (argMessage.getData()[39] & 0xFF) / 10.0;
                    }

                    A31_threshold_stage2_on = (argMessage.getData()[40] & 0xFF) / 10.0;
                    A32_threshold_stage3_on = (argMessage.getData()[41] & 0xFF) / 10.0;
                    A33_valve_protection_release = (argMessage.getData()[42] & 0xFF);
                    A97_daylight_savings = (argMessage.getData()[43] & 0xFF);
                    A98_fancoil_assignment = (argMessage.getData()[44] & 0xFF);
                    A99_max_load_heating = (argMessage.getData()[45] & 0xFF);
                    A100_max_load_cooling = (argMessage.getData()[46] & 0xFF);

                    A102_proportional_band_xp_heating = (argMessage.getData()[47] & 0xFF) / 10.0;
                    // A two-byte whole number, not divided by 10.
                    A103_reset_time_tn_heating = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[48], argMessage.getData()[49]
                            });
                    A104_min_manipulating_variable_heating = (argMessage.getData()[50] & 0xFF);

                    break;
                // Frames 2 to 4 share one layout, one time channel each. Byte 6 holds the
                // weekdays, followed by four periods of six bytes: start hour, end hour, two-byte
                // setpoint in tenths, fan-coil stage and eco mode. Period n starts at byte 7 + 6 ×
                // (n − 1). Period 3 therefore uses bytes 19 to 24, and the last byte read is 30,
                // the end of the 31-byte frames sendConfig builds.
                case 0x02:
                    // Frame 2: 0x02
                    group2Received = true;

                    A34_timechannel_1_weekdays = (argMessage.getData()[6] & 0xFF);
                    A35_timechannel_1_start_hour_p1 = (argMessage.getData()[7] & 0xFF);
                    A36_timechannel_1_end_hour_p1 = (argMessage.getData()[8] & 0xFF);
                    A37_timechannel_1_setpoint_p1 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[9], argMessage.getData()[10]
                            }) / 10.0;
                    A38_timechannel_1_fancoil_stage_p1 = (argMessage.getData()[11] & 0xFF);
                    A39_timechannel_1_eco_mode_p1 = (argMessage.getData()[12] & 0xFF);

                    A40_timechannel_1_start_hour_p2 = (argMessage.getData()[13] & 0xFF);
                    A41_timechannel_1_end_hour_p2 = (argMessage.getData()[14] & 0xFF);
                    A42_timechannel_1_setpoint_p2 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[15], argMessage.getData()[16]
                            }) / 10.0;
                    A43_timechannel_1_fancoil_stage_p2 = (argMessage.getData()[17] & 0xFF);
                    A44_timechannel_1_eco_mode_p2 = (argMessage.getData()[18] & 0xFF);

                    A45_timechannel_1_start_hour_p3 = (argMessage.getData()[19] & 0xFF);
                    A46_timechannel_1_end_hour_p3 = (argMessage.getData()[20] & 0xFF);
                    A47_timechannel_1_setpoint_p3 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[21], argMessage.getData()[22]
                            }) / 10.0;
                    A48_timechannel_1_fancoil_stage_p3 = (argMessage.getData()[23] & 0xFF);
                    A49_timechannel_1_eco_mode_p3 = (argMessage.getData()[24] & 0xFF);

                    A50_timechannel_1_start_hour_p4 = (argMessage.getData()[25] & 0xFF);
                    A51_timechannel_1_end_hour_p4 = (argMessage.getData()[26] & 0xFF);
                    A52_timechannel_1_setpoint_p4 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[27], argMessage.getData()[28]
                            }) / 10.0;
                    A53_timechannel_1_fancoil_stage_p4 = (argMessage.getData()[29] & 0xFF);
                    A54_timechannel_1_eco_mode_p4 = (argMessage.getData()[30] & 0xFF);

                    break;
                // Same layout as frame 2, for time channel 2.
                case 0x03:
                    // Frame 3: 0x03
                    group3Received = true;

                    A55_timechannel_2_weekdays = (argMessage.getData()[6] & 0xFF);
                    A56_timechannel_2_start_hour_p1 = (argMessage.getData()[7] & 0xFF);
                    A57_timechannel_2_end_hour_p1 = (argMessage.getData()[8] & 0xFF);
                    A58_timechannel_2_setpoint_p1 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[9], argMessage.getData()[10]
                            }) / 10.0;
                    A59_timechannel_2_fancoil_stage_p1 = (argMessage.getData()[11] & 0xFF);
                    A60_timechannel_2_eco_mode_p1 = (argMessage.getData()[12] & 0xFF);

                    A61_timechannel_2_start_hour_p2 = (argMessage.getData()[13] & 0xFF);
                    A62_timechannel_2_end_hour_p2 = (argMessage.getData()[14] & 0xFF);
                    A63_timechannel_2_setpoint_p2 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[15], argMessage.getData()[16]
                            }) / 10.0;
                    A64_timechannel_2_fancoil_stage_p2 = (argMessage.getData()[17] & 0xFF);
                    A65_timechannel_2_eco_mode_p2 = (argMessage.getData()[18] & 0xFF);

                    A66_timechannel_2_start_hour_p3 = (argMessage.getData()[19] & 0xFF);
                    A67_timechannel_2_end_hour_p3 = (argMessage.getData()[20] & 0xFF);
                    A68_timechannel_2_setpoint_p3 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[21], argMessage.getData()[22]
                            }) / 10.0;
                    A69_timechannel_2_fancoil_stage_p3 = (argMessage.getData()[23] & 0xFF);
                    A70_timechannel_2_eco_mode_p3 = (argMessage.getData()[24] & 0xFF);

                    A71_timechannel_2_start_hour_p4 = (argMessage.getData()[25] & 0xFF);
                    A72_timechannel_2_end_hour_p4 = (argMessage.getData()[26] & 0xFF);
                    A73_timechannel_2_setpoint_p4 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[27], argMessage.getData()[28]
                            }) / 10.0;
                    A74_timechannel_2_fancoil_stage_p4 = (argMessage.getData()[29] & 0xFF);
                    A75_timechannel_2_eco_mode_p4 = (argMessage.getData()[30] & 0xFF);

                    break;
                // Same layout as frame 2, for time channel 3.
                case 0x04:
                    // Frame 4: 0x04
                    group4Received = true;

                    A76_timechannel_3_weekdays = (argMessage.getData()[6] & 0xFF);
                    A77_timechannel_3_start_hour_p1 = (argMessage.getData()[7] & 0xFF);
                    A78_timechannel_3_end_hour_p1 = (argMessage.getData()[8] & 0xFF);
                    A79_timechannel_3_setpoint_p1 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[9], argMessage.getData()[10]
                            }) / 10.0;
                    A80_timechannel_3_fancoil_stage_p1 = (argMessage.getData()[11] & 0xFF);
                    A81_timechannel_3_eco_mode_p1 = (argMessage.getData()[12] & 0xFF);

                    A82_timechannel_3_start_hour_p2 = (argMessage.getData()[13] & 0xFF);
                    A83_timechannel_3_end_hour_p2 = (argMessage.getData()[14] & 0xFF);
                    A84_timechannel_3_setpoint_p2 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[15], argMessage.getData()[16]
                            }) / 10.0;
                    A85_timechannel_3_fancoil_stage_p2 = (argMessage.getData()[17] & 0xFF);
                    A86_timechannel_3_eco_mode_p2 = (argMessage.getData()[18] & 0xFF);

                    A87_timechannel_3_start_hour_p3 = (argMessage.getData()[19] & 0xFF);
                    A88_timechannel_3_end_hour_p3 = (argMessage.getData()[20] & 0xFF);
                    A89_timechannel_3_setpoint_p3 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[21], argMessage.getData()[22]
                            }) / 10.0;
                    A90_timechannel_3_fancoil_stage_p3 = (argMessage.getData()[23] & 0xFF);
                    A91_timechannel_3_eco_mode_p3 = (argMessage.getData()[24] & 0xFF);

                    A92_timechannel_3_start_hour_p4 = (argMessage.getData()[25] & 0xFF);
                    A93_timechannel_3_end_hour_p4 = (argMessage.getData()[26] & 0xFF);
                    A94_timechannel_3_setpoint_p4 = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[27], argMessage.getData()[28]
                            }) / 10.0;
                    A95_timechannel_3_fancoil_stage_p4 = (argMessage.getData()[29] & 0xFF);
                    A96_timechannel_3_eco_mode_p4 = (argMessage.getData()[30] & 0xFF);

                    break;
                // Frame 5 carries the remaining controller, fan-coil and special-function values
                // at bytes 6 to 50. The three key bytes sendConfig appends at 51 to 53 are not
                // read back here.
                case 0x05:
                    // Frame 5: 0x05
                    group5Received = true;

                    A105_max_manipulating_variable_heating = (argMessage.getData()[6] & 0xFF);
                    A106_mode_selection_manipulation_var = (argMessage.getData()[7] & 0xFF);
                    A107_pwm_cycle_time = (argMessage.getData()[8] & 0xFF);

                    A108_heating_controller_type = (argMessage.getData()[9] & 0xFF);
                    A109_cooling_controller_type = (argMessage.getData()[10] & 0xFF);
                    A110_steps_fancoil_control = (argMessage.getData()[11] & 0xFF);
                    A111_fancoil_min = (argMessage.getData()[12] & 0xFF);
                    A112_fancoil_max = (argMessage.getData()[13] & 0xFF);
                    A113_startup_time_fancoil = (argMessage.getData()[14] & 0xFF);

                    A114_display_setpoint_adjustment = (argMessage.getData()[15] & 0xFF);
                    A115_special_function_on_off = (argMessage.getData()[16] & 0xFF);
                    A116_special_function_left_up = (argMessage.getData()[17] & 0xFF);

                    A118_special_function_right_up = (argMessage.getData()[18] & 0xFF);
                    A119_special_function_left_center = (argMessage.getData()[19] & 0xFF);
                    A120_special_function_right_center = (argMessage.getData()[20] & 0xFF);

                    A121_special_function_left_down = (argMessage.getData()[21] & 0xFF);
                    A123_special_function_right_down = (argMessage.getData()[22] & 0xFF);
                    A124_lock_parameter_mode = (argMessage.getData()[23] & 0xFF);
                    A125_proportional_band_xp_cooling = (argMessage.getData()[24] & 0xFF) / 10.0;
                    A126_reset_time_tn_cooling = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[25], argMessage.getData()[26]
                            });

                    A127_min_manipulating_variable_cooling = (argMessage.getData()[27] & 0xFF);
                    A128_max_manipulating_variable_cooling = (argMessage.getData()[28] & 0xFF);
                    A129_fan_start_manipulated_var = (argMessage.getData()[29] & 0xFF);
                    A130_device_state_after_power_on = (argMessage.getData()[30] & 0xFF);
                    A131_device_values_after_power_on = (argMessage.getData()[31] & 0xFF);

                    A132_effective_direction_relay_heating = (argMessage.getData()[32] & 0xFF);
                    A133_effective_direction_relay_cooling = (argMessage.getData()[33] & 0xFF);
                    A134_key_fan_stage_auto = (argMessage.getData()[34] & 0xFF);
                    A135_setpoint_offset_after_occ_change = (argMessage.getData()[35] & 0xFF);
                    A136_occ_eco_override = (argMessage.getData()[36] & 0xFF);
                    // Signed like the sensor offsets: a first byte above 0xF0 is padded with 0xFF
                    // before dividing by 10.
                    if ((argMessage.getData()[37] & 0xFF) > 0xF0)
                        A139_sab_offset = BitUtil.bytesToInt(new byte[]
                                {
                                        (byte) 0xFF, (byte) 0xFF, argMessage.getData()[37], argMessage.getData()[38]
                                }) / 10.0;                         // negative values!
                    else
                        A139_sab_offset = BitUtil.bytesToInt(new byte[]
                                {
                                        0, 0, argMessage.getData()[37], argMessage.getData()[38]
                                }) / 10.0;

                    A146_min_runtime_controller_out = (argMessage.getData()[39] & 0xFF);
                    A147_delay_time_controller_mode_change = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[40], argMessage.getData()[41]
                            });

                    A148_effective_direction_analog_out_heating = (argMessage.getData()[42] & 0xFF);
                    A149_effective_direction_analog_out_cooling = (argMessage.getData()[43] & 0xFF);
                    A152_heating_100_gen6wayvalve = (argMessage.getData()[44] & 0xFF);

                    A153_heating_0_gen6wayvalve = (argMessage.getData()[45] & 0xFF);
                    A154_cooling_100_gen6wayvalve = (argMessage.getData()[46] & 0xFF);
                    A155_cooling_0_gen6wayvalve = (argMessage.getData()[47] & 0xFF);
                    A156_fade_in_controller_mode = (argMessage.getData()[48] & 0xFF);
                    A157_fan_followup_time = BitUtil.bytesToInt(new byte[]
                            {
                                    0, 0, argMessage.getData()[49], argMessage.getData()[50]
                            });

                    break;
            }

            // configComplete is set true only here and by the closing learned-device record, and
            // cleared only by sendCommand(1).
            if (group1Received && group2Received && group3Received && group4Received && group5Received)
            {
                configComplete = true;
            }

            // Only the visible device refreshes the editor; a hidden one still stores the decoded
            // values.
            if (!visible)
            {
                return;
            }

            AirConfig.refreshActiveEditor();
        }
        catch (Exception e)
        {
            // Any exception, including an index past the end of a short frame, is printed and
            // reported in a modal dialog. Nothing is rethrown, so the caller is not told that
            // decoding stopped.
            e.printStackTrace();
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("TKO_Joy.InvalidConfigData.Text"), language.getProperty("TKO_Joy.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public final void sendCommand(final int argMessageType)
    {
        // Builds a seven-byte command whose byte 5 carries the command code and byte 6 its
        // argument. Codes 1 and 0xAA need an active device; otherwise they start a learn request
        // that reissues the same code on success. Code 0 is sent only when active or for the -1
        // ID, and 0xFA is sent unconditionally. Code 0xFF sends an identification through
        // RemoteManagement instead of this frame, and any other code builds the header and sends
        // nothing.
        byte[] request;

        request = new byte[7];

        request[0] = 0x02;
        request[1] = 0x24;
        request[2] = 0x00;
        request[3] = 0x02;
        // Byte 4 is 0xFF for every command, which sets these frames apart from learn requests,
        // parameter frames and sensor records.
        request[4] = (byte) 0xFF;
        switch (argMessageType)
        {
            // sendConfig sends this command as the last step of a successful write.
            case 0x0000:
                request[5] = 0x00;
                request[6] = 0x00;

                // When the device is neither active nor the -1 ID, the command is dropped without
                // notice.
                if (active || enoceanID == -1)
                {
                    AirConfig.sendRemoteMan(enoceanID, request);
                }
                break;

            case 0x0001:
                // Get configuration
                configComplete = false;

                // Command 1 asks the device for its stored parameters; parseConfigMessage decodes
                // the frames that come back.
                request[5] = 0x01;
                request[6] = 0x00;

                // An inactive device gets a learn request instead. startLearnMode calls
                // sendCommand(1) again once setConfigEnabled(true) arrives within its 10 s wait, so the
                // read is retried rather than dropped.
                if (!active)
                {
                    startLearnMode(0x0001);
                    break;
                }

                AirConfig.sendRemoteMan(enoceanID, request);

                // This worker only watches configComplete; it never processes frames itself.
                SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>()
                {
                    private Void runInBackground()
                    {
                        firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.ReqConfigData.Text"));
                        firePropertyChange("indeterminate", null, true);

                        // The timeout clock starts at send time, and every frame parsed later
                        // moves it forward. For example, frames arriving 1 s, 3 s and 6 s after
                        // sending push the deadline to 11 s. The loop ends at its first wake-up
                        // after all five frames are in, or once 5 s pass with no frame.
                        lastUpdateTime = System.currentTimeMillis();
                        while (!configComplete && lastUpdateTime + 5000 > System.currentTimeMillis())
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

                        // On timeout the worker reports DONE through its state property and then
                        // shows a modal error. A read never changes configState.
                        if (!configComplete)
                        {
                            firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("TKO_Joy.NoConfigData.Text"), language.getProperty("TKO_Joy.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
                        }

                        return null;
                    }

                    @Override
                    protected final Void doInBackground()
                    {
                        return runInBackground();
                    }
                };

                ProgressDialog<Void, Integer> dialog;
                dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], TkoJoyDevice.language.getProperty("TKO_Joy.ReqConfigData.Title"), reqConfigTask, false);
                dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
                reqConfigTask.execute();
                break;

            // Sent whether or not the device is active, with argument 0.
            case 0x00FA:
                request[5] = (byte) 0xFA;
                request[6] = 0x00;

                AirConfig.sendRemoteMan(enoceanID, request);
                break;

            case 0x00AA:
                // Identify
                request[5] = (byte) 0xAA;
                // The duration goes to the device as one byte, so only its low eight bits are
                // sent.
                request[6] = (byte) identifySeconds;

                // An inactive device gets a learn request with caller 0xAA. Once the device is
                // active, that request reaches startLearnMode's default case, which calls this
                // method again with 0xAA.
                if (!active)
                {
                    startLearnMode(0x00AA);
                    break;
                }

                // The value is copied into a final local so the anonymous worker can read it, and
                // so a later setSubMode call does not change this wait. A value of 0 ends
                // the wait at once.
                final int finalInt = identifySeconds;
                AirConfig.sendRemoteMan(enoceanID, request);

                SwingWorker<Void, Integer> identifyTask = new SwingWorker<Void, Integer>()
                {
                    private Void runInBackground()
                    {
                        firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.IdentDevice.Text"));
                        firePropertyChange("indeterminate", null, true);

                        // Waits identifySeconds seconds in 500 ms steps while the dialog shows;
                        // nothing from the device ends the wait early. Five seconds, for example,
                        // means about ten wake-ups.
                        long starttime = System.currentTimeMillis();
                        // Simple seconds counter
                        while (starttime + (finalInt * 1000) > System.currentTimeMillis())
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

                        return null;
                    }

                    @Override
                    protected final Void doInBackground()
                    {
                        return runInBackground();
                    }
                };

                dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], TkoJoyDevice.language.getProperty("TKO_Joy.IdentDevice.Title"), identifyTask, false);
                dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
                identifyTask.execute();
                break;

            case 0x00FF:
                // RemoteMan Identification
                switch (identifySeconds)
                {
                    // identifySeconds selects the call: 0 to 3 map to the four RemoteManagement
                    // variants, all with the same two argument bytes, and any other value sends
                    // nothing. The seven-byte request built above is not used on this path.
                    case 0:
                        RemoteManagement.sendIdentification((byte) 0x24, (byte) 0x02);
                        break;
                    case 1:
                        RemoteManagement.sendIdentificationSweep((byte) 0x24, (byte) 0x02);
                        break;
                    case 2:
                        RemoteManagement.sendIdentificationWithRssi((byte) 0x24, (byte) 0x02);
                        break;
                    case 3:
                        RemoteManagement.sendIdentificationWithMinutes((byte) 0x24, (byte) 0x02);
                        break;
                }
                break;
        }
    }

    public final void parseLearnedDevice(SensorMessage argMessage, String argProfile, long argEnOceanID)
    {
        // Each record, including the end marker, moves the read timeout of sendCommand(1) forward.
        lastUpdateTime = System.currentTimeMillis();

        EnoceanSensor s;
        // Byte 12 is the record's list position and byte 13 the settings bits that sendConfig
        // builds for the same sensor. checkDestination comes from bit 4 and reversed operation
        // from bit 7. The A5-02 group ignores bit 7, and unlisted profiles use neither bit.
        int settings = (argMessage.getData()[13] & 0xFF);
        boolean channel = BitUtil.isBitSet(settings, 2);
        int priority = (argMessage.getData()[12] & 0xFF);

        // Only the spellings "ff-ff-ff" and "FF-FF-FF" end the list; any other case mix falls
        // through to the profile checks below.
        if (argProfile.equals("ff-ff-ff") || argProfile.equals("FF-FF-FF"))
        {
            // End of the list
            configComplete = true;
        }
        else
        {
            boolean tempSensorType = BitUtil.isBitSet(settings, 0);
            boolean tempReversed = BitUtil.isBitSet(settings, 7);
            boolean checkDestination = BitUtil.isBitSet(settings, 4);

            // Comparisons below use the upper-cased profile, and the sensor is stored with that
            // spelling, so "f6-02-01" is kept as "F6-02-01".
            String argProfile1 = argProfile.toUpperCase();

            if (argProfile1.equals("F6-02-01") || argProfile1.equals("F6-02-02") || argProfile1.equals("F6-03-01") || argProfile1.equals("F6-03-02"))
            {
                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);
                boolean tempChannel = BitUtil.isBitSet(settings, 5);
                boolean tempButton = BitUtil.isBitSet(settings, 6);

                // Rocker profiles use bits 0, 5 and 6. With bit 0 clear, bit 5 picks type 0 or 1.
                // With bit 0 set, bits 5 and 6 pick type 3 (bit 5 only), 2 (both), 5 (neither) or
                // 4 (bit 6 only). Settings 0x61, with bits 0, 5 and 6, gives type 2, and
                // sendConfig turns type 2 back into those three bits.
                if (tempSensorType == false)
                {
                    if (tempChannel == false)
                    {
                        s.setSensorType(0);
                    }
                    else
                    {
                        s.setSensorType(1);
                    }
                }
                else
                {
                    if (tempChannel && !tempButton)
                    {
                        s.setSensorType(3);
                    }
                    else if (tempChannel && tempButton)
                    {
                        s.setSensorType(2);
                    }
                    else if (!tempChannel && !tempButton)
                    {
                        s.setSensorType(5);
                    }
                    else if (!tempChannel && tempButton)
                    {
                        s.setSensorType(4);
                    }
                }

                // Only a set bit 7 changes the sensor; a clear bit leaves it as constructed.
                if (tempReversed)
                {
                    s.setReversedOperation(true);
                }

                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else if (argProfile1.equals("F6-04-01"))
            {
                // For this profile, bit 3 alone picks type 1 over type 0, the bit sendConfig sets
                // or clears for F6-04 sensors.
                boolean tempTypeB = BitUtil.isBitSet(settings, 3);

                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);


                if (tempTypeB)
                {
                    s.setSensorType(1);
                }
                else
                {
                    s.setSensorType(0);
                }


                if (tempReversed)
                {
                    s.setReversedOperation(true);
                }

                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else if (argProfile1.equals("F6-10-00"))
            {
                // This profile takes no type bits; only checkDestination and reversed operation
                // are applied.
                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);

                if (tempReversed)
                {
                    s.setReversedOperation(true);
                }

                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else if (argProfile1.equals("D5-00-01"))
            {
                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);

                // Bit 0 sets type 1; otherwise the type stays as constructed.
                if (tempSensorType)
                {
                    s.setSensorType(1);
                }

                if (tempReversed)
                {
                    s.setReversedOperation(true);
                }

                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else if (argProfile1.startsWith("A5-07"))
            {
                // Bit 3 selects type 1, the same bit sendConfig writes for type 1 of an A5-07
                // sensor.
                boolean tempOccType = BitUtil.isBitSet(settings, 3);

                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);

                if (tempOccType)
                {
                    s.setSensorType(1);
                }

                if (tempReversed)
                {
                    s.setReversedOperation(true);
                }

                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else if (argProfile1.startsWith("A5-02") || argProfile1.startsWith("A5-04") || argProfile1.startsWith("A5-08") || argProfile1.startsWith("A5-10"))
            {
                // For these four profile groups, bit 0 selects type 2, which sendConfig writes
                // back as bit 0. Reversed operation is not read for them.
                boolean changeOver = BitUtil.isBitSet(settings, 0);

                s = new EnoceanSensor(argEnOceanID, argProfile1);
                s.setBooleanAt(0, checkDestination);

                if (changeOver)
                {
                    s.setSensorType(2);
                }


                if (channel)
                {
                    addLearnedDevice(priority, s);
                }
                else
                {
                    addLearnedDevice(priority, s);
                }
            }
            else
            {
                // Unlisted profiles are stored as plain sensors, with no settings bits applied.
                if (channel)
                {
                    addLearnedDevice(priority, new EnoceanSensor(argEnOceanID, argProfile1));
                }
                else
                {
                    addLearnedDevice(priority, new EnoceanSensor(argEnOceanID, argProfile1));
                }
            }
        }

        // After the end marker, the visible device's editor is refreshed once more.
        if (configComplete && visible)
        {
            AirConfig.refreshActiveEditor();
        }
    }

    public final Vector<EnoceanSensor> getLearnedDevices()
    {
        // Returns the live Vector, not a copy; changes made through it are what the next
        // sendConfig sends.
        return learnedDevices;
    }

    /**
     * Uses the device's index as the insert position when it fits and appends otherwise. With two
     * entries, position 0 goes to the front and shifts both, while position 7 lands at index 2. No
     * check is made for an existing entry with the same ID, so a repeated record adds a second
     * entry.
     */
    private void addLearnedDevice(int priority, EnoceanSensor argSensor)
    {
        if (priority >= learnedDevices.size())
        {
            learnedDevices.add(argSensor);
        }
        else
        {
            learnedDevices.add(priority, argSensor);
        }

        // Each added sensor refreshes a visible device's editor, on top of the refresh at the end
        // of parseLearnedDevice.
        if (visible)
        {
            AirConfig.refreshActiveEditor();
        }
    }

    /**
     * Copies the version code, the three keys and, optionally, the learned sensors from another
     * object of this class; the A parameters are not copied. A differing nonzero source version
     * asks for confirmation. Answering No leaves this object unchanged, while closing the dialog
     * counts as going ahead.
     */
    @Override
    public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors)
    {
        TkoJoyDevice argRelay;

        // The cast throws ClassCastException when the argument is another SensorInfo type.
        argRelay = (TkoJoyDevice) argSmartDevice;

        if (argRelay.versionCode != 0 && versionCode != argRelay.versionCode)
        {
            if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
            {
                return;
            }
        }

        // Copied after any confirmation, so a source version of 0 also overwrites this object's
        // code with 0.
        versionCode = argRelay.versionCode;

        key1 = argRelay.key1;
        key2 = argRelay.key2;
        key3 = argRelay.key3;

        if (argCopySensors)
        {
            // Add mode merges the two lists by ID; replace mode shares the source list.
            if (argAddSensors)
            {
                for (int i = 0; i < argRelay.learnedDevices.size(); i++)
                {
                    int x = 0;
                    // Removes every local entry whose ID matches source entry i. continue skips
                    // x++ because remove shifts the next entry into slot x. For example, local A,
                    // B, C and source B, D give A, C after this loop and A, C, B, D after the
                    // append below, so source entries replace duplicates and end up last.
                    while (x < learnedDevices.size())
                    {
                        if (learnedDevices.get(x).getEnoceanId() == argRelay.learnedDevices.get(i).getEnoceanId())
                        {
                            learnedDevices.remove(x);
                            continue;
                        }

                        x++;
                    }
                }

                for (int i = 0; i < argRelay.learnedDevices.size(); i++)
                {
                    learnedDevices.add(argRelay.learnedDevices.get(i));
                }
            }
            else
            {
                // Replace mode assigns the source's Vector itself, so both objects share one list
                // from then on. In add mode the EnoceanSensor objects are shared as well, since
                // only references are appended.
                learnedDevices = argRelay.learnedDevices;
            }
        }
    }

    /**
     * Writes the full configuration. It merges the preset, saves an XML copy if a custom path is
     * set, sends five parameter frames, then one record per learned sensor plus a closing record,
     * and finally checks the device's answers. configState is 0 while running, 1 on success and 2
     * on failure. With argSkipSetToLRN false, an inactive device first gets a learn request, which
     * calls sendConfig(false) again once the device is active; with true, it fails at once,
     * except for the -1 ID, which is sent to without being active.
     */
    @Override
    public final void sendConfig(boolean argSkipSetToLRN)
    {
        // The preset device in DeviceVectors, if any, is merged before every write, including a
        // retry after failure. Its keys and version replace this object's, and its sensors are
        // added, with duplicates by ID removed.
        if (DeviceVectors.joystickDevice != null)
        {
            copyFrom(DeviceVectors.joystickDevice, true, true);
        }

        // Save to custom path if defined
        if (AppSettings.customPath != null)
        {
            // The copy goes to customPath/Joy/0x<hex ID>.xml. It is written before the active
            // check, so it is saved even when the write then fails or first waits for learning.
            final String deviceFi = "Joy";
            ConfigFiles.saveToFolder(this, AppSettings.customPath + "/" + deviceFi, "0x" + getEnoceanIdString() + ".xml");
        }

        // Callers polling getStatus see 0 from here until the worker or the learn request decides
        // the outcome.
        configState = 0;

        if (!active)
        {
            if (!argSkipSetToLRN)
            {
                startLearnMode(0xFF);
                return;
            }
            else if (enoceanID != -1)
            {
                configState = 2; // Failed
                return;
            }
        }

        // These are reset before the worker starts, so answers from an earlier run do not count.
        // acknowledgeConfig and acknowledgeLearnedSensor update them while the worker waits.
        sentCount = 0;
        receivedCount = 0;
        configAcknowledged = false;

        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>()
        {
            private Void runInBackground()
            {
                // Each frame size follows its last used byte: byte 50 for frame 1, byte 30 for
                // frames 2 to 4, byte 53 for frame 5 with the keys, and byte 13 for a sensor
                // record. Unset bytes stay 0 because Java zero-fills new arrays.
                byte[] cfgMSG1 = new byte[51];
                byte[] cfgMSG2 = new byte[31];
                byte[] cfgMSG3 = new byte[31];
                byte[] cfgMSG4 = new byte[31];
                byte[] cfgMSG5 = new byte[54];
                byte[] lrnMSG = new byte[14];

                // Byte 5 of each parameter frame holds its frame number 1 to 5, the value
                // parseConfigMessage switches on.
                cfgMSG1[0] = 0x02;
                cfgMSG1[1] = 0x24;
                cfgMSG1[2] = 0x00;
                cfgMSG1[3] = 0x02;
                cfgMSG1[4] = 0x01;
                cfgMSG1[5] = 0x01;

                cfgMSG2[0] = 0x02;
                cfgMSG2[1] = 0x24;
                cfgMSG2[2] = 0x00;
                cfgMSG2[3] = 0x02;
                cfgMSG2[4] = 0x01;
                cfgMSG2[5] = 0x02;

                cfgMSG3[0] = 0x02;
                cfgMSG3[1] = 0x24;
                cfgMSG3[2] = 0x00;
                cfgMSG3[3] = 0x02;
                cfgMSG3[4] = 0x01;
                cfgMSG3[5] = 0x03;

                cfgMSG4[0] = 0x02;
                cfgMSG4[1] = 0x24;
                cfgMSG4[2] = 0x00;
                cfgMSG4[3] = 0x02;
                cfgMSG4[4] = 0x01;
                cfgMSG4[5] = 0x04;

                cfgMSG5[0] = 0x02;
                cfgMSG5[1] = 0x24;
                cfgMSG5[2] = 0x00;
                cfgMSG5[3] = 0x02;
                cfgMSG5[4] = 0x01;
                cfgMSG5[5] = 0x05;

                // Frame 1
                cfgMSG1[6] = (byte) A2_type_6way_valve;
                cfgMSG1[7] = (byte) A3_language;

                // Signed tenths go out as the low two bytes of a big-endian int. For example, -2.0
                // becomes -20, that is 0xFFFFFFEC, so bytes 8 and 9 are 0xFF and 0xEC. The (int)
                // cast truncates toward zero, and values outside the short range lose their upper
                // bytes.
                byte[] bytes = ByteBuffer.allocate(4).putInt((int) (A4_offset_internal_sensor * 10.0)).array(); // negative values!
                cfgMSG1[8] = bytes[2];
                cfgMSG1[9] = bytes[3];

                bytes = ByteBuffer.allocate(4).putInt((int) (A5_offset_external_sensor * 10.0)).array(); // negative values!
                cfgMSG1[10] = bytes[2];
                cfgMSG1[11] = bytes[3];

                // Int fields go out as single bytes. A value of 200 is stored as the byte -56 and
                // read back as 200 through the 0xFF mask in parseConfigMessage.
                cfgMSG1[12] = (byte) A6_unit_temperature;
                cfgMSG1[13] = (byte) A7_format_time;
                cfgMSG1[14] = (byte) A8_format_date;
                cfgMSG1[15] = (byte) A9_number_of_fancoil_stages;
                cfgMSG1[16] = (byte) A10_display_main_screen;
                cfgMSG1[17] = (byte) A11_footer_symbol_1;
                cfgMSG1[18] = (byte) A12_footer_symbol_2;
                cfgMSG1[19] = (byte) A13_footer_symbol_3;
                cfgMSG1[20] = (byte) A14_footer_symbol_4;
                cfgMSG1[21] = (byte) A15_footer_symbol_5;
                cfgMSG1[22] = (byte) A16_brightness_background_illumniation_lcd;
                cfgMSG1[23] = (byte) A17_brightness_ring;
                cfgMSG1[24] = (byte) A18_input1;
                cfgMSG1[25] = (byte) A19_input2;

                // 21.0 becomes 210, sent as 0x00 and 0xD2.
                bytes = ByteBuffer.allocate(4).putInt((int) (A20_setpoint_after_reset * 10.0)).array();
                cfgMSG1[26] = bytes[2];
                cfgMSG1[27] = bytes[3];

                // Scaled to tenths and cast to one byte: 3.0 becomes 30 and 0.5 becomes 5.
                cfgMSG1[28] = (byte) (A21_adjustment_range_setpoint * 10.0);
                cfgMSG1[29] = (byte) (A22_sepoint_step_range * 10.0);
                cfgMSG1[30] = (byte) (A23_deadband_comfort * 10.0);
                cfgMSG1[31] = (byte) (A24_deadband_eco * 10.0);
                cfgMSG1[32] = (byte) (A25_setpoint_adjustment_occ * 10.0);

                bytes = ByteBuffer.allocate(4).putInt((int) (A26_frost_protection * 10.0)).array();
                cfgMSG1[33] = bytes[2];
                cfgMSG1[34] = bytes[3];

                bytes = ByteBuffer.allocate(4).putInt((int) (A27_heat_protection * 10.0)).array();
                cfgMSG1[35] = bytes[2];
                cfgMSG1[36] = bytes[3];

                cfgMSG1[37] = (byte) (A28_controller_hysteresis * 10.0);
                cfgMSG1[38] = (byte) A29_controller_mode_after_reset;

                // Byte 39 takes the address-30 field chosen by application. With any other code it
                // keeps the 0 the array started with.
                if ((application == 0x600)
                        || (application == 0x610)
                        || (application == 0x620))
                {
                    cfgMSG1[39] = (byte) (A30_threshold_stage1_on * 10.0);
                }
                else if ((application == 0x601)
                        || (application == 0x604)
                        || (application == 0x611)
                        || (application == 0x614)
                        || (application == 0x621)
                        || (application == 0x624)) {
                    cfgMSG1[39] = (byte) (A30_max_fancoil_value_temp_deviation * 10.0);
                }

                cfgMSG1[40] = (byte) (A31_threshold_stage2_on * 10.0);
                cfgMSG1[41] = (byte) (A32_threshold_stage3_on * 10.0);

                cfgMSG1[42] = (byte) A33_valve_protection_release;
                cfgMSG1[43] = (byte) A97_daylight_savings;
                cfgMSG1[44] = (byte) A98_fancoil_assignment;
                cfgMSG1[45] = (byte) A99_max_load_heating;
                cfgMSG1[46] = (byte) A100_max_load_cooling;
                cfgMSG1[47] = (byte) (A102_proportional_band_xp_heating * 10.0);

                // A whole number in two bytes, with no scaling.
                bytes = ByteBuffer.allocate(4).putInt(A103_reset_time_tn_heating).array();
                cfgMSG1[48] = bytes[2];
                cfgMSG1[49] = bytes[3];

                cfgMSG1[50] = (byte) A104_min_manipulating_variable_heating;

                // Frame 2
                cfgMSG2[6] = (byte) A34_timechannel_1_weekdays;
                // Frames 2 to 4 mirror the time-channel layout parseConfigMessage reads: weekdays
                // at byte 6, then four six-byte periods starting at bytes 7, 13, 19 and 25.
                cfgMSG2[7] = (byte) A35_timechannel_1_start_hour_p1;
                cfgMSG2[8] = (byte) A36_timechannel_1_end_hour_p1;

                bytes = ByteBuffer.allocate(4).putInt((int) (A37_timechannel_1_setpoint_p1 * 10.0)).array();
                cfgMSG2[9] = bytes[2];
                cfgMSG2[10] = bytes[3];

                cfgMSG2[11] = (byte) A38_timechannel_1_fancoil_stage_p1;
                cfgMSG2[12] = (byte) A39_timechannel_1_eco_mode_p1;
                cfgMSG2[13] = (byte) A40_timechannel_1_start_hour_p2;
                cfgMSG2[14] = (byte) A41_timechannel_1_end_hour_p2;

                bytes = ByteBuffer.allocate(4).putInt((int) (A42_timechannel_1_setpoint_p2 * 10.0)).array();
                cfgMSG2[15] = bytes[2];
                cfgMSG2[16] = bytes[3];

                cfgMSG2[17] = (byte) A43_timechannel_1_fancoil_stage_p2;
                cfgMSG2[18] = (byte) A44_timechannel_1_eco_mode_p2;
                cfgMSG2[19] = (byte) A45_timechannel_1_start_hour_p3;
                cfgMSG2[20] = (byte) A46_timechannel_1_end_hour_p3;

                bytes = ByteBuffer.allocate(4).putInt((int) (A47_timechannel_1_setpoint_p3 * 10.0)).array();
                cfgMSG2[21] = bytes[2];
                cfgMSG2[22] = bytes[3];

                cfgMSG2[23] = (byte) A48_timechannel_1_fancoil_stage_p3;
                cfgMSG2[24] = (byte) A49_timechannel_1_eco_mode_p3;
                cfgMSG2[25] = (byte) A50_timechannel_1_start_hour_p4;
                cfgMSG2[26] = (byte) A51_timechannel_1_end_hour_p4;

                bytes = ByteBuffer.allocate(4).putInt((int) (A52_timechannel_1_setpoint_p4 * 10.0)).array();
                cfgMSG2[27] = bytes[2];
                cfgMSG2[28] = bytes[3];

                cfgMSG2[29] = (byte) A53_timechannel_1_fancoil_stage_p4;
                cfgMSG2[30] = (byte) A54_timechannel_1_eco_mode_p4;

                // Frame 3
                cfgMSG3[6] = (byte) A55_timechannel_2_weekdays;
                cfgMSG3[7] = (byte) A56_timechannel_2_start_hour_p1;
                cfgMSG3[8] = (byte) A57_timechannel_2_end_hour_p1;

                bytes = ByteBuffer.allocate(4).putInt((int) (A58_timechannel_2_setpoint_p1 * 10.0)).array();
                cfgMSG3[9] = bytes[2];
                cfgMSG3[10] = bytes[3];

                cfgMSG3[11] = (byte) A59_timechannel_2_fancoil_stage_p1;
                cfgMSG3[12] = (byte) A60_timechannel_2_eco_mode_p1;
                cfgMSG3[13] = (byte) A61_timechannel_2_start_hour_p2;
                cfgMSG3[14] = (byte) A62_timechannel_2_end_hour_p2;

                bytes = ByteBuffer.allocate(4).putInt((int) (A63_timechannel_2_setpoint_p2 * 10.0)).array();
                cfgMSG3[15] = bytes[2];
                cfgMSG3[16] = bytes[3];

                cfgMSG3[17] = (byte) A64_timechannel_2_fancoil_stage_p2;
                cfgMSG3[18] = (byte) A65_timechannel_2_eco_mode_p2;
                cfgMSG3[19] = (byte) A66_timechannel_2_start_hour_p3;
                cfgMSG3[20] = (byte) A67_timechannel_2_end_hour_p3;

                bytes = ByteBuffer.allocate(4).putInt((int) (A68_timechannel_2_setpoint_p3 * 10.0)).array();
                cfgMSG3[21] = bytes[2];
                cfgMSG3[22] = bytes[3];

                cfgMSG3[23] = (byte) A69_timechannel_2_fancoil_stage_p3;
                cfgMSG3[24] = (byte) A70_timechannel_2_eco_mode_p3;
                cfgMSG3[25] = (byte) A71_timechannel_2_start_hour_p4;
                cfgMSG3[26] = (byte) A72_timechannel_2_end_hour_p4;

                bytes = ByteBuffer.allocate(4).putInt((int) (A73_timechannel_2_setpoint_p4 * 10.0)).array();
                cfgMSG3[27] = bytes[2];
                cfgMSG3[28] = bytes[3];

                cfgMSG3[29] = (byte) A74_timechannel_2_fancoil_stage_p4;
                cfgMSG3[30] = (byte) A75_timechannel_2_eco_mode_p4;

                // Frame 4
                cfgMSG4[6] = (byte) A76_timechannel_3_weekdays;
                cfgMSG4[7] = (byte) A77_timechannel_3_start_hour_p1;
                cfgMSG4[8] = (byte) A78_timechannel_3_end_hour_p1;

                bytes = ByteBuffer.allocate(4).putInt((int) (A79_timechannel_3_setpoint_p1 * 10.0)).array();
                cfgMSG4[9] = bytes[2];
                cfgMSG4[10] = bytes[3];

                cfgMSG4[11] = (byte) A80_timechannel_3_fancoil_stage_p1;
                cfgMSG4[12] = (byte) A81_timechannel_3_eco_mode_p1;
                cfgMSG4[13] = (byte) A82_timechannel_3_start_hour_p2;
                cfgMSG4[14] = (byte) A83_timechannel_3_end_hour_p2;

                bytes = ByteBuffer.allocate(4).putInt((int) (A84_timechannel_3_setpoint_p2 * 10.0)).array();
                cfgMSG4[15] = bytes[2];
                cfgMSG4[16] = bytes[3];

                cfgMSG4[17] = (byte) A85_timechannel_3_fancoil_stage_p2;
                cfgMSG4[18] = (byte) A86_timechannel_3_eco_mode_p2;
                cfgMSG4[19] = (byte) A87_timechannel_3_start_hour_p3;
                cfgMSG4[20] = (byte) A88_timechannel_3_end_hour_p3;

                bytes = ByteBuffer.allocate(4).putInt((int) (A89_timechannel_3_setpoint_p3 * 10.0)).array();
                cfgMSG4[21] = bytes[2];
                cfgMSG4[22] = bytes[3];

                cfgMSG4[23] = (byte) A90_timechannel_3_fancoil_stage_p3;
                cfgMSG4[24] = (byte) A91_timechannel_3_eco_mode_p3;
                cfgMSG4[25] = (byte) A92_timechannel_3_start_hour_p4;
                cfgMSG4[26] = (byte) A93_timechannel_3_end_hour_p4;

                bytes = ByteBuffer.allocate(4).putInt((int) (A94_timechannel_3_setpoint_p4 * 10.0)).array();
                cfgMSG4[27] = bytes[2];
                cfgMSG4[28] = bytes[3];

                cfgMSG4[29] = (byte) A95_timechannel_3_fancoil_stage_p4;
                cfgMSG4[30] = (byte) A96_timechannel_3_eco_mode_p4;

                // Frame 5
                cfgMSG5[6] = (byte) A105_max_manipulating_variable_heating;
                cfgMSG5[7] = (byte) A106_mode_selection_manipulation_var;
                cfgMSG5[8] = (byte) A107_pwm_cycle_time;
                cfgMSG5[9] = (byte) A108_heating_controller_type;
                cfgMSG5[10] = (byte) A109_cooling_controller_type;
                cfgMSG5[11] = (byte) A110_steps_fancoil_control;
                cfgMSG5[12] = (byte) A111_fancoil_min;
                cfgMSG5[13] = (byte) A112_fancoil_max;
                cfgMSG5[14] = (byte) A113_startup_time_fancoil;
                cfgMSG5[15] = (byte) A114_display_setpoint_adjustment;
                cfgMSG5[16] = (byte) A115_special_function_on_off;
                cfgMSG5[17] = (byte) A116_special_function_left_up;
                cfgMSG5[18] = (byte) A118_special_function_right_up;
                cfgMSG5[19] = (byte) A119_special_function_left_center;
                cfgMSG5[20] = (byte) A120_special_function_right_center;

                cfgMSG5[21] = (byte) A121_special_function_left_down;
                cfgMSG5[22] = (byte) A123_special_function_right_down;
                cfgMSG5[23] = (byte) A124_lock_parameter_mode;
                cfgMSG5[24] = (byte) (A125_proportional_band_xp_cooling * 10.0);

                bytes = ByteBuffer.allocate(4).putInt(A126_reset_time_tn_cooling).array();
                cfgMSG5[25] = bytes[2];
                cfgMSG5[26] = bytes[3];

                cfgMSG5[27] = (byte) A127_min_manipulating_variable_cooling;
                cfgMSG5[28] = (byte) A128_max_manipulating_variable_cooling;
                cfgMSG5[29] = (byte) A129_fan_start_manipulated_var;
                cfgMSG5[30] = (byte) A130_device_state_after_power_on;
                cfgMSG5[31] = (byte) A131_device_values_after_power_on;
                cfgMSG5[32] = (byte) A132_effective_direction_relay_heating;
                cfgMSG5[33] = (byte) A133_effective_direction_relay_cooling;
                cfgMSG5[34] = (byte) A134_key_fan_stage_auto;
                cfgMSG5[35] = (byte) A135_setpoint_offset_after_occ_change;
                cfgMSG5[36] = (byte) A136_occ_eco_override;

                bytes = ByteBuffer.allocate(4).putInt((int) (A139_sab_offset * 10.0)).array();
                cfgMSG5[37] = bytes[2];
                cfgMSG5[38] = bytes[3];

                cfgMSG5[39] = (byte) A146_min_runtime_controller_out;

                bytes = ByteBuffer.allocate(4).putInt(A147_delay_time_controller_mode_change).array();
                cfgMSG5[40] = bytes[2];
                cfgMSG5[41] = bytes[3];

                cfgMSG5[42] = (byte) A148_effective_direction_analog_out_heating;
                cfgMSG5[43] = (byte) A149_effective_direction_analog_out_cooling;
                cfgMSG5[44] = (byte) A152_heating_100_gen6wayvalve;
                cfgMSG5[45] = (byte) A153_heating_0_gen6wayvalve;
                cfgMSG5[46] = (byte) A154_cooling_100_gen6wayvalve;
                cfgMSG5[47] = (byte) A155_cooling_0_gen6wayvalve;
                cfgMSG5[48] = (byte) A156_fade_in_controller_mode;

                bytes = ByteBuffer.allocate(4).putInt(A157_fan_followup_time).array();
                cfgMSG5[49] = bytes[2];
                cfgMSG5[50] = bytes[3];

                // The keys close frame 5 as single bytes in the order key3, key2, key1;
                // parseConfigMessage does not read them back.
                cfgMSG5[51] = (byte) key3;
                cfgMSG5[52] = (byte) key2;
                cfgMSG5[53] = (byte) key1;

                // Progress steps 1 to 5 follow the five frames.
                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config1"));
                firePropertyChange("progress", null, 1);

                // Frames 1 to 4 are each followed by a one-second pause and frame 5 by three
                // seconds, about seven seconds before the first sensor record. An interrupted
                // sleep is ignored and the sequence carries on.
                AirConfig.sendRemoteMan(enoceanID, cfgMSG1);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config2"));
                firePropertyChange("progress", null, 2);

                AirConfig.sendRemoteMan(enoceanID, cfgMSG2);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config3"));
                firePropertyChange("progress", null, 3);

                AirConfig.sendRemoteMan(enoceanID, cfgMSG3);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config4"));
                firePropertyChange("progress", null, 4);

                AirConfig.sendRemoteMan(enoceanID, cfgMSG4);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config5"));
                firePropertyChange("progress", null, 5);

                AirConfig.sendRemoteMan(enoceanID, cfgMSG5);

                try
                {
                    Thread.sleep(3000);
                }
                catch (InterruptedException e)
                {
                }


                // Sensor-record header, with 0x03 in byte 4. The same array is reused for every
                // record and for the closing one; the fields of each sent record are overwritten
                // before it goes out.
                lrnMSG[0] = 0x02;
                lrnMSG[1] = 0x24;
                lrnMSG[2] = 0x00;
                lrnMSG[3] = 0x02;
                lrnMSG[4] = 0x03;

                // Each entry's settings byte is built from its profile family, type and flags. 4BS
                // entries are not sent but still use up their index, so the indices in the records
                // can skip numbers. With entries F6-02-01, 4BS and A5-02-05, the records carry
                // indices 0 and 2.
                for (int i = 0; i < learnedDevices.size(); i++)
                {
                    boolean send = true;
                    // Each entry starts from a fresh settings value built from zero with bit 2
                    // cleared.
                    int tempInt = BitUtil.clearBit(0, 2);

                    // Skip 4BS entries
                    if (learnedDevices.get(i).getProfile().equals("4BS"))
                    {
                        send = false;
                    }
                    else
                    {
                        // Bit 4 comes from getBooleanAt(0), which parseLearnedDevice fills from
                        // the checkDestination bit. isCheckHeartBeat can also set bit 4 further
                        // below.
                        if (learnedDevices.get(i).getBooleanAt(0))
                        {
                            tempInt = BitUtil.setBit(tempInt, 4);
                        }

                        // Configure the right sensor types
                        if (learnedDevices.get(i).getProfile().startsWith("F6-02") || learnedDevices.get(i).getProfile().startsWith("F6-03"))
                        {
                            // Rocker types map back to the bits parseLearnedDevice reads. Type 1
                            // sets bit 5; type 2 sets bits 0, 5 and 6; type 3 sets bits 0 and 5;
                            // type 4 sets bits 0 and 6; type 5 sets bit 0 with bit 5 clear; type 0
                            // adds nothing.
                            switch (learnedDevices.get(i).getSensorType())
                            {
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
                                    tempInt = BitUtil.clearBit(tempInt, 5);
                                    break;
                            }
                        }
                        else if (learnedDevices.get(i).getProfile().startsWith("F6-04"))
                        {
                            // Bit 3 carries type 1, and type 0 clears it.
                            switch (learnedDevices.get(i).getSensorType())
                            {
                                case 0:
                                    tempInt = BitUtil.clearBit(tempInt, 3);
                                    break;

                                case 1:
                                    tempInt = BitUtil.setBit(tempInt, 3);
                                    break;
                            }
                        }
                        else if (learnedDevices.get(i).getProfile().startsWith("D5-00"))
                        {
                            // Type 1 of a D5-00 sensor is sent as bit 1.
                            switch (learnedDevices.get(i).getSensorType())
                            {
                                case 1:
                                    tempInt = BitUtil.setBit(tempInt, 1);
                                    break;
                            }
                        }
                        else if (learnedDevices.get(i).getProfile().startsWith("A5-07"))
                        {
                            // Type 1 of an A5-07 sensor is sent as bit 3, the bit
                            // parseLearnedDevice reads for it.
                            switch (learnedDevices.get(i).getSensorType())
                            {
                                case 0:
                                    tempInt = BitUtil.clearBit(tempInt, 3);
                                    break;

                                case 1:
                                    tempInt = BitUtil.setBit(tempInt, 3);
                                    break;
                            }
                        }
                        else if (learnedDevices.get(i).getProfile().startsWith("A5-02") || learnedDevices.get(i).getProfile().startsWith("A5-04") || learnedDevices.get(i).getProfile().startsWith("A5-08") || learnedDevices.get(i).getProfile().startsWith("A5-10"))
                        {
                            // For these groups, type 1 sets bit 1 and type 2 sets bit 0.
                            switch (learnedDevices.get(i).getSensorType())
                            {
                                case 1:
                                    tempInt = BitUtil.setBit(tempInt, 1);
                                    break;

                                case 2:
                                    tempInt = BitUtil.setBit(tempInt, 0);
                                    break;
                            }
                        }

                        // Set the Profile from device
                        lrnMSG[5] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(0, 2), 16);
                        // The profile text is cut at fixed positions and parsed as hex, so
                        // "A5-02-05" gives 0xA5, 0x02 and 0x05. A profile shorter than eight
                        // characters, or with non-hex parts, throws here and stops the worker.
                        lrnMSG[6] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(3, 5), 16);
                        lrnMSG[7] = (byte) Integer.parseInt(learnedDevices.get(i).getProfile().substring(6), 16);
                    }

                    // Configure reversed operation
                    if (learnedDevices.get(i).isReversedOperation())
                    {
                        // Bit 7 marks reversed operation, the bit parseLearnedDevice reads for it.
                        tempInt = BitUtil.setBit(tempInt, 7);
                    }

                    // Heart Beat
                    if (learnedDevices.get(i).isCheckHeartBeat())
                    {
                        tempInt = BitUtil.setBit(tempInt, 4);
                    }

                    if (send)
                    {

                        // Registered enocean ID in the TKO-Joy device
                        byte[] sensorID = ByteBuffer.allocate(8).putLong(learnedDevices.get(i).getEnoceanId()).array();
                        // Only the low four bytes of the ID are sent, high byte first: 0x01A2B3C4
                        // goes out as 0x01, 0xA2, 0xB3, 0xC4.
                        lrnMSG[8] = sensorID[4];
                        lrnMSG[9] = sensorID[5];
                        lrnMSG[10] = sensorID[6];
                        lrnMSG[11] = sensorID[7];

                        // The entry's position in learnedDevices goes out as the index, which
                        // parseLearnedDevice uses as the insert position when a record is read
                        // back.
                        lrnMSG[12] = (byte) i; // Index in the Teach in message
                        lrnMSG[13] = (byte) tempInt;

                        firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Sensor") + learnedDevices.get(i).getEnoceanId());
                        // Sensor progress is reported as 3 + index, within the maximum of 5 + list
                        // size set on the dialog.
                        firePropertyChange("progress", null, 3 + i);

                        // Counted before sending, so an answer that arrives at once already has a
                        // matching count.
                        sentCount++;
                        AirConfig.sendRemoteMan(enoceanID, lrnMSG);

                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // 4BS Teach in message
                        firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Skipping") + learnedDevices.get(i).getEnoceanId());
                        firePropertyChange("progress", null, 3 + i);
                    }
                } // for

                // The closing record carries an ID of all 0xFF bytes, with index and settings 0.
                // It is not counted in sentCount, so no answer to it is needed for success.
                lrnMSG[0] = 0x02;
                lrnMSG[1] = 0x24;
                lrnMSG[2] = 0x00;
                lrnMSG[3] = 0x02;
                lrnMSG[4] = 0x03;

                lrnMSG[8] = (byte) 0xFF;
                lrnMSG[9] = (byte) 0xFF;
                lrnMSG[10] = (byte) 0xFF;
                lrnMSG[11] = (byte) 0xFF;

                lrnMSG[12] = 0x00; // Index in the Teach in message
                lrnMSG[13] = 0x00;

                AirConfig.sendRemoteMan(enoceanID, lrnMSG);

                System.out.println("Config receveid: " + configAcknowledged);
                System.out.println("Sent           : " + sentCount);
                System.out.println("Receveid       : " + receivedCount);

                // Success needs two things: the device's acknowledgement through
                // acknowledgeConfig, and at least as many answers counted by
                // acknowledgeLearnedSensor as sensor records sent. Because the test is <= 0, extra
                // answers still count as success.
                if (configAcknowledged && sentCount - receivedCount <= 0)
                {
                    // On success: a one-second pause, then command 0 to the device, the DONE state
                    // for the dialog, and configState 1.
                    firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Finishing"));
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // sendCommand(0) only sends when the device is active or has the -1 ID.
                    sendCommand(0x0000);
                    firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    configState = 1; // Successful
                    return null;
                }

                // Wait for last answer
                String message = language.getProperty("TKO_Joy.SendConfig.Waiting");
                // A grace period of up to three one-second steps, adding a dot to the waiting text
                // each time. The loop stops early once the acknowledgement and counts are in.
                int secondsWaited = 0;
                while ((!configAcknowledged || sentCount - receivedCount > 0) && secondsWaited < 3)
                {
                    System.out.println("Config receveid: " + configAcknowledged);
                    System.out.println("Sent           : " + sentCount);
                    System.out.println("Receveid       : " + receivedCount);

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

                // Same success test as before the wait, repeated after the grace period.
                if (configAcknowledged && sentCount - receivedCount <= 0)
                {
                    firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Finishing"));
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    sendCommand(0x0000);
                    firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    configState = 1; // Successful
                }
                else
                {
                    // On failure the DONE state is fired first. Bulk mode then fails at once;
                    // otherwise the user decides, and any answer but Yes, including closing the
                    // dialog, sets configState 2.
                    firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    if (inBulkConfig
                            || JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("TKO_Joy.SendConfig.Error_Text"), language.getProperty("TKO_Joy.SendConfig.Error_Title"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                    {
                        configState = 2; // Failed
                    }
                    else
                    {
                        // Yes starts a new write with argSkipSetToLRN true, so no learn request is
                        // made. A device that is no longer active fails at once with configState
                        // 2, except the -1 ID. The new run merges the preset again and resets the
                        // counters.
                        sendConfig(true);
                    }
                }

                return null;
            }

            @Override
            protected final Void doInBackground()
            {
                return runInBackground();
            }
        };

        ProgressDialog<Void, Integer> progressDialog;
        // The maximum is fixed from the list size when the write starts.
        progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], TkoJoyDevice.language.getProperty("TKO_Joy.SendConfig.Title"), task, false);
        progressDialog.setProgressMax(5 + learnedDevices.size());
        progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    @Override
    public final void touch()
    {
        // Marks a teach-in for one second and refreshes the list at once. Any running timer is
        // stopped first, so repeated touches keep the flag true until one second after the last
        // one. Touches 0.4 s apart keep it set until about 1.4 s after the first.
        timerRunning = true;
        SensorListPane.refreshList();
        if (refreshTimer != null)
        {
            refreshTimer.stop();
        }
        refreshTimer = new Timer(1000, this);
        refreshTimer.start();
    }

    @Override
    public final boolean isTeachIn()
    {
        return timerRunning;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The source check ignores events from any other timer. javax.swing.Timer fires on the
        // event dispatch thread, so the list refresh runs there.
        if (e.getSource().equals(refreshTimer))
        {
            timerRunning = false;
            SensorListPane.refreshList();
            refreshTimer.stop();
        }
    }

    @Override
    public final void setSubMode(int argInt)
    {
        // Stores the value sendCommand reads for identify durations and identification variants;
        // nothing is sent here.
        identifySeconds = argInt;
    }

    public final String getVersionString()
    {
        return versionString;
    }

    @Override
    public final void acknowledgeConfig()
    {
        // Both success tests in the sendConfig worker read this flag, and each write resets it to
        // false before the worker starts.
        configAcknowledged = true;
    }

    @Override
    public final void acknowledgeLearnedSensor()
    {
        // Each call counts one answer against the sensor records sent; sendConfig resets the count
        // to 0 before each write.
        receivedCount++;
    }

    @Override
    public final int getStatus()
    {
        // 0 means running or not yet written, 1 success, 2 failure.
        return configState;
    }

    @Override
    public final void setConfiguring(boolean inBulkMode)
    {
        // In bulk mode a failed write records failure without showing the retry dialog.
        inBulkConfig = inBulkMode;
    }

    @Override
    public final int getMessageID()
    {
        // TKO JOY
        return 0x19C;
    }


    /**
     * Accepts and ignores the flag; no state in this class changes.
     */
    @Override
    public final void setIdChanged(boolean argSkipAutoRead)
    {
    }

    @Override
    public final boolean isAutoReadSkipped()
    {
        // Reports autoReadDone, which only setConfigReadDeclined sets.
        return autoReadDone;
    }

    @Override
    public final void setConfigReadDeclined(boolean argSkipAutoRead)
    {
        // The argument is not read. Any call sets the flag to true, and nothing resets it.
        autoReadDone = true;
    }

    @Override
    public final int getManufacturerID()
    {
        return 0x2;
    }

    public final void setVisible(boolean argIsVisible)
    {
        visible = argIsVisible;
    }

    @Override
    public final int getMessageLimit()
    {
        // Returns flags: 0x20 for objects made by the no-argument constructor and 0 for those from
        // the other constructors.
        return flags;
    }

    @Override
    public final String getProfileName()
    {
        return "Joy";
    }

    @Override
    public final int getDirection()
    {
        return 15;
    }

    @Override
    public final boolean hasIconOverlay()
    {
        return false;
    }

    @Override
    public final boolean isBulkMaster()
    {
        return bulkMaster;
    }

    @Override
    public final void setBulkMaster(boolean argBulkMaster)
    {
        bulkMaster = argBulkMaster;
    }

    @Override
    public final void setPreset(boolean argPreset)
    {
        // Turning the preset off also clears the shared DeviceVectors.joystickDevice, so later
        // sendConfig calls on any device of this class stop merging it. Turning it on does not
        // register this object there.
        preset = argPreset;
        if (!argPreset)
        {
            DeviceVectors.joystickDevice = null;
        }
    }

    @Override
    public final boolean isPreset()
    {
        return preset;
    }

    public final double getParameter(int address)
    {
        // Returns a parameter's field as a double in display units, so tenths fields come back as
        // 21.5 rather than 215. Address 30 itself is not a case; its two fields answer to 1030 and
        // 2030. Any unlisted address prints a message and returns 0.
        double value = 0;

        switch (address)
        {
            case 2:
                value = A2_type_6way_valve;
                break;
            case 3:
                value = A3_language;
                break;
            case 4:
                value = A4_offset_internal_sensor;
                break;
            case 5:
                value = A5_offset_external_sensor;
                break;
            case 6:
                value = A6_unit_temperature;
                break;
            case 7:
                value = A7_format_time;
                break;
            case 8:
                value = A8_format_date;
                break;
            case 9:
                value = A9_number_of_fancoil_stages;
                break;
            case 10:
                value = A10_display_main_screen;
                break;
            case 11:
                value = A11_footer_symbol_1;
                break;
            case 12:
                value = A12_footer_symbol_2;
                break;
            case 13:
                value = A13_footer_symbol_3;
                break;
            case 14:
                value = A14_footer_symbol_4;
                break;
            case 15:
                value = A15_footer_symbol_5;
                break;
            case 16:
                value = A16_brightness_background_illumniation_lcd;
                break;
            case 17:
                value = A17_brightness_ring;
                break;
            case 18:
                value = A18_input1;
                break;
            case 19:
                value = A19_input2;
                break;
            case 20:
                value = A20_setpoint_after_reset;
                break;
            case 21:
                value = A21_adjustment_range_setpoint;
                break;
            case 22:
                value = A22_sepoint_step_range;
                break;
            case 23:
                value = A23_deadband_comfort;
                break;
            case 24:
                value = A24_deadband_eco;
                break;
            case 25:
                value = A25_setpoint_adjustment_occ;
                break;
            case 26:
                value = A26_frost_protection;
                break;
            case 27:
                value = A27_heat_protection;
                break;
            case 28:
                value = A28_controller_hysteresis;
                break;
            case 29:
                value = A29_controller_mode_after_reset;
                break;
            // Addresses 1030 and 2030 stand for the two address-30 fields.
            case 1030:
                value = A30_threshold_stage1_on;
                break;
            case 2030:
                value = A30_max_fancoil_value_temp_deviation;
                break;
            case 31:
                value = A31_threshold_stage2_on;
                break;
            case 32:
                value = A32_threshold_stage3_on;
                break;
            case 33:
                value = A33_valve_protection_release;
                break;
            case 34:
                value = A34_timechannel_1_weekdays;
                break;
            case 35:
                value = A35_timechannel_1_start_hour_p1;
                break;
            case 36:
                value = A36_timechannel_1_end_hour_p1;
                break;
            case 37:
                value = A37_timechannel_1_setpoint_p1;
                break;
            case 38:
                value = A38_timechannel_1_fancoil_stage_p1;
                break;
            case 39:
                value = A39_timechannel_1_eco_mode_p1;
                break;
            case 40:
                value = A40_timechannel_1_start_hour_p2;
                break;
            case 41:
                value = A41_timechannel_1_end_hour_p2;
                break;
            case 42:
                value = A42_timechannel_1_setpoint_p2;
                break;
            case 43:
                value = A43_timechannel_1_fancoil_stage_p2;
                break;
            case 44:
                value = A44_timechannel_1_eco_mode_p2;
                break;
            case 45:
                value = A45_timechannel_1_start_hour_p3;
                break;
            case 46:
                value = A46_timechannel_1_end_hour_p3;
                break;
            case 47:
                value = A47_timechannel_1_setpoint_p3;
                break;
            case 48:
                value = A48_timechannel_1_fancoil_stage_p3;
                break;
            case 49:
                value = A49_timechannel_1_eco_mode_p3;
                break;
            case 50:
                value = A50_timechannel_1_start_hour_p4;
                break;
            case 51:
                value = A51_timechannel_1_end_hour_p4;
                break;
            case 52:
                value = A52_timechannel_1_setpoint_p4;
                break;
            case 53:
                value = A53_timechannel_1_fancoil_stage_p4;
                break;
            case 54:
                value = A54_timechannel_1_eco_mode_p4;
                break;
            case 55:
                value = A55_timechannel_2_weekdays;
                break;
            case 56:
                value = A56_timechannel_2_start_hour_p1;
                break;
            case 57:
                value = A57_timechannel_2_end_hour_p1;
                break;
            case 58:
                value = A58_timechannel_2_setpoint_p1;
                break;
            case 59:
                value = A59_timechannel_2_fancoil_stage_p1;
                break;
            case 60:
                value = A60_timechannel_2_eco_mode_p1;
                break;
            case 61:
                value = A61_timechannel_2_start_hour_p2;
                break;
            case 62:
                value = A62_timechannel_2_end_hour_p2;
                break;
            case 63:
                value = A63_timechannel_2_setpoint_p2;
                break;
            case 64:
                value = A64_timechannel_2_fancoil_stage_p2;
                break;
            case 65:
                value = A65_timechannel_2_eco_mode_p2;
                break;
            case 66:
                value = A66_timechannel_2_start_hour_p3;
                break;
            case 67:
                value = A67_timechannel_2_end_hour_p3;
                break;
            case 68:
                value = A68_timechannel_2_setpoint_p3;
                break;
            case 69:
                value = A69_timechannel_2_fancoil_stage_p3;
                break;
            case 70:
                value = A70_timechannel_2_eco_mode_p3;
                break;
            case 71:
                value = A71_timechannel_2_start_hour_p4;
                break;
            case 72:
                value = A72_timechannel_2_end_hour_p4;
                break;
            case 73:
                value = A73_timechannel_2_setpoint_p4;
                break;
            case 74:
                value = A74_timechannel_2_fancoil_stage_p4;
                break;
            case 75:
                value = A75_timechannel_2_eco_mode_p4;
                break;
            case 76:
                value = A76_timechannel_3_weekdays;
                break;
            case 77:
                value = A77_timechannel_3_start_hour_p1;
                break;
            case 78:
                value = A78_timechannel_3_end_hour_p1;
                break;
            case 79:
                value = A79_timechannel_3_setpoint_p1;
                break;
            case 80:
                value = A80_timechannel_3_fancoil_stage_p1;
                break;
            case 81:
                value = A81_timechannel_3_eco_mode_p1;
                break;
            case 82:
                value = A82_timechannel_3_start_hour_p2;
                break;
            case 83:
                value = A83_timechannel_3_end_hour_p2;
                break;
            case 84:
                value = A84_timechannel_3_setpoint_p2;
                break;
            case 85:
                value = A85_timechannel_3_fancoil_stage_p2;
                break;
            case 86:
                value = A86_timechannel_3_eco_mode_p2;
                break;
            case 87:
                value = A87_timechannel_3_start_hour_p3;
                break;
            case 88:
                value = A88_timechannel_3_end_hour_p3;
                break;
            case 89:
                value = A89_timechannel_3_setpoint_p3;
                break;
            case 90:
                value = A90_timechannel_3_fancoil_stage_p3;
                break;
            case 91:
                value = A91_timechannel_3_eco_mode_p3;
                break;
            case 92:
                value = A92_timechannel_3_start_hour_p4;
                break;
            case 93:
                value = A93_timechannel_3_end_hour_p4;
                break;
            case 94:
                value = A94_timechannel_3_setpoint_p4;
                break;
            case 95:
                value = A95_timechannel_3_fancoil_stage_p4;
                break;
            case 96:
                value = A96_timechannel_3_eco_mode_p4;
                break;
            case 97:
                value = A97_daylight_savings;
                break;
            case 98:
                value = A98_fancoil_assignment;
                break;
            case 99:
                value = A99_max_load_heating;
                break;
            case 100:
                value = A100_max_load_cooling;
                break;
            case 102:
                value = A102_proportional_band_xp_heating;
                break;
            case 103:
                value = A103_reset_time_tn_heating;
                break;
            case 104:
                value = A104_min_manipulating_variable_heating;
                break;
            case 105:
                value = A105_max_manipulating_variable_heating;
                break;
            case 106:
                value = A106_mode_selection_manipulation_var;
                break;
            case 107:
                value = A107_pwm_cycle_time;
                break;
            case 108:
                value = A108_heating_controller_type;
                break;
            case 109:
                value = A109_cooling_controller_type;
                break;
            case 110:
                value = A110_steps_fancoil_control;
                break;
            case 111:
                value = A111_fancoil_min;
                break;
            case 112:
                value = A112_fancoil_max;
                break;
            case 113:
                value = A113_startup_time_fancoil;
                break;
            case 114:
                value = A114_display_setpoint_adjustment;
                break;
            case 115:
                value = A115_special_function_on_off;
                break;
            case 116:
                value = A116_special_function_left_up;
                break;
            case 118:
                value = A118_special_function_right_up;
                break;
            case 119:
                value = A119_special_function_left_center;
                break;
            case 120:
                value = A120_special_function_right_center;
                break;
            case 121:
                value = A121_special_function_left_down;
                break;
            case 123:
                value = A123_special_function_right_down;
                break;
            case 124:
                value = A124_lock_parameter_mode;
                break;
            case 125:
                value = A125_proportional_band_xp_cooling;
                break;
            case 126:
                value = A126_reset_time_tn_cooling;
                break;
            case 127:
                value = A127_min_manipulating_variable_cooling;
                break;
            case 128:
                value = A128_max_manipulating_variable_cooling;
                break;
            case 129:
                value = A129_fan_start_manipulated_var;
                break;
            case 130:
                value = A130_device_state_after_power_on;
                break;
            case 131:
                value = A131_device_values_after_power_on;
                break;
            case 132:
                value = A132_effective_direction_relay_heating;
                break;
            case 133:
                value = A133_effective_direction_relay_cooling;
                break;
            case 134:
                value = A134_key_fan_stage_auto;
                break;
            case 135:
                value = A135_setpoint_offset_after_occ_change;
                break;
            case 136:
                value = A136_occ_eco_override;
                break;
            case 139:
                value = A139_sab_offset;
                break;
            case 146:
                value = A146_min_runtime_controller_out;
                break;
            case 147:
                value = A147_delay_time_controller_mode_change;
                break;
            case 148:
                value = A148_effective_direction_analog_out_heating;
                break;
            case 149:
                value = A149_effective_direction_analog_out_cooling;
                break;
            case 152:
                value = A152_heating_100_gen6wayvalve;
                break;
            case 153:
                value = A153_heating_0_gen6wayvalve;
                break;
            case 154:
                value = A154_cooling_100_gen6wayvalve;
                break;
            case 155:
                value = A155_cooling_0_gen6wayvalve;
                break;
            case 156:
                value = A156_fade_in_controller_mode;
                break;
            case 157:
                value = A157_fan_followup_time;
                break;
            default:
                System.out.println("Invalid address: " + address);
                break;
        }
        return value;
    }

    public final void setParameter(int address, double value)
    {
        // Stores a value by address. The (int) cast truncates int fields, so 1.9 stores 1 and -1.9
        // stores -1. Doubles are stored as given, with no check against what the one- or two-byte
        // frame slots can carry. Unlisted addresses, including 30, print a message and change
        // nothing.
        switch (address)
        {
            case 2:
                A2_type_6way_valve = (int) value;
                break;
            case 3:
                A3_language = (int) value;
                break;
            case 4:
                A4_offset_internal_sensor = value;
                break;
            case 5:
                A5_offset_external_sensor = value;
                break;
            case 6:
                A6_unit_temperature = (int) value;
                break;
            case 7:
                A7_format_time = (int) value;
                break;
            case 8:
                A8_format_date = (int) value;
                break;
            case 9:
                A9_number_of_fancoil_stages = (int) value;
                break;
            case 10:
                A10_display_main_screen = (int) value;
                break;
            case 11:
                A11_footer_symbol_1 = (int) value;
                break;
            case 12:
                A12_footer_symbol_2 = (int) value;
                break;
            case 13:
                A13_footer_symbol_3 = (int) value;
                break;
            case 14:
                A14_footer_symbol_4 = (int) value;
                break;
            case 15:
                A15_footer_symbol_5 = (int) value;
                break;
            case 16:
                A16_brightness_background_illumniation_lcd = (int) value;
                break;
            case 17:
                A17_brightness_ring = (int) value;
                break;
            case 18:
                A18_input1 = (int) value;
                break;
            case 19:
                A19_input2 = (int) value;
                break;
            case 20:
                A20_setpoint_after_reset = value;
                break;
            case 21:
                A21_adjustment_range_setpoint = value;
                break;
            case 22:
                A22_sepoint_step_range = value;
                break;
            case 23:
                A23_deadband_comfort = value;
                break;
            case 24:
                A24_deadband_eco = value;
                break;
            case 25:
                A25_setpoint_adjustment_occ = value;
                break;
            case 26:
                A26_frost_protection = value;
                break;
            case 27:
                A27_heat_protection = value;
                break;
            case 28:
                A28_controller_hysteresis = value;
                break;
            case 29:
                A29_controller_mode_after_reset = (int) value;
                break;
            case 1030:
                A30_threshold_stage1_on = value;
                break;
            case 2030:
                A30_max_fancoil_value_temp_deviation = value;
                break;
            case 31:
                A31_threshold_stage2_on = value;
                break;
            case 32:
                A32_threshold_stage3_on = value;
                break;
            case 33:
                A33_valve_protection_release = (int) value;
                break;
            case 34:
                A34_timechannel_1_weekdays = (int) value;
                break;
            case 35:
                A35_timechannel_1_start_hour_p1 = (int) value;
                break;
            case 36:
                A36_timechannel_1_end_hour_p1 = (int) value;
                break;
            case 37:
                A37_timechannel_1_setpoint_p1 = value;
                break;
            case 38:
                A38_timechannel_1_fancoil_stage_p1 = (int) value;
                break;
            case 39:
                A39_timechannel_1_eco_mode_p1 = (int) value;
                break;
            case 40:
                A40_timechannel_1_start_hour_p2 = (int) value;
                break;
            case 41:
                A41_timechannel_1_end_hour_p2 = (int) value;
                break;
            case 42:
                A42_timechannel_1_setpoint_p2 = value;
                break;
            case 43:
                A43_timechannel_1_fancoil_stage_p2 = (int) value;
                break;
            case 44:
                A44_timechannel_1_eco_mode_p2 = (int) value;
                break;
            case 45:
                A45_timechannel_1_start_hour_p3 = (int) value;
                break;
            case 46:
                A46_timechannel_1_end_hour_p3 = (int) value;
                break;
            case 47:
                A47_timechannel_1_setpoint_p3 = value;
                break;
            case 48:
                A48_timechannel_1_fancoil_stage_p3 = (int) value;
                break;
            case 49:
                A49_timechannel_1_eco_mode_p3 = (int) value;
                break;
            case 50:
                A50_timechannel_1_start_hour_p4 = (int) value;
                break;
            case 51:
                A51_timechannel_1_end_hour_p4 = (int) value;
                break;
            case 52:
                A52_timechannel_1_setpoint_p4 = value;
                break;
            case 53:
                A53_timechannel_1_fancoil_stage_p4 = (int) value;
                break;
            case 54:
                A54_timechannel_1_eco_mode_p4 = (int) value;
                break;
            case 55:
                A55_timechannel_2_weekdays = (int) value;
                break;
            case 56:
                A56_timechannel_2_start_hour_p1 = (int) value;
                break;
            case 57:
                A57_timechannel_2_end_hour_p1 = (int) value;
                break;
            case 58:
                A58_timechannel_2_setpoint_p1 = value;
                break;
            case 59:
                A59_timechannel_2_fancoil_stage_p1 = (int) value;
                break;
            case 60:
                A60_timechannel_2_eco_mode_p1 = (int) value;
                break;
            case 61:
                A61_timechannel_2_start_hour_p2 = (int) value;
                break;
            case 62:
                A62_timechannel_2_end_hour_p2 = (int) value;
                break;
            case 63:
                A63_timechannel_2_setpoint_p2 = value;
                break;
            case 64:
                A64_timechannel_2_fancoil_stage_p2 = (int) value;
                break;
            case 65:
                A65_timechannel_2_eco_mode_p2 = (int) value;
                break;
            case 66:
                A66_timechannel_2_start_hour_p3 = (int) value;
                break;
            case 67:
                A67_timechannel_2_end_hour_p3 = (int) value;
                break;
            case 68:
                A68_timechannel_2_setpoint_p3 = value;
                break;
            case 69:
                A69_timechannel_2_fancoil_stage_p3 = (int) value;
                break;
            case 70:
                A70_timechannel_2_eco_mode_p3 = (int) value;
                break;
            case 71:
                A71_timechannel_2_start_hour_p4 = (int) value;
                break;
            case 72:
                A72_timechannel_2_end_hour_p4 = (int) value;
                break;
            case 73:
                A73_timechannel_2_setpoint_p4 = value;
                break;
            case 74:
                A74_timechannel_2_fancoil_stage_p4 = (int) value;
                break;
            case 75:
                A75_timechannel_2_eco_mode_p4 = (int) value;
                break;
            case 76:
                A76_timechannel_3_weekdays = (int) value;
                break;
            case 77:
                A77_timechannel_3_start_hour_p1 = (int) value;
                break;
            case 78:
                A78_timechannel_3_end_hour_p1 = (int) value;
                break;
            case 79:
                A79_timechannel_3_setpoint_p1 = value;
                break;
            case 80:
                A80_timechannel_3_fancoil_stage_p1 = (int) value;
                break;
            case 81:
                A81_timechannel_3_eco_mode_p1 = (int) value;
                break;
            case 82:
                A82_timechannel_3_start_hour_p2 = (int) value;
                break;
            case 83:
                A83_timechannel_3_end_hour_p2 = (int) value;
                break;
            case 84:
                A84_timechannel_3_setpoint_p2 = value;
                break;
            case 85:
                A85_timechannel_3_fancoil_stage_p2 = (int) value;
                break;
            case 86:
                A86_timechannel_3_eco_mode_p2 = (int) value;
                break;
            case 87:
                A87_timechannel_3_start_hour_p3 = (int) value;
                break;
            case 88:
                A88_timechannel_3_end_hour_p3 = (int) value;
                break;
            case 89:
                A89_timechannel_3_setpoint_p3 = value;
                break;
            case 90:
                A90_timechannel_3_fancoil_stage_p3 = (int) value;
                break;
            case 91:
                A91_timechannel_3_eco_mode_p3 = (int) value;
                break;
            case 92:
                A92_timechannel_3_start_hour_p4 = (int) value;
                break;
            case 93:
                A93_timechannel_3_end_hour_p4 = (int) value;
                break;
            case 94:
                A94_timechannel_3_setpoint_p4 = value;
                break;
            case 95:
                A95_timechannel_3_fancoil_stage_p4 = (int) value;
                break;
            case 96:
                A96_timechannel_3_eco_mode_p4 = (int) value;
                break;
            case 97:
                A97_daylight_savings = (int) value;
                break;
            case 98:
                A98_fancoil_assignment = (int) value;
                break;
            case 99:
                A99_max_load_heating = (int) value;
                break;
            case 100:
                A100_max_load_cooling = (int) value;
                break;
            case 102:
                A102_proportional_band_xp_heating = value;
                break;
            case 103:
                A103_reset_time_tn_heating = (int) value;
                break;
            case 104:
                A104_min_manipulating_variable_heating = (int) value;
                break;
            case 105:
                A105_max_manipulating_variable_heating = (int) value;
                break;
            case 106:
                A106_mode_selection_manipulation_var = (int) value;
                break;
            case 107:
                A107_pwm_cycle_time = (int) value;
                break;
            case 108:
                A108_heating_controller_type = (int) value;
                break;
            case 109:
                A109_cooling_controller_type = (int) value;
                break;
            case 110:
                A110_steps_fancoil_control = (int) value;
                break;
            case 111:
                A111_fancoil_min = (int) value;
                break;
            case 112:
                A112_fancoil_max = (int) value;
                break;
            case 113:
                A113_startup_time_fancoil = (int) value;
                break;
            case 114:
                A114_display_setpoint_adjustment = (int) value;
                break;
            case 115:
                A115_special_function_on_off = (int) value;
                break;
            case 116:
                A116_special_function_left_up = (int) value;
                break;
            case 118:
                A118_special_function_right_up = (int) value;
                break;
            case 119:
                A119_special_function_left_center = (int) value;
                break;
            case 120:
                A120_special_function_right_center = (int) value;
                break;
            case 121:
                A121_special_function_left_down = (int) value;
                break;
            case 123:
                A123_special_function_right_down = (int) value;
                break;
            case 124:
                A124_lock_parameter_mode = (int) value;
                break;
            case 125:
                A125_proportional_band_xp_cooling = value;
                break;
            case 126:
                A126_reset_time_tn_cooling = (int) value;
                break;
            case 127:
                A127_min_manipulating_variable_cooling = (int) value;
                break;
            case 128:
                A128_max_manipulating_variable_cooling = (int) value;
                break;
            case 129:
                A129_fan_start_manipulated_var = (int) value;
                break;
            case 130:
                A130_device_state_after_power_on = (int) value;
                break;
            case 131:
                A131_device_values_after_power_on = (int) value;
                break;
            case 132:
                A132_effective_direction_relay_heating = (int) value;
                break;
            case 133:
                A133_effective_direction_relay_cooling = (int) value;
                break;
            case 134:
                A134_key_fan_stage_auto = (int) value;
                break;
            case 135:
                A135_setpoint_offset_after_occ_change = (int) value;
                break;
            case 136:
                A136_occ_eco_override = (int) value;
                break;
            case 139:
                A139_sab_offset = value;
                break;
            case 146:
                A146_min_runtime_controller_out = (int) value;
                break;
            case 147:
                A147_delay_time_controller_mode_change = (int) value;
                break;
            case 148:
                A148_effective_direction_analog_out_heating = (int) value;
                break;
            case 149:
                A149_effective_direction_analog_out_cooling = (int) value;
                break;
            case 152:
                A152_heating_100_gen6wayvalve = (int) value;
                break;
            case 153:
                A153_heating_0_gen6wayvalve = (int) value;
                break;
            case 154:
                A154_cooling_100_gen6wayvalve = (int) value;
                break;
            case 155:
                A155_cooling_0_gen6wayvalve = (int) value;
                break;
            case 156:
                A156_fade_in_controller_mode = (int) value;
                break;
            case 157:
                A157_fan_followup_time = (int) value;
                break;
            default:
                System.out.println("(S) Invalid address: " + address);
                break;
        }
    }

    public final void setIntParameter(int address, int value)
    {
        // The switch has only a default branch, so every address goes to setParameter with the int
        // widened to double.
        switch (address)
        {
            default:
                setParameter(address, value);
        }
    }

    /**
     * Reads a semicolon-separated file of address;value rows, as saveToFile writes them, and
     * applies each value through setParameter. Rows with fewer than two fields, a non-integer
     * first field or a non-numeric second field, such as the two header rows, are skipped
     * silently. It returns false only when the file cannot be read, and true otherwise, even if no
     * row applied.
     */
    public final boolean loadFromFile(String argFilename)
    {
        String line = "";
        String[] values;
        List<List<String>> records = new ArrayList<List<String>>();

        try (BufferedReader br = new BufferedReader(new FileReader(argFilename)))
        {

            while ((line = br.readLine()) != null)
            {
                values = line.split(";");
                // Every row is kept in memory first, and parsing starts only once the whole file
                // is read. A read error therefore leaves every parameter unchanged.
                records.add(Arrays.asList(values));
            }

            br.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        for (int i = 0; i < records.size(); i++)
        {
            List<String> fields = records.get(i);
            try
            {
                int addr = Integer.parseInt(fields.get(0));
                float val = Float.parseFloat(fields.get(1));

                // Numeric format conversion
                switch (addr)
                {
                    // Addresses stored as tenths are divided by 10: the row 20;215 sets A20 to
                    // 21.5. This list matches the addresses saveToFile multiplies by 10, so a save
                    // followed by a load keeps these values up to the truncation on save.
                    case 4:
                    case 5:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 31:
                    case 32:
                    case 37:
                    case 42:
                    case 47:
                    case 52:
                    case 58:
                    case 63:
                    case 68:
                    case 73:
                    case 79:
                    case 84:
                    case 89:
                    case 94:
                    case 102:
                    case 125:
                    case 139:
                        setParameter(addr, val / 10.0);
                        break;

                    // Address 30 fills both of its fields with the same value, whichever one
                    // application would send.
                    case 30:
                        setParameter(1030, val / 10.0);
                        setParameter(2030, val / 10.0);
                        break;

                    // All other values are passed on as read; setParameter truncates them for int
                    // fields, so 2.7 stores 2.
                    default:
                        setParameter(addr, val);
                        break;

                }
            }
            catch (Exception e)
            {
            }
        }

        return true;
    }

    public final boolean saveToFile(String argFilename)
    {
        // Writes two header rows, then one row per parameter as address;value;field name in
        // address order. Tenths fields are written as (int)(value × 10), so 21.5 becomes 215 and
        // 0.25 truncates to 2. Any I/O failure prints the trace and returns false, and rows
        // written before it stay in the file.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(argFilename)))
        {
            // Neither header row starts with an integer, which is how loadFromFile skips them.
            String text = "JOY;airConfg;\n";
            writer.write(text);
            text = "Idx;Vec;Desc\n";
            writer.append(text);
            text = 2 + ";" + A2_type_6way_valve + ";A2_type_6way_valve\n";
            writer.append(text);
            text = 3 + ";" + A3_language + ";A3_language\n";
            writer.append(text);
            text = 4 + ";" + (int) (A4_offset_internal_sensor * 10) + ";A4_offset_internal_sensor\n";
            writer.append(text);
            text = 5 + ";" + (int) (A5_offset_external_sensor * 10) + ";A5_offset_external_sensor\n";
            writer.append(text);
            text = 6 + ";" + A6_unit_temperature + ";A6_unit_temperature\n";
            writer.append(text);
            text = 7 + ";" + A7_format_time + ";A7_format_time\n";
            writer.append(text);
            text = 8 + ";" + A8_format_date + ";A8_format_date\n";
            writer.append(text);
            text = 9 + ";" + A9_number_of_fancoil_stages + ";A9_number_of_fancoil_stages\n";
            writer.append(text);
            text = 10 + ";" + A10_display_main_screen + ";A10_display_main_screen\n";
            writer.append(text);
            text = 11 + ";" + A11_footer_symbol_1 + ";A11_footer_symbol_1\n";
            writer.append(text);
            text = 12 + ";" + A12_footer_symbol_2 + ";A12_footer_symbol_2\n";
            writer.append(text);
            text = 13 + ";" + A13_footer_symbol_3 + ";A13_footer_symbol_3\n";
            writer.append(text);
            text = 14 + ";" + A14_footer_symbol_4 + ";A14_footer_symbol_4\n";
            writer.append(text);
            text = 15 + ";" + A15_footer_symbol_5 + ";A15_footer_symbol_5\n";
            writer.append(text);
            text = 16 + ";" + A16_brightness_background_illumniation_lcd + ";A16_brightness_background_illumniation_lcd\n";
            writer.append(text);
            text = 17 + ";" + A17_brightness_ring + ";A17_brightness_ring\n";
            writer.append(text);
            text = 18 + ";" + A18_input1 + ";A18_input1\n";
            writer.append(text);
            text = 19 + ";" + A19_input2 + ";A19_input2\n";
            writer.append(text);
            text = 20 + ";" + (int) (A20_setpoint_after_reset * 10) + ";A20_setpoint_after_reset\n";
            writer.append(text);
            text = 21 + ";" + (int) (A21_adjustment_range_setpoint * 10) + ";A21_adjustment_range_setpoint\n";
            writer.append(text);
            text = 22 + ";" + (int) (A22_sepoint_step_range * 10) + ";A22_sepoint_step_range\n";
            writer.append(text);
            text = 23 + ";" + (int) (A23_deadband_comfort * 10) + ";A23_deadband_comfort\n";
            writer.append(text);
            text = 24 + ";" + (int) (A24_deadband_eco * 10) + ";A24_deadband_eco\n";
            writer.append(text);
            text = 25 + ";" + (int) (A25_setpoint_adjustment_occ * 10) + ";A25_setpoint_adjustment_occ\n";
            writer.append(text);
            text = 26 + ";" + (int) (A26_frost_protection * 10) + ";A26_frost_protection\n";
            writer.append(text);
            text = 27 + ";" + (int) (A27_heat_protection * 10) + ";A27_heat_protection\n";
            writer.append(text);
            text = 28 + ";" + (int) (A28_controller_hysteresis * 10) + ";A28_controller_hysteresis\n";
            writer.append(text);
            text = 29 + ";" + A29_controller_mode_after_reset + ";A29_controller_mode_after_reset\n";
            writer.append(text);
            // The address-30 row holds the field application selects, the same choice frame 1
            // makes for byte 39.
            if ((application == 0x600)
                    || (application == 0x610)
                    || (application == 0x620))
            {
                text = 30 + ";" + (int) (A30_threshold_stage1_on * 10) + ";A30_threshold_stage1_on\n";
            }
            else if ((application == 0x601)
                    || (application == 0x604)
                    || (application == 0x611)
                    || (application == 0x614)
                    || (application == 0x621)
                    || (application == 0x624)) {
                text = 30 + ";" + (int) (A30_max_fancoil_value_temp_deviation * 10) + ";A30_max_fancoil_value_temp_deviation\n";
            }
            writer.append(text);
            text = 31 + ";" + (int) (A31_threshold_stage2_on * 10) + ";A31_threshold_stage2_on\n";
            writer.append(text);
            text = 32 + ";" + (int) (A32_threshold_stage3_on * 10) + ";A32_threshold_stage3_on\n";
            writer.append(text);
            text = 33 + ";" + A33_valve_protection_release + ";A33_valve_protection_release\n";
            writer.append(text);
            text = 34 + ";" + A34_timechannel_1_weekdays + ";A34_timechannel_1_weekdays\n";
            writer.append(text);
            text = 35 + ";" + A35_timechannel_1_start_hour_p1 + ";A35_timechannel_1_start_hour_p1\n";
            writer.append(text);
            text = 36 + ";" + A36_timechannel_1_end_hour_p1 + ";A36_timechannel_1_end_hour_p1\n";
            writer.append(text);
            text = 37 + ";" + (int) (A37_timechannel_1_setpoint_p1 * 10) + ";A37_timechannel_1_setpoint_p1\n";
            writer.append(text);
            text = 38 + ";" + A38_timechannel_1_fancoil_stage_p1 + ";A38_timechannel_1_fancoil_stage_p1\n";
            writer.append(text);
            text = 39 + ";" + A39_timechannel_1_eco_mode_p1 + ";A39_timechannel_1_eco_mode_p1\n";
            writer.append(text);
            text = 40 + ";" + A40_timechannel_1_start_hour_p2 + ";A40_timechannel_1_start_hour_p2\n";
            writer.append(text);
            text = 41 + ";" + A41_timechannel_1_end_hour_p2 + ";A41_timechannel_1_end_hour_p2\n";
            writer.append(text);
            text = 42 + ";" + (int) (A42_timechannel_1_setpoint_p2 * 10) + ";A42_timechannel_1_setpoint_p2\n";
            writer.append(text);
            text = 43 + ";" + A43_timechannel_1_fancoil_stage_p2 + ";A43_timechannel_1_fancoil_stage_p2\n";
            writer.append(text);
            text = 44 + ";" + A44_timechannel_1_eco_mode_p2 + ";A44_timechannel_1_eco_mode_p2\n";
            writer.append(text);
            text = 45 + ";" + A45_timechannel_1_start_hour_p3 + ";A45_timechannel_1_start_hour_p3\n";
            writer.append(text);
            text = 46 + ";" + A46_timechannel_1_end_hour_p3 + ";A46_timechannel_1_end_hour_p3\n";
            writer.append(text);
            text = 47 + ";" + (int) (A47_timechannel_1_setpoint_p3 * 10) + ";A47_timechannel_1_setpoint_p3\n";
            writer.append(text);
            text = 48 + ";" + A48_timechannel_1_fancoil_stage_p3 + ";A48_timechannel_1_fancoil_stage_p3\n";
            writer.append(text);
            text = 49 + ";" + A49_timechannel_1_eco_mode_p3 + ";A49_timechannel_1_eco_mode_p3\n";
            writer.append(text);
            text = 50 + ";" + A50_timechannel_1_start_hour_p4 + ";A50_timechannel_1_start_hour_p4\n";
            writer.append(text);
            text = 51 + ";" + A51_timechannel_1_end_hour_p4 + ";A51_timechannel_1_end_hour_p4\n";
            writer.append(text);
            text = 52 + ";" + (int) (A52_timechannel_1_setpoint_p4 * 10) + ";A52_timechannel_1_setpoint_p4\n";
            writer.append(text);
            text = 53 + ";" + A53_timechannel_1_fancoil_stage_p4 + ";A53_timechannel_1_fancoil_stage_p4\n";
            writer.append(text);
            text = 54 + ";" + A54_timechannel_1_eco_mode_p4 + ";A54_timechannel_1_eco_mode_p4\n";
            writer.append(text);
            text = 55 + ";" + A55_timechannel_2_weekdays + ";A55_timechannel_2_weekdays\n";
            writer.append(text);
            text = 56 + ";" + A56_timechannel_2_start_hour_p1 + ";A56_timechannel_2_start_hour_p1\n";
            writer.append(text);
            text = 57 + ";" + A57_timechannel_2_end_hour_p1 + ";A57_timechannel_2_end_hour_p1\n";
            writer.append(text);
            text = 58 + ";" + (int) (A58_timechannel_2_setpoint_p1 * 10) + ";A58_timechannel_2_setpoint_p1\n";
            writer.append(text);
            text = 59 + ";" + A59_timechannel_2_fancoil_stage_p1 + ";A59_timechannel_2_fancoil_stage_p1\n";
            writer.append(text);
            text = 60 + ";" + A60_timechannel_2_eco_mode_p1 + ";A60_timechannel_2_eco_mode_p1\n";
            writer.append(text);
            text = 61 + ";" + A61_timechannel_2_start_hour_p2 + ";A61_timechannel_2_start_hour_p2\n";
            writer.append(text);
            text = 62 + ";" + A62_timechannel_2_end_hour_p2 + ";A62_timechannel_2_end_hour_p2\n";
            writer.append(text);
            text = 63 + ";" + (int) (A63_timechannel_2_setpoint_p2 * 10) + ";A63_timechannel_2_setpoint_p2\n";
            writer.append(text);
            text = 64 + ";" + A64_timechannel_2_fancoil_stage_p2 + ";A64_timechannel_2_fancoil_stage_p2\n";
            writer.append(text);
            text = 65 + ";" + A65_timechannel_2_eco_mode_p2 + ";A65_timechannel_2_eco_mode_p2\n";
            writer.append(text);
            text = 66 + ";" + A66_timechannel_2_start_hour_p3 + ";A66_timechannel_2_start_hour_p3\n";
            writer.append(text);
            text = 67 + ";" + A67_timechannel_2_end_hour_p3 + ";A67_timechannel_2_end_hour_p3\n";
            writer.append(text);
            text = 68 + ";" + (int) (A68_timechannel_2_setpoint_p3 * 10) + ";A68_timechannel_2_setpoint_p3\n";
            writer.append(text);
            text = 69 + ";" + A69_timechannel_2_fancoil_stage_p3 + ";A69_timechannel_2_fancoil_stage_p3\n";
            writer.append(text);
            text = 70 + ";" + A70_timechannel_2_eco_mode_p3 + ";A70_timechannel_2_eco_mode_p3\n";
            writer.append(text);
            text = 71 + ";" + A71_timechannel_2_start_hour_p4 + ";A71_timechannel_2_start_hour_p4\n";
            writer.append(text);
            text = 72 + ";" + A72_timechannel_2_end_hour_p4 + ";A72_timechannel_2_end_hour_p4\n";
            writer.append(text);
            text = 73 + ";" + (int) (A73_timechannel_2_setpoint_p4 * 10) + ";A73_timechannel_2_setpoint_p4\n";
            writer.append(text);
            text = 74 + ";" + A74_timechannel_2_fancoil_stage_p4 + ";A74_timechannel_2_fancoil_stage_p4\n";
            writer.append(text);
            text = 75 + ";" + A75_timechannel_2_eco_mode_p4 + ";A75_timechannel_2_eco_mode_p4\n";
            writer.append(text);
            text = 76 + ";" + A76_timechannel_3_weekdays + ";A76_timechannel_3_weekdays\n";
            writer.append(text);
            text = 77 + ";" + A77_timechannel_3_start_hour_p1 + ";A77_timechannel_3_start_hour_p1\n";
            writer.append(text);
            text = 78 + ";" + A78_timechannel_3_end_hour_p1 + ";A78_timechannel_3_end_hour_p1\n";
            writer.append(text);
            text = 79 + ";" + (int) (A79_timechannel_3_setpoint_p1 * 10) + ";A79_timechannel_3_setpoint_p1\n";
            writer.append(text);
            text = 80 + ";" + A80_timechannel_3_fancoil_stage_p1 + ";A80_timechannel_3_fancoil_stage_p1\n";
            writer.append(text);
            text = 81 + ";" + A81_timechannel_3_eco_mode_p1 + ";A81_timechannel_3_eco_mode_p1\n";
            writer.append(text);
            text = 82 + ";" + A82_timechannel_3_start_hour_p2 + ";A82_timechannel_3_start_hour_p2\n";
            writer.append(text);
            text = 83 + ";" + A83_timechannel_3_end_hour_p2 + ";A83_timechannel_3_end_hour_p2\n";
            writer.append(text);
            text = 84 + ";" + (int) (A84_timechannel_3_setpoint_p2 * 10) + ";A84_timechannel_3_setpoint_p2\n";
            writer.append(text);
            text = 85 + ";" + A85_timechannel_3_fancoil_stage_p2 + ";A85_timechannel_3_fancoil_stage_p2\n";
            writer.append(text);
            text = 86 + ";" + A86_timechannel_3_eco_mode_p2 + ";A86_timechannel_3_eco_mode_p2\n";
            writer.append(text);
            text = 87 + ";" + A87_timechannel_3_start_hour_p3 + ";A87_timechannel_3_start_hour_p3\n";
            writer.append(text);
            text = 88 + ";" + A88_timechannel_3_end_hour_p3 + ";A88_timechannel_3_end_hour_p3\n";
            writer.append(text);
            text = 89 + ";" + (int) (A89_timechannel_3_setpoint_p3 * 10) + ";A89_timechannel_3_setpoint_p3\n";
            writer.append(text);
            text = 90 + ";" + A90_timechannel_3_fancoil_stage_p3 + ";A90_timechannel_3_fancoil_stage_p3\n";
            writer.append(text);
            text = 91 + ";" + A91_timechannel_3_eco_mode_p3 + ";A91_timechannel_3_eco_mode_p3\n";
            writer.append(text);
            text = 92 + ";" + A92_timechannel_3_start_hour_p4 + ";A92_timechannel_3_start_hour_p4\n";
            writer.append(text);
            text = 93 + ";" + A93_timechannel_3_end_hour_p4 + ";A93_timechannel_3_end_hour_p4\n";
            writer.append(text);
            text = 94 + ";" + (int) (A94_timechannel_3_setpoint_p4 * 10) + ";A94_timechannel_3_setpoint_p4\n";
            writer.append(text);
            text = 95 + ";" + A95_timechannel_3_fancoil_stage_p4 + ";A95_timechannel_3_fancoil_stage_p4\n";
            writer.append(text);
            text = 96 + ";" + A96_timechannel_3_eco_mode_p4 + ";A96_timechannel_3_eco_mode_p4\n";
            writer.append(text);
            text = 97 + ";" + A97_daylight_savings + ";A97_daylight_savings\n";
            writer.append(text);
            text = 98 + ";" + A98_fancoil_assignment + ";A98_fancoil_assignment\n";
            writer.append(text);
            text = 99 + ";" + A99_max_load_heating + ";A99_max_load_heating\n";
            writer.append(text);
            text = 100 + ";" + A100_max_load_cooling + ";A100_max_load_cooling\n";
            writer.append(text);
            text = 102 + ";" + (int) (A102_proportional_band_xp_heating * 10) + ";A102_proportional_band_xp_heating\n";
            writer.append(text);
            text = 103 + ";" + A103_reset_time_tn_heating + ";A103_reset_time_tn_heating\n";
            writer.append(text);
            text = 104 + ";" + A104_min_manipulating_variable_heating + ";A104_min_manipulating_variable_heating\n";
            writer.append(text);
            text = 105 + ";" + A105_max_manipulating_variable_heating + ";A105_max_manipulating_variable_heating\n";
            writer.append(text);
            text = 106 + ";" + A106_mode_selection_manipulation_var + ";A106_mode_selection_manipulation_var\n";
            writer.append(text);
            text = 107 + ";" + A107_pwm_cycle_time + ";A107_pwm_cycle_time\n";
            writer.append(text);
            text = 108 + ";" + A108_heating_controller_type + ";A108_heating_controller_type\n";
            writer.append(text);
            text = 109 + ";" + A109_cooling_controller_type + ";A109_cooling_controller_type\n";
            writer.append(text);
            text = 110 + ";" + A110_steps_fancoil_control + ";A110_steps_fancoil_control\n";
            writer.append(text);
            text = 111 + ";" + A111_fancoil_min + ";A111_fancoil_min\n";
            writer.append(text);
            text = 112 + ";" + A112_fancoil_max + ";A112_fancoil_max\n";
            writer.append(text);
            text = 113 + ";" + A113_startup_time_fancoil + ";A113_startup_time_fancoil\n";
            writer.append(text);
            text = 114 + ";" + A114_display_setpoint_adjustment + ";A114_display_setpoint_adjustment\n";
            writer.append(text);
            text = 115 + ";" + A115_special_function_on_off + ";A115_special_function_on_off\n";
            writer.append(text);
            text = 116 + ";" + A116_special_function_left_up + ";A116_special_function_left_up\n";
            writer.append(text);
            text = 118 + ";" + A118_special_function_right_up + ";A118_special_function_right_up\n";
            writer.append(text);
            text = 119 + ";" + A119_special_function_left_center + ";A119_special_function_left_center\n";
            writer.append(text);
            text = 120 + ";" + A120_special_function_right_center + ";A120_special_function_right_center\n";
            writer.append(text);
            text = 121 + ";" + A121_special_function_left_down + ";A121_special_function_left_down\n";
            writer.append(text);
            text = 123 + ";" + A123_special_function_right_down + ";A123_special_function_right_down\n";
            writer.append(text);
            text = 124 + ";" + A124_lock_parameter_mode + ";A124_lock_parameter_mode\n";
            writer.append(text);
            text = 125 + ";" + (int) (A125_proportional_band_xp_cooling * 10) + ";A125_proportional_band_xp_cooling\n";
            writer.append(text);
            text = 126 + ";" + A126_reset_time_tn_cooling + ";A126_reset_time_tn_cooling\n";
            writer.append(text);
            text = 127 + ";" + A127_min_manipulating_variable_cooling + ";A127_min_manipulating_variable_cooling\n";
            writer.append(text);
            text = 128 + ";" + A128_max_manipulating_variable_cooling + ";A128_max_manipulating_variable_cooling\n";
            writer.append(text);
            text = 129 + ";" + A129_fan_start_manipulated_var + ";A129_fan_start_manipulated_var\n";
            writer.append(text);
            text = 130 + ";" + A130_device_state_after_power_on + ";A130_device_state_after_power_on\n";
            writer.append(text);
            text = 131 + ";" + A131_device_values_after_power_on + ";A131_device_values_after_power_on\n";
            writer.append(text);
            text = 132 + ";" + A132_effective_direction_relay_heating + ";A132_effective_direction_relay_heating\n";
            writer.append(text);
            text = 133 + ";" + A133_effective_direction_relay_cooling + ";A133_effective_direction_relay_cooling\n";
            writer.append(text);
            text = 134 + ";" + A134_key_fan_stage_auto + ";A134_key_fan_stage_auto\n";
            writer.append(text);
            text = 135 + ";" + A135_setpoint_offset_after_occ_change + ";A135_setpoint_offset_after_occ_change\n";
            writer.append(text);
            text = 136 + ";" + A136_occ_eco_override + ";A136_occ_eco_override\n";
            writer.append(text);
            text = 139 + ";" + (int) (A139_sab_offset * 10) + ";A139_sab_offset\n";
            writer.append(text);
            text = 146 + ";" + A146_min_runtime_controller_out + ";A146_min_runtime_controller_out\n";
            writer.append(text);
            text = 147 + ";" + A147_delay_time_controller_mode_change + ";A147_delay_time_controller_mode_change\n";
            writer.append(text);
            text = 148 + ";" + A148_effective_direction_analog_out_heating + ";A148_effective_direction_analog_out_heating\n";
            writer.append(text);
            text = 149 + ";" + A149_effective_direction_analog_out_cooling + ";A149_effective_direction_analog_out_cooling\n";
            writer.append(text);
            text = 152 + ";" + A152_heating_100_gen6wayvalve + ";A152_heating_100_gen6wayvalve\n";
            writer.append(text);
            text = 153 + ";" + A153_heating_0_gen6wayvalve + ";A153_heating_0_gen6wayvalve\n";
            writer.append(text);
            text = 154 + ";" + A154_cooling_100_gen6wayvalve + ";A154_cooling_100_gen6wayvalve\n";
            writer.append(text);
            text = 155 + ";" + A155_cooling_0_gen6wayvalve + ";A155_cooling_0_gen6wayvalve\n";
            writer.append(text);
            text = 156 + ";" + A156_fade_in_controller_mode + ";A156_fade_in_controller_mode\n";
            writer.append(text);
            text = 157 + ";" + A157_fan_followup_time + ";A157_fan_followup_time\n";
            writer.append(text);
            writer.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final boolean isFahrenheit()
    {
        if (A6_unit_temperature == 2)
        {
            return true;
        }
        return false;
    }

    public final void setFahrenheit(boolean argF)
    {
        if (argF)
        {
            A6_unit_temperature = 2;
        }
        else
        {
            A6_unit_temperature = 1;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Returns cloneDevice's shallow copy. cloneDevice catches the checked exception itself, so
        // none is thrown from here.
        return cloneDevice();
    }

    @Override
    public int compareTo(Object o)
    {
        // The argument is cast to SensorInfo, so any other type throws ClassCastException. If this
        // device, the other device or the other's message is missing, the two compare equal.
        // Otherwise AirConfig.getCompareTypeFirst picks signal strength, description, label or ID.
        SensorInfo z = (SensorInfo) o;
        TkoJoyDevice w = this;

        if (lastMessage == null || z == null || z.getLastMessage() == null)
        {
            return 0;
        }

        switch (AirConfig.getCompareTypeFirst())
        {
            // Higher signal strength sorts after lower: 60 against 40 returns 1.
            case 0:  // Compare by signal strength
                if (w.lastMessage.getSignalStrength() == z.getLastMessage().getSignalStrength())
                {
                    return 0;
                }
                if (w.lastMessage.getSignalStrength() > z.getLastMessage().getSignalStrength())
                {
                    return 1;
                }
                return -1;

            case 1:  // Compare by name
                // Descriptions fall back to the decimal ID and compare as text, so "100" sorts
                // before "25".
                return w.getDescription().compareTo(z.getDescription());

            case 2:  // Compare by location
                return w.getLabel().compareTo(z.getLabel());

            case 3:  // Compare by EnoceanID
                w = (TkoJoyDevice) this;

                // IDs compare numerically, so the -1 ID sorts before any non-negative one.
                if (w.enoceanID == z.getEnoceanID())
                {
                    return 0;
                }
                if (w.enoceanID > z.getEnoceanID())
                {
                    return 1;
                }

                return -1;

        }

        // An unknown compare type orders every pair as less-than.
        return -1;
    }
}
