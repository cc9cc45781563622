package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.renderer.ComboBoxRenderer;
import com.lanveza.util.BitUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * User interface panel to adjust the configuration parameters of a device.
 * <p>
 * Settings form for the air controller, built entirely with absolute coordinates. Every visible
 * text comes from the shared language properties, except a few unit symbols such as "%", "K", "°C"
 * and "°F".
 * <p>
 * Panel that shows the numbered parameters of one device. A field named paramN with a control
 * suffix shows parameter N, so param35Spinner holds parameter 35. loadJoy fills the controls and
 * decides which optional ones are enabled from the device's application code.
 * <p>
 * Settings panel whose temperature spinners hold either Celsius or Fahrenheit values.
 * switchToCelsius and switchToFahrenheit convert them in place, so both methods must cover the
 * same spinners and the same label sets.
 */
public final class AirSettingsPanel extends JPanel {
	/**
	 * JPanel is Serializable, so this value is checked when an instance is read back; changing it
	 * makes instances serialized under the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4988495735148059251L;
	/**
	 * Static, so one reference is shared by every panel. It holds the Properties object returned
	 * when the class was initialized. A later call to AirConfig.getLanguage() that returns a
	 * different object does not update it, because the field is not final and nothing here
	 * reassigns it.
	 * <p>
	 * Read once, when the class is initialized, and shared by every instance. Each label and combo
	 * entry copies its text at construction, so a panel that already exists keeps the texts it was
	 * built with.
	 * <p>
	 * The reference is taken once, when the class is initialized. A later call to
	 * AirConfig.getLanguage that returns a different Properties object is not seen by this panel.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * The keys panel pairs captions with boxes by row, not by number. keyLabel1 captions
	 * keyCombo1, keyLabel2 captions input1TypeBox, keyLabel3 captions input2TypeBox, input3Label
	 * and input4Label match their boxes, keyLabel6 captions input5TypeBox, and keyLabel7 captions
	 * input6TypeBox.
	 */
	private JLabel keyLabel1;
	private JLabel keyLabel2;
	// User Interface Components
	/**
	 * keyCombo1 shows parameter 115: codes 0..4 map to the same positions, and every other code
	 * maps to position 5.
	 */
	private JComboBox<String> keyCombo1;
	/**
	 * The input boxes map to parameters as follows: 1 to 116, 2 to 118, 3 to 119, 4 to 120, 5 to
	 * 121 and 6 to 123. All six need the same 31-entry list, because they share one code-to-entry
	 * packing.
	 * <p>
	 * Input-type lists. The index is not sent as is but turned into a code in four runs in
	 * buildConfig, so the entry order must match that mapping.
	 */
	private JComboBox<String> input1TypeBox;
	private JComboBox<String> input2TypeBox;
	private JComboBox<String> input3TypeBox;
	private JComboBox<String> input4TypeBox;
	private JComboBox<String> input5TypeBox;
	/**
	 * Inputs 3 and 4 are filled and enabled only for the families headed by 1538 and 1541 in
	 * loadJoy.
	 */
	private JLabel input3Label;
	private JLabel input4Label;
	private JLabel keyLabel6;
	private JLabel keyLabel3;
	private JComboBox<String> input6TypeBox;
	private JLabel keyLabel7;
	private JPanel mainScreenPanel;
	private JPanel commonSettingsPanel;
	private JPanel timeDatePanel;
	private JLabel mainScreenLabel1;
	/**
	 * mainScreenCombo1 to 6 show parameters 10 to 15. mainScreenCombo7 shows parameter 114, not
	 * 16, because 16 belongs to commonSettings3Spinner.
	 */
	private JComboBox<String> mainScreenCombo1;
	private JComboBox<String> mainScreenCombo2;
	private JComboBox<String> mainScreenCombo3;
	private JComboBox<String> mainScreenCombo4;
	private JComboBox<String> mainScreenCombo5;
	private JComboBox<String> mainScreenCombo6;
	private JComboBox<String> mainScreenCombo7;
	/**
	 * alarmModeBox shows parameter 156 as a direct list position.
	 */
	private JComboBox<String> alarmModeBox;
	private JLabel mainScreenLabel2;
	private JLabel mainScreenLabel3;
	private JLabel mainScreenLabel4;
	private JLabel mainScreenLabel5;
	private JLabel mainScreenLabel6;
	private JLabel mainScreenLabel7;
	private JLabel mainScreenLabel8;
	/**
	 * The four common settings show parameters 124, 3, 16 and 17, in that order.
	 */
	private JComboBox<String> commonSettings1Combo;
	private JComboBox<String> commonSettings2Combo;
	private JSpinner commonSettings3Spinner;
	private JSpinner commonSettings4Spinner;
	private JLabel commonSettings1Label;
	private JLabel commonSettings2Label;
	private JLabel commonSettings3Label;
	private JLabel commonSettings4Label;
	/**
	 * enableBox1 shows parameter 7 (codes 0, 64 and 255), and enableBox2 shows parameter 8 (codes
	 * 0, 1 and 255).
	 * <p>
	 * Selected indices are mapped to fixed codes rather than sent as is: 0, 64, 255 for parameter
	 * 7 and 0, 1, 255 for parameter 8.
	 */
	private JComboBox<String> enableBox1;
	private JComboBox<String> enableBox2;
	private JComboBox<String> param97Combo;
	private JLabel timeDate1Label;
	private JLabel timeDate2Label;
	private JLabel timeDate3Label;
	/**
	 * Twelve blocks, each of three spinners, one combo and one dayModeBox. The param numbers
	 * mostly step by 5 per block (35, 40, 45, 50), but the step is 6 after the fourth block (50 to
	 * 56) and after the eighth (71 to 77). A control's name cannot be computed from its block
	 * index with a fixed stride.
	 * <p>
	 * Spinner and combo numbers rise in steps of five from one period to the next: 35, 40, 45, 50
	 * for channel 1, 56, 61, 66, 71 for channel 2, and 77, 82, 87, 92 for channel 3. Within a
	 * period the order is hours, minutes, temperature, then the combo.
	 * <p>
	 * The fields from here to dayModeBox12 form twelve rows of five. Row k covers parameters n to
	 * n+4 for hour, minute, temperature, row combo and mode box. The first row starts at 35, and
	 * the whole rows are five or six parameters apart.
	 */
	private JSpinner param35Spinner;
	private JSpinner param36Spinner;
	/**
	 * The twelve spinners from param37Spinner to param94Spinner, plus param20Spinner and
	 * param27Spinner, share the 0–50 °C / 32–122 °F range in both switch methods. A temperature
	 * spinner added to this panel has to be listed in both methods, or it keeps the old unit after
	 * a switch.
	 */
	private JSpinner param37Spinner;
	private JComboBox<String> param38Combo;
	/**
	 * dayModeBox1 to dayModeBox12 are the last row of each period tab, in order: channel 1 periods
	 * 1 to 4, then channel 2, then channel 3.
	 * <p>
	 * dayModeBox1 is the fifth field of row 1 and shows parameter 39. These boxes are numbered by
	 * row, not by parameter.
	 * <p>
	 * The dayModeBox combos supply the fifth parameter of each schedule slot.
	 */
	private JComboBox<String> dayModeBox1;
	private JSpinner param40Spinner;
	private JSpinner param41Spinner;
	private JSpinner param42Spinner;
	private JComboBox<String> param43Combo;
	private JComboBox<String> dayModeBox2;
	private JSpinner param45Spinner;
	private JSpinner param46Spinner;
	private JSpinner param47Spinner;
	private JComboBox<String> param48Combo;
	private JComboBox<String> dayModeBox3;
	private JSpinner param50Spinner;
	private JSpinner param51Spinner;
	private JSpinner param52Spinner;
	private JComboBox<String> param53Combo;
	private JComboBox<String> dayModeBox4;
	/**
	 * Row 5 starts at 56, because 55 is the weekday mask of the second group.
	 */
	private JSpinner param56Spinner;
	private JSpinner param57Spinner;
	private JSpinner param58Spinner;
	private JComboBox<String> param59Combo;
	private JComboBox<String> dayModeBox5;
	private JSpinner param61Spinner;
	private JSpinner param62Spinner;
	private JSpinner param63Spinner;
	private JComboBox<String> param64Combo;
	private JComboBox<String> dayModeBox6;
	private JSpinner param66Spinner;
	private JSpinner param67Spinner;
	private JSpinner param68Spinner;
	private JComboBox<String> param69Combo;
	private JComboBox<String> dayModeBox7;
	private JSpinner param71Spinner;
	private JSpinner param72Spinner;
	private JSpinner param73Spinner;
	private JComboBox<String> param74Combo;
	private JComboBox<String> dayModeBox8;
	/**
	 * Row 9 starts at 77, because 76 is the weekday mask of the third group.
	 */
	private JSpinner param77Spinner;
	private JSpinner param78Spinner;
	private JSpinner param79Spinner;
	private JComboBox<String> param80Combo;
	private JComboBox<String> dayModeBox9;
	private JSpinner param82Spinner;
	private JSpinner param83Spinner;
	private JSpinner param84Spinner;
	private JComboBox<String> param85Combo;
	private JComboBox<String> dayModeBox10;
	private JSpinner param87Spinner;
	private JSpinner param88Spinner;
	private JSpinner param89Spinner;
	private JComboBox<String> param90Combo;
	private JComboBox<String> dayModeBox11;
	private JSpinner param92Spinner;
	private JSpinner param93Spinner;
	private JSpinner param94Spinner;
	private JComboBox<String> param95Combo;
	private JComboBox<String> dayModeBox12;
	/**
	 * Three groups of seven check boxes with suffixes Day0 to Day6. Indexing starts at 0, so the
	 * last box of a group is Day6, not Day7.
	 * <p>
	 * Day checkboxes run Day0 = Monday to Day6 = Sunday in every group, going by the language keys
	 * they are built with. groupN belongs to the tab of time channel N.
	 * <p>
	 * DayN reflects bit N of the group's mask: parameter 34 for group 1, 55 for group 2 and 76 for
	 * group 3.
	 * <p>
	 * Day box M of group N is passed as index M to BitUtil.setBit. The result is written to
	 * parameter 34, 55 or 76 for groups 1, 2 and 3.
	 */
	private JCheckBox group1Day0;
	private JCheckBox group1Day1;
	private JCheckBox group1Day2;
	private JCheckBox group1Day3;
	private JCheckBox group1Day4;
	private JCheckBox group1Day5;
	private JCheckBox group1Day6;
	private JCheckBox group2Day0;
	private JCheckBox group2Day1;
	private JCheckBox group2Day2;
	private JCheckBox group2Day3;
	private JCheckBox group2Day4;
	private JCheckBox group2Day5;
	private JCheckBox group2Day6;
	private JCheckBox group3Day0;
	private JCheckBox group3Day1;
	private JCheckBox group3Day2;
	private JCheckBox group3Day3;
	private JCheckBox group3Day4;
	private JCheckBox group3Day5;
	private JCheckBox group3Day6;
	/**
	 * Label grid of 3 channels by 4 periods, with five labels per cell: hours, minutes,
	 * temperature, row and output. The rowLabel number runs on across channels as (channel - 1) *
	 * 4 + period, so channel 2 period 3 is rowLabel7 and channel 3 period 4 is rowLabel12.
	 * <p>
	 * Captions for the period tabs. Each row reads the same language key in every channel and
	 * period, so only the field tells them apart.
	 */
	private JLabel timeChannel1Period1HoursLabel;
	private JLabel timeChannel1Period1MinutesLabel;
	private JLabel timeChannel1Period1TemperatureLabel;
	/**
	 * rowLabel N is enabled together with the combo of row N, and only for applications that use
	 * the rows.
	 */
	private JLabel rowLabel1;
	private JLabel timeChannel1Period1OutputLabel;
	private JLabel timeChannel1Period2HoursLabel;
	private JLabel timeChannel1Period2MinutesLabel;
	private JLabel timeChannel1Period2TemperatureLabel;
	private JLabel rowLabel2;
	private JLabel timeChannel1Period2OutputLabel;
	private JLabel timeChannel1Period3HoursLabel;
	private JLabel timeChannel1Period3MinutesLabel;
	private JLabel timeChannel1Period3TemperatureLabel;
	private JLabel rowLabel3;
	private JLabel timeChannel1Period3OutputLabel;
	private JLabel timeChannel1Period4HoursLabel;
	private JLabel timeChannel1Period4MinutesLabel;
	private JLabel timeChannel1Period4TemperatureLabel;
	private JLabel rowLabel4;
	private JLabel timeChannel1Period4OutputLabel;
	private JLabel timeChannel2Period1HoursLabel;
	private JLabel timeChannel2Period1MinutesLabel;
	private JLabel timeChannel2Period1TemperatureLabel;
	private JLabel rowLabel5;
	private JLabel timeChannel2Period1OutputLabel;
	private JLabel timeChannel2Period2HoursLabel;
	private JLabel timeChannel2Period2MinutesLabel;
	private JLabel timeChannel2Period2TemperatureLabel;
	private JLabel rowLabel6;
	private JLabel timeChannel2Period2OutputLabel;
	private JLabel timeChannel2Period3HoursLabel;
	private JLabel timeChannel2Period3MinutesLabel;
	private JLabel timeChannel2Period3TemperatureLabel;
	private JLabel rowLabel7;
	private JLabel timeChannel2Period3OutputLabel;
	private JLabel timeChannel2Period4HoursLabel;
	private JLabel timeChannel2Period4MinutesLabel;
	private JLabel timeChannel2Period4TemperatureLabel;
	private JLabel rowLabel8;
	private JLabel timeChannel2Period4OutputLabel;
	private JLabel timeChannel3Period1HoursLabel;
	private JLabel timeChannel3Period1MinutesLabel;
	private JLabel timeChannel3Period1TemperatureLabel;
	private JLabel rowLabel9;
	private JLabel timeChannel3Period1OutputLabel;
	private JLabel timeChannel3Period2HoursLabel;
	private JLabel timeChannel3Period2MinutesLabel;
	private JLabel timeChannel3Period2TemperatureLabel;
	private JLabel rowLabel10;
	private JLabel timeChannel3Period2OutputLabel;
	private JLabel timeChannel3Period3HoursLabel;
	private JLabel timeChannel3Period3MinutesLabel;
	private JLabel timeChannel3Period3TemperatureLabel;
	private JLabel rowLabel11;
	private JLabel timeChannel3Period3OutputLabel;
	private JLabel timeChannel3Period4HoursLabel;
	private JLabel timeChannel3Period4MinutesLabel;
	private JLabel timeChannel3Period4TemperatureLabel;
	private JLabel rowLabel12;
	private JLabel timeChannel3Period4OutputLabel;
	/**
	 * offsetSpinnerA shows parameter 4 and offsetSpinnerB shows parameter 5. Both use −15..15
	 * whether or not the device reports Fahrenheit.
	 * <p>
	 * Read as Double and written to parameters 4 and 5.
	 */
	private JSpinner offsetSpinnerA;
	private JSpinner offsetSpinnerB;
	/**
	 * modeBox shows parameter 6, which is stored one-based.
	 */
	private JComboBox<String> modeBox;
	/**
	 * param20Spinner uses the same unit-dependent range as the row temperatures.
	 */
	private JSpinner param20Spinner;
	/**
	 * Fifty-eight labels numbered 1 to 58 with no gaps.
	 * <p>
	 * infoLabel1 to 29 are visible only when the device is not in Fahrenheit mode. Labels from 30
	 * up are visible only in Fahrenheit mode.
	 * <p>
	 * infoLabel1 to infoLabel29 are shown only in Celsius mode and infoLabel30 to infoLabel58 only
	 * in Fahrenheit mode. Each switch method sets all 58, so the split between 29 and 30 must be
	 * the same in both.
	 */
	private JLabel infoLabel1;
	private JLabel infoLabel2;
	private JLabel infoLabel3;
	private JLabel infoLabel4;
	private JLabel infoLabel5;
	private JLabel infoLabel6;
	private JLabel infoLabel7;
	private JLabel infoLabel8;
	private JLabel infoLabel9;
	private JLabel infoLabel10;
	private JLabel infoLabel11;
	private JLabel infoLabel12;
	private JLabel infoLabel13;
	private JLabel infoLabel14;
	private JLabel infoLabel15;
	private JLabel infoLabel16;
	private JLabel infoLabel17;
	private JLabel infoLabel18;
	private JLabel infoLabel19;
	private JLabel infoLabel20;
	private JLabel infoLabel21;
	private JLabel infoLabel22;
	private JLabel infoLabel23;
	private JLabel infoLabel24;
	private JLabel infoLabel25;
	private JLabel infoLabel26;
	private JLabel infoLabel27;
	private JLabel infoLabel28;
	private JLabel infoLabel29;
	private JLabel infoLabel30;
	private JLabel infoLabel31;
	private JLabel infoLabel32;
	private JLabel infoLabel33;
	private JLabel infoLabel34;
	private JLabel infoLabel35;
	private JLabel infoLabel36;
	private JLabel infoLabel37;
	private JLabel infoLabel38;
	private JLabel infoLabel39;
	private JLabel infoLabel40;
	private JLabel infoLabel41;
	private JLabel infoLabel42;
	private JLabel infoLabel43;
	private JLabel infoLabel44;
	private JLabel infoLabel45;
	private JLabel infoLabel46;
	private JLabel infoLabel47;
	private JLabel infoLabel48;
	private JLabel infoLabel49;
	private JLabel infoLabel50;
	private JLabel infoLabel51;
	private JLabel infoLabel52;
	private JLabel infoLabel53;
	private JLabel infoLabel54;
	private JLabel infoLabel55;
	private JLabel infoLabel56;
	private JLabel infoLabel57;
	private JLabel infoLabel58;
	/**
	 * Seven consecutive spinners, param21 to param27. They are declared apart from param20Spinner,
	 * and param135Combo follows them, so declaration order does not follow the param number.
	 */
	private JSpinner param21Spinner;
	private JSpinner param22Spinner;
	private JSpinner param23Spinner;
	private JSpinner param24Spinner;
	private JSpinner param25Spinner;
	/**
	 * param26Spinner has a narrower range than the other temperature spinners: 0–15 °C, which is
	 * 32–59 °F.
	 */
	private JSpinner param26Spinner;
	private JSpinner param27Spinner;
	private JComboBox<String> param135Combo;
	private JSpinner param28Spinner;
	private JComboBox<String> param29Combo;
	private JComboBox<String> param106Combo;
	private JComboBox<String> param33Combo;
	private JSpinner param107Spinner;
	private JComboBox<String> param108Combo;
	private JComboBox<String> param109Combo;
	/**
	 * param102Spinner is read as Double. param103Spinner to param105Spinner are read as Integer.
	 */
	private JSpinner param102Spinner;
	private JSpinner param103Spinner;
	private JSpinner param104Spinner;
	private JSpinner param105Spinner;
	private JSpinner param125Spinner;
	private JSpinner param126Spinner;
	private JSpinner param127Spinner;
	private JSpinner param128Spinner;
	private JSpinner param146Spinner;
	private JSpinner param147Spinner;
	private JComboBox<String> param99Combo;
	private JComboBox<String> param100Combo;
	private JComboBox<String> param132Combo;
	private JComboBox<String> param133Combo;
	private JComboBox<String> param148Combo;
	private JComboBox<String> param2Combo;
	private JSpinner param152Spinner;
	private JSpinner param153Spinner;
	private JSpinner param154Spinner;
	private JSpinner param155Spinner;
	private JComboBox<String> param149Combo;
	private JComboBox<String> param9Combo;
	/**
	 * param1030Spinner and param2030Spinner sit among spinners with two-digit numbers. Their names
	 * do not follow the numbering used by the neighbouring param31Spinner and param32Spinner.
	 * <p>
	 * Written to parameters 1030 and 2030. The application code decides which of the two, if
	 * either, is sent.
	 */
	private JSpinner param1030Spinner;
	private JSpinner param31Spinner;
	private JSpinner param32Spinner;
	private JSpinner param2030Spinner;
	private JComboBox<String> param98Combo;
	private JComboBox<String> param110Combo;
	private JSpinner param111Spinner;
	private JSpinner param112Spinner;
	private JSpinner param113Spinner;
	private JSpinner param129Spinner;
	private JComboBox<String> param134Combo;
	private JSpinner param157Spinner;
	private JComboBox<String> param136Combo;
	private JComboBox<String> param18Combo;
	private JComboBox<String> param19Combo;
	private JSpinner param139Spinner;
	/**
	 * Carries the unit flag. Both switch methods set it before converting any spinner, so it
	 * already reports the new unit while the conversion runs.
	 */
	private TkoJoyDevice transceiver;

	private JLabel commonSettings5Label;
	private JComboBox<String> commonSettings5Combo;
	private JLabel commonSettings6Label;
	private JComboBox<String> commonSettings6Combo;
	private JLabel offsetLabelA;
	private JLabel offsetLabelB;
	private JLabel modeLabel;
	private JPanel setpointPanel;
	private JLabel param20Label;
	private JLabel param21Label;
	private JLabel param22Label;
	private JLabel param23Label;
	private JLabel param24Label;
	private JLabel param25Label;
	private JLabel param26Label;
	private JLabel param27Label;
	private JLabel param135Label;
	private JPanel controllerPanel;
	private JLabel param28Label;
	private JLabel param29Label;
	private JLabel param33Label;
	private JLabel param106Label;
	private JLabel param107Label;
	private JLabel param108Label;
	private JLabel param109Label;
	private JLabel param102Label;
	private JLabel param103Label;
	private JLabel param104Label;
	private JLabel param105Label;
	private JLabel param125Label;
	private JLabel param126Label;
	private JLabel param127Label;
	private JLabel param128Label;
	private JLabel param146Label;
	private JLabel param147Label;
	private JLabel param2Label;
	private JLabel param152Label;
	private JLabel param153Label;
	private JLabel param154Label;
	private JLabel param154UnitLabel;
	private JLabel param155Label;
	private JLabel param155UnitLabel;
	private JLabel param99Label;
	private JLabel param100Label;
	private JLabel param132Label;
	private JLabel param133Label;
	private JLabel param148Label;
	private JLabel param149Label;
	private JLabel param9Label;
	private JLabel param1030Label;
	private JLabel param31Label;
	private JLabel param32Label;
	private JLabel param2030Label;
	private JLabel param98Label;
	private JLabel param110Label;
	private JLabel param111Label;
	private JLabel param111UnitLabel;
	private JLabel param112Label;
	private JLabel param112UnitLabel;
	private JLabel param113Label;
	private JLabel param113UnitLabel;
	private JLabel param129Label;
	private JLabel param129UnitLabel;
	private JLabel param134Label;
	private JLabel param157Label;
	private JLabel param157UnitLabel;
	private JLabel param136Label;
	private JLabel param18Label;
	private JLabel param19Label;
	private JLabel param139UnitLabel;
	private JLabel param139Label;

	/**
	 * Builds the whole form in one pass, stacked top to bottom. Every section is a titled
	 * sub-panel placed at x = 10 and 365 wide, which leaves a 10 px margin on each side of the 385
	 * px preferred width. No values are loaded here. Spinners start at their default of 0, and
	 * each combo starts on its first entry.
	 */
	public AirSettingsPanel() {
		// With a null layout every child needs explicit bounds. A child without bounds has size 0
		// × 0 and does not appear.
		setLayout(null);
		// A null layout cannot compute a preferred size, so the height is fixed by hand. It has to
		// reach past the lowest section: the enocean panel ends at 3225 + 60 = 3285, which leaves
		// 50 px below it. Grow this height when a section is added or made taller.
		setPreferredSize(new Dimension(385, 3335));
		JPanel panel_keys = new JPanel();
		// In TitledBorder, justification 4 is LEADING and position 2 is TOP. A null inner border
		// makes TitledBorder fall back to the look-and-feel default. That gives the same result as
		// the explicit UIManager lookup used for some panels further down.
		panel_keys.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.keys"), 4, 2, null,
				null));
		// The section stack uses a gap of about 11 px: each panel's y is the previous y plus its
		// height plus the gap. This panel ends at 10 + 245 = 255, so the next one starts at 266.
		panel_keys.setBounds(10, 10, 365, 245);
		add(panel_keys);
		panel_keys.setLayout(null);

		this.keyLabel1 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_115"));
		// Font style 0 is PLAIN, at 9 points. If Tahoma is not installed, AWT maps the unknown
		// family name to its default logical font, so the layout still works but text widths can
		// change.
		this.keyLabel1.setFont(new Font("Tahoma", 0, 9));
		// Row layout used in every titled panel: caption at x 10 with width 160, input at x 180. A
		// row is 31 px high (y 25, 56, 87, …). A 20 px combo sits 3 px above its 14 px caption so
		// the two line up through their centers.
		this.keyLabel1.setBounds(10, 25, 160, 14);
		panel_keys.add(this.keyLabel1);
		this.keyCombo1 = new JComboBox<>();
		this.keyCombo1.setFont(new Font("Tahoma", 0, 9));
		// The loop bound fixes how many entries the box has. Index i shows key suffix i, so the
		// key order decides what each selected index means. Every index needs its key, because
		// getProperty returns null for an absent key.
		for (int i = 0; i < 6; i++) {
			this.keyCombo1.addItem(language.getProperty("TKO_JoyPane.Config.cb_115." + String.valueOf(i)));
		}
		this.keyCombo1.setRenderer(new ComboBoxRenderer(155));
		// The combo spans x 180 to 355, ending 10 px inside the 365 px panel.
		this.keyCombo1.setBounds(180, 22, 175, 20);
		panel_keys.add(this.keyCombo1);

		this.keyLabel2 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_116"));
		this.keyLabel2.setFont(new Font("Tahoma", 0, 9));
		this.keyLabel2.setBounds(10, 56, 160, 14);
		panel_keys.add(this.keyLabel2);
		this.input1TypeBox = new JComboBox<>();
		this.input1TypeBox.setFont(new Font("Tahoma", 0, 9));
		// cb_116 is one list shared by all six input type boxes. Adding or reordering its keys
		// changes every one of them.
		for (int i = 0; i < 31; i++) {
			this.input1TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input1TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input1TypeBox.setBounds(180, 53, 175, 20);
		panel_keys.add(this.input1TypeBox);

		// keyLabel3 is the caption for input2TypeBox, the second input row. Label and box numbers
		// do not line up here.
		this.keyLabel3 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_118"));
		this.keyLabel3.setFont(new Font("Tahoma", 0, 9));
		this.keyLabel3.setBounds(10, 87, 160, 14);
		panel_keys.add(this.keyLabel3);
		this.input2TypeBox = new JComboBox<>();
		this.input2TypeBox.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 31; i++) {
			this.input2TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input2TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input2TypeBox.setBounds(180, 84, 175, 20);
		panel_keys.add(this.input2TypeBox);

		this.input3Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_119"));
		this.input3Label.setFont(new Font("Tahoma", 0, 9));
		this.input3Label.setBounds(10, 118, 160, 14);
		panel_keys.add(this.input3Label);
		this.input3TypeBox = new JComboBox<>();
		this.input3TypeBox.setFont(new Font("Tahoma", 0, 9));
		// This box takes the same 31 entries of cb_116 as the other input boxes, so every packed
		// index from 0 to 30 has an entry here.
		for (int i = 0; i < 31; i++) {
			this.input3TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input3TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input3TypeBox.setBounds(180, 115, 175, 20);
		panel_keys.add(this.input3TypeBox);

		this.input4Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_120"));
		this.input4Label.setFont(new Font("Tahoma", 0, 9));
		this.input4Label.setBounds(10, 149, 160, 14);
		panel_keys.add(this.input4Label);
		this.input4TypeBox = new JComboBox<>();
		this.input4TypeBox.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 31; i++) {
			this.input4TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input4TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input4TypeBox.setBounds(180, 146, 175, 20);
		panel_keys.add(this.input4TypeBox);

		this.keyLabel6 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_121"));
		this.keyLabel6.setFont(new Font("Tahoma", 0, 9));
		this.keyLabel6.setBounds(10, 180, 160, 14);
		panel_keys.add(this.keyLabel6);
		this.input5TypeBox = new JComboBox<>();
		this.input5TypeBox.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 31; i++) {
			this.input5TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input5TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input5TypeBox.setBounds(180, 177, 175, 20);
		panel_keys.add(this.input5TypeBox);

		this.keyLabel7 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_123"));
		this.keyLabel7.setFont(new Font("Tahoma", 0, 9));
		// Last row of the keys panel. 211 + 14 leaves room inside the 245 px panel height, so a
		// new row needs the panel and everything below it moved down by 31 px.
		this.keyLabel7.setBounds(10, 211, 160, 14);
		panel_keys.add(this.keyLabel7);
		this.input6TypeBox = new JComboBox<>();
		this.input6TypeBox.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 31; i++) {
			this.input6TypeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_116." + String.valueOf(i)));
		}
		this.input6TypeBox.setRenderer(new ComboBoxRenderer(155));
		this.input6TypeBox.setBounds(180, 208, 175, 20);
		panel_keys.add(this.input6TypeBox);

		this.mainScreenPanel = new JPanel();
		// 266 = 10 + 245 + 11. Moving this panel means shifting every section below it and the
		// preferred height.
		this.mainScreenPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.mainscreen"), 4, 2, null, null));
		this.mainScreenPanel.setBounds(10, 266, 365, 275);
		add(this.mainScreenPanel);
		this.mainScreenPanel.setLayout(null);

		this.mainScreenLabel1 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_10"));
		this.mainScreenLabel1.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel1.setBounds(10, 25, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel1);
		this.mainScreenCombo1 = new JComboBox<>();
		this.mainScreenCombo1.setFont(new Font("Tahoma", 0, 9));
		// The first main-screen box has its own list, cb_10, with 7 entries. The next five rows
		// share cb_11.
		for (int i = 0; i < 7; i++) {
			this.mainScreenCombo1.addItem(language.getProperty("TKO_JoyPane.Config.cb_10." + String.valueOf(i)));
		}
		this.mainScreenCombo1.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo1.setBounds(180, 22, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo1);

		this.mainScreenLabel2 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_11"));
		this.mainScreenLabel2.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel2.setBounds(10, 56, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel2);

		this.mainScreenCombo2 = new JComboBox<>();
		this.mainScreenCombo2.setFont(new Font("Tahoma", 0, 9));
		// cb_11 with 6 entries fills main-screen combos 2 to 6. A change to that key set changes
		// all five boxes.
		for (int i = 0; i < 6; i++) {
			this.mainScreenCombo2.addItem(language.getProperty("TKO_JoyPane.Config.cb_11." + String.valueOf(i)));
		}
		this.mainScreenCombo2.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo2.setBounds(180, 53, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo2);

		this.mainScreenLabel3 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_12"));
		this.mainScreenLabel3.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel3.setBounds(10, 87, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel3);
		this.mainScreenCombo3 = new JComboBox<>();
		this.mainScreenCombo3.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 6; i++) {
			this.mainScreenCombo3.addItem(language.getProperty("TKO_JoyPane.Config.cb_11." + String.valueOf(i)));
		}
		this.mainScreenCombo3.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo3.setBounds(180, 84, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo3);

		this.mainScreenLabel4 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_13"));
		this.mainScreenLabel4.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel4.setBounds(10, 118, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel4);
		this.mainScreenCombo4 = new JComboBox<>();
		this.mainScreenCombo4.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 6; i++) {
			this.mainScreenCombo4.addItem(language.getProperty("TKO_JoyPane.Config.cb_11." + String.valueOf(i)));
		}
		this.mainScreenCombo4.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo4.setBounds(180, 115, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo4);

		this.mainScreenLabel5 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_14"));
		this.mainScreenLabel5.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel5.setBounds(10, 149, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel5);
		this.mainScreenCombo5 = new JComboBox<>();
		this.mainScreenCombo5.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 6; i++) {
			this.mainScreenCombo5.addItem(language.getProperty("TKO_JoyPane.Config.cb_11." + String.valueOf(i)));
		}
		this.mainScreenCombo5.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo5.setBounds(180, 146, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo5);

		this.mainScreenLabel6 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_15"));
		this.mainScreenLabel6.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel6.setBounds(10, 180, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel6);
		this.mainScreenCombo6 = new JComboBox<>();
		this.mainScreenCombo6.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 6; i++) {
			this.mainScreenCombo6.addItem(language.getProperty("TKO_JoyPane.Config.cb_11." + String.valueOf(i)));
		}
		this.mainScreenCombo6.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo6.setBounds(180, 177, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo6);

		this.mainScreenLabel7 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_114"));
		this.mainScreenLabel7.setFont(new Font("Tahoma", 0, 9));
		this.mainScreenLabel7.setBounds(10, 211, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel7);
		this.mainScreenCombo7 = new JComboBox<>();
		this.mainScreenCombo7.setFont(new Font("Tahoma", 0, 9));
		// Five entries from cb_114. Its caption uses lbl_114, even though it sits in the
		// main-screen panel among the lbl_1x rows.
		for (int i = 0; i < 5; i++) {
			this.mainScreenCombo7.addItem(language.getProperty("TKO_JoyPane.Config.cb_114." + String.valueOf(i)));
		}
		this.mainScreenCombo7.setRenderer(new ComboBoxRenderer(155));
		this.mainScreenCombo7.setBounds(180, 208, 175, 20);
		this.mainScreenPanel.add(this.mainScreenCombo7);

		this.mainScreenLabel8 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_156"));
		this.mainScreenLabel8.setFont(new Font("Tahoma", 0, 9));
		// Eighth row, at y 242. The 275 px panel height is sized to this last row plus the border
		// inset.
		this.mainScreenLabel8.setBounds(10, 242, 160, 14);
		this.mainScreenPanel.add(this.mainScreenLabel8);
		this.alarmModeBox = new JComboBox<>();
		this.alarmModeBox.setFont(new Font("Tahoma", 0, 9));
		// Two entries from cb_156, so the only valid indices are 0 and 1.
		for (int i = 0; i < 2; i++) {
			this.alarmModeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_156." + String.valueOf(i)));
		}
		this.alarmModeBox.setRenderer(new ComboBoxRenderer(155));
		this.alarmModeBox.setBounds(180, 239, 175, 20);
		this.mainScreenPanel.add(this.alarmModeBox);

		this.commonSettingsPanel = new JPanel();
		this.commonSettingsPanel.setLayout(null);
		// The explicit UIManager border draws the same way as passing null, which the other panels
		// do. The two forms can be swapped.
		this.commonSettingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.commonsettings"), 4, 2, null, null));
		// 552 = 266 + 275 + 11.
		this.commonSettingsPanel.setBounds(10, 552, 365, 215);
		add(this.commonSettingsPanel);

		this.commonSettings1Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_124"));
		this.commonSettings1Label.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings1Label.setBounds(10, 25, 160, 14);
		this.commonSettingsPanel.add(this.commonSettings1Label);
		this.commonSettings1Combo = new JComboBox<>();
		this.commonSettings1Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.commonSettings1Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_124." + String.valueOf(i)));
		}
		this.commonSettings1Combo.setRenderer(new ComboBoxRenderer(155));
		this.commonSettings1Combo.setBounds(180, 22, 175, 20);
		this.commonSettingsPanel.add(this.commonSettings1Combo);

		this.commonSettings2Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_3"));
		this.commonSettings2Label.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings2Label.setBounds(10, 56, 160, 14);
		this.commonSettingsPanel.add(this.commonSettings2Label);

		this.commonSettings2Combo = new JComboBox<>();
		this.commonSettings2Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.commonSettings2Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_3." + String.valueOf(i)));
		}
		this.commonSettings2Combo.setRenderer(new ComboBoxRenderer(155));
		this.commonSettings2Combo.setBounds(180, 53, 175, 20);
		this.commonSettingsPanel.add(this.commonSettings2Combo);

		this.commonSettings3Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_16"));
		this.commonSettings3Label.setFont(new Font("Tahoma", 0, 9));
		// This caption is 170 wide instead of 160, so it reaches x 180, exactly where the spinner
		// starts.
		this.commonSettings3Label.setBounds(10, 87, 170, 14);
		this.commonSettingsPanel.add(this.commonSettings3Label);
		// new JSpinner() gets the default SpinnerNumberModel: an Integer starting at 0, step 1,
		// with no minimum or maximum. This constructor sets no range for it.
		this.commonSettings3Spinner = new JSpinner();
		this.commonSettings3Spinner.setBounds(180, 84, 140, 20);
		this.commonSettingsPanel.add(this.commonSettings3Spinner);
		// The unit "%" is a literal and is not translated. Horizontal alignment 0 is
		// SwingConstants.CENTER.
		JLabel label_2 = new JLabel("%");
		label_2.setHorizontalAlignment(0);
		// Unit column at 323 = 180 + 140 + 3, just right of the 140 px spinner, 32 wide so it ends
		// at 355 like the combos.
		label_2.setBounds(323, 87, 32, 14);
		this.commonSettingsPanel.add(label_2);

		this.commonSettings4Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_17"));
		this.commonSettings4Label.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings4Label.setBounds(10, 118, 160, 14);
		this.commonSettingsPanel.add(this.commonSettings4Label);
		this.commonSettings4Spinner = new JSpinner();
		this.commonSettings4Spinner.setBounds(180, 115, 140, 20);
		this.commonSettingsPanel.add(this.commonSettings4Spinner);
		JLabel label_3 = new JLabel("%");
		label_3.setHorizontalAlignment(0);
		label_3.setBounds(323, 118, 32, 14);
		this.commonSettingsPanel.add(label_3);

		this.commonSettings5Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_130"));
		this.commonSettings5Label.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings5Label.setBounds(10, 149, 160, 14);
		this.commonSettingsPanel.add(this.commonSettings5Label);
		// Setting the bounds before filling the items has the same effect as setting them after,
		// because the layout is absolute.
		this.commonSettings5Combo = new JComboBox<>();
		this.commonSettings5Combo.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings5Combo.setBounds(180, 146, 175, 20);
		// Three entries from cb_130. The next box, cb_131, has only two.
		for (int i = 0; i < 3; i++) {
			this.commonSettings5Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_130." + String.valueOf(i)));
		}
		this.commonSettings5Combo.setRenderer(new ComboBoxRenderer(155));
		this.commonSettingsPanel.add(this.commonSettings5Combo);

		this.commonSettings6Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_131"));
		this.commonSettings6Label.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings6Label.setBounds(10, 180, 160, 14);
		this.commonSettingsPanel.add(this.commonSettings6Label);
		this.commonSettings6Combo = new JComboBox<>();
		this.commonSettings6Combo.setFont(new Font("Tahoma", 0, 9));
		this.commonSettings6Combo.setBounds(180, 177, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.commonSettings6Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_131." + String.valueOf(i)));
		}
		this.commonSettings6Combo.setRenderer(new ComboBoxRenderer(155));
		this.commonSettingsPanel.add(this.commonSettings6Combo);

		this.timeDatePanel = new JPanel();
		this.timeDatePanel.setLayout(null);
		this.timeDatePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.timedate"), 4, 2, null, null));
		// 778 = 552 + 215 + 11.
		this.timeDatePanel.setBounds(10, 778, 365, 120);
		add(this.timeDatePanel);

		this.timeDate1Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_7"));
		this.timeDate1Label.setFont(new Font("Tahoma", 0, 9));
		this.timeDate1Label.setBounds(10, 25, 160, 14);
		this.timeDatePanel.add(this.timeDate1Label);
		this.enableBox1 = new JComboBox<>();
		this.enableBox1.setFont(new Font("Tahoma", 0, 9));
		// Four entries from cb_7. The next box draws four from cb_8. The two lists are separate
		// even though the boxes look alike.
		for (int i = 0; i < 4; i++) {
			this.enableBox1.addItem(language.getProperty("TKO_JoyPane.Config.cb_7." + String.valueOf(i)));
		}
		this.enableBox1.setRenderer(new ComboBoxRenderer(155));
		this.enableBox1.setBounds(180, 22, 175, 20);
		this.timeDatePanel.add(this.enableBox1);

		this.timeDate2Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_8"));
		this.timeDate2Label.setFont(new Font("Tahoma", 0, 9));
		this.timeDate2Label.setBounds(10, 56, 160, 14);
		this.timeDatePanel.add(this.timeDate2Label);
		this.enableBox2 = new JComboBox<>();
		this.enableBox2.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 4; i++) {
			this.enableBox2.addItem(language.getProperty("TKO_JoyPane.Config.cb_8." + String.valueOf(i)));
		}
		this.enableBox2.setRenderer(new ComboBoxRenderer(155));
		this.enableBox2.setBounds(180, 53, 175, 20);
		this.timeDatePanel.add(this.enableBox2);

		this.timeDate3Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_97"));
		this.timeDate3Label.setFont(new Font("Tahoma", 0, 9));
		this.timeDate3Label.setBounds(10, 87, 160, 14);
		this.timeDatePanel.add(this.timeDate3Label);
		this.param97Combo = new JComboBox<>();
		this.param97Combo.setFont(new Font("Tahoma", 0, 9));
		// Two entries from cb_97. The field name follows the parameter number, not the row
		// position.
		for (int i = 0; i < 2; i++) {
			this.param97Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_97." + String.valueOf(i)));
		}
		this.param97Combo.setRenderer(new ComboBoxRenderer(155));
		this.param97Combo.setBounds(180, 84, 175, 20);
		this.timeDatePanel.add(this.param97Combo);

		// Constructor argument 1 is SwingConstants.TOP, which puts the tab strip above the
		// content. 909 = 778 + 120 + 11.
		JTabbedPane tabbedPane_TC = new JTabbedPane(1);
		tabbedPane_TC.setBounds(10, 909, 365, 300);
		add(tabbedPane_TC);

		JPanel panel_TimeChannel1 = new JPanel();
		// Tabs keep the order they are added in. Index 0 is channel 1, index 1 is channel 2, index
		// 2 is channel 3.
		tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.1"), null,
				panel_TimeChannel1, null);
		// Each channel tab repeats the same layout with its own fields. A change to one channel's
		// geometry has to be made in all three.
		panel_TimeChannel1.setLayout(null);
		this.group1Day0 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
		// Day checkboxes step 50 px from x 6. The last one, Sunday, spans 306 to 356, which fits
		// the 365 px tab pane.
		this.group1Day0.setBounds(6, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day0);

		this.group1Day1 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
		this.group1Day1.setBounds(56, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day1);

		this.group1Day2 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
		this.group1Day2.setBounds(106, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day2);

		this.group1Day3 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
		this.group1Day3.setBounds(156, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day3);

		this.group1Day4 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
		this.group1Day4.setBounds(206, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day4);

		this.group1Day5 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
		this.group1Day5.setBounds(256, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day5);

		this.group1Day6 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
		this.group1Day6.setBounds(306, 32, 50, 23);
		panel_TimeChannel1.add(this.group1Day6);

		// One header key, lbl_34_55_75, serves all three channel tabs. Font style 2 is ITALIC, at
		// 11 points, unlike the 9 point plain text elsewhere.
		JLabel lbl_34 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
		lbl_34.setFont(new Font("Tahoma", 2, 11));
		lbl_34.setBounds(6, 11, 197, 14);
		panel_TimeChannel1.add(lbl_34);

		JTabbedPane tabbedPane_P1 = new JTabbedPane(1);
		// The period pane starts at y 62, below the day row at 32 + 23 = 55. At 200 px tall it
		// ends at 262, inside the 300 px channel tab.
		tabbedPane_P1.setBounds(6, 62, 346, 200);
		panel_TimeChannel1.add(tabbedPane_P1);

		JPanel panel_Period1_1 = new JPanel();
		// Period tabs are indexed 0 to 3 for Period.1 to Period.4, in the order they are added.
		tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null,
				panel_Period1_1, null);
		panel_Period1_1.setLayout(null);
		this.timeChannel1Period1HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		// Period captions keep the look-and-feel font. Only the combos on these tabs use 9 point
		// Tahoma.
		this.timeChannel1Period1HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period1_1.add(this.timeChannel1Period1HoursLabel);
		// Default unbounded integer model. Nothing here keeps the hour between 0 and 23, or the
		// minute value below 60 in the next row.
		this.param35Spinner = new JSpinner();
		this.param35Spinner.setBounds(159, 15, 140, 20);
		panel_Period1_1.add(this.param35Spinner);
		JLabel lblH = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH.setHorizontalAlignment(0);
		// The unit column sits at x 300 on period tabs, not 323, because the inner pane is only
		// 346 wide. 159 + 140 = 299 leaves 1 px before the unit.
		lblH.setBounds(300, 18, 32, 14);
		panel_Period1_1.add(lblH);

		this.timeChannel1Period1MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel1Period1MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period1_1.add(this.timeChannel1Period1MinutesLabel);
		this.param36Spinner = new JSpinner();
		this.param36Spinner.setBounds(159, 46, 140, 20);
		panel_Period1_1.add(this.param36Spinner);
		JLabel lblMin = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin.setHorizontalAlignment(0);
		lblMin.setBounds(300, 49, 32, 14);
		panel_Period1_1.add(lblMin);

		this.timeChannel1Period1TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel1Period1TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period1_1.add(this.timeChannel1Period1TemperatureLabel);
		this.param37Spinner = new JSpinner();
		this.param37Spinner.setBounds(159, 77, 140, 20);
		panel_Period1_1.add(this.param37Spinner);
		// The temperature unit is drawn by a °C and °F label pair at identical bounds. Both belong
		// to the same panel, so only one may be visible at a time or they draw over each other.
		this.infoLabel1 = new JLabel("°C");
		this.infoLabel1.setHorizontalAlignment(0);
		this.infoLabel1.setBounds(300, 80, 32, 14);
		panel_Period1_1.add(this.infoLabel1);
		this.infoLabel30 = new JLabel("°F");
		this.infoLabel30.setHorizontalAlignment(0);
		this.infoLabel30.setBounds(300, 80, 32, 14);
		panel_Period1_1.add(this.infoLabel30);
		// The panel is built showing °C. The °F twin starts hidden, and every pair below follows
		// the same rule.
		this.infoLabel30.setVisible(false);

		this.rowLabel1 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel1.setBounds(10, 111, 79, 14);
		panel_Period1_1.add(this.rowLabel1);
		this.param38Combo = new JComboBox<>();
		this.param38Combo.setFont(new Font("Tahoma", 0, 9));
		// cb_38_5D0 with 5 entries is shared by the combo of all twelve periods. A change to its
		// keys applies to every channel and period.
		for (int i = 0; i < 5; i++) {
			this.param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param38Combo.setRenderer(new ComboBoxRenderer(155));
		// Combos on period tabs are 173 wide from x 159, ending at 332 inside the 346 px pane,
		// instead of the 175 used in the titled panels.
		this.param38Combo.setBounds(159, 108, 173, 20);
		panel_Period1_1.add(this.param38Combo);

		this.timeChannel1Period1OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel1Period1OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period1_1.add(this.timeChannel1Period1OutputLabel);
		this.dayModeBox1 = new JComboBox<>();
		this.dayModeBox1.setFont(new Font("Tahoma", 0, 9));
		// Two entries from cb_39_, so indices 0 and 1 only. The same list fills all twelve
		// dayModeBox fields.
		for (int i = 0; i < 2; i++) {
			this.dayModeBox1.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox1.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox1.setBounds(159, 139, 173, 20);
		panel_Period1_1.add(this.dayModeBox1);

		// Period 2 copies period 1 row for row, with the same keys and bounds. Only the fields
		// differ: param40 to param43 and dayModeBox2.
		JPanel panel_Period1_2 = new JPanel();
		tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null,
				panel_Period1_2, null);
		panel_Period1_2.setLayout(null);

		this.timeChannel1Period2HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel1Period2HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period1_2.add(this.timeChannel1Period2HoursLabel);
		this.param40Spinner = new JSpinner();
		this.param40Spinner.setBounds(159, 15, 140, 20);
		panel_Period1_2.add(this.param40Spinner);
		JLabel lblH_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_1.setHorizontalAlignment(0);
		lblH_1.setBounds(300, 18, 32, 14);
		panel_Period1_2.add(lblH_1);

		this.timeChannel1Period2MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel1Period2MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period1_2.add(this.timeChannel1Period2MinutesLabel);
		this.param41Spinner = new JSpinner();
		this.param41Spinner.setBounds(159, 46, 140, 20);
		panel_Period1_2.add(this.param41Spinner);
		JLabel lblMin_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1.setHorizontalAlignment(0);
		lblMin_1.setBounds(300, 49, 32, 14);
		panel_Period1_2.add(lblMin_1);

		this.timeChannel1Period2TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel1Period2TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period1_2.add(this.timeChannel1Period2TemperatureLabel);
		this.param42Spinner = new JSpinner();
		this.param42Spinner.setBounds(159, 77, 140, 20);
		panel_Period1_2.add(this.param42Spinner);
		this.infoLabel2 = new JLabel("°C");
		this.infoLabel2.setHorizontalAlignment(0);
		this.infoLabel2.setBounds(300, 80, 32, 14);
		panel_Period1_2.add(this.infoLabel2);
		this.infoLabel31 = new JLabel("°F");
		this.infoLabel31.setHorizontalAlignment(0);
		this.infoLabel31.setBounds(300, 80, 32, 14);
		panel_Period1_2.add(this.infoLabel31);
		this.infoLabel31.setVisible(false);

		this.rowLabel2 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel2.setBounds(10, 111, 79, 14);
		panel_Period1_2.add(this.rowLabel2);
		this.param43Combo = new JComboBox<>();
		this.param43Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param43Combo.setRenderer(new ComboBoxRenderer(155));
		this.param43Combo.setBounds(159, 108, 173, 20);
		panel_Period1_2.add(this.param43Combo);

		this.timeChannel1Period2OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel1Period2OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period1_2.add(this.timeChannel1Period2OutputLabel);
		this.dayModeBox2 = new JComboBox<>();
		this.dayModeBox2.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox2.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox2.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox2.setBounds(159, 139, 173, 20);
		panel_Period1_2.add(this.dayModeBox2);

		JPanel panel_Period1_3 = new JPanel();
		tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null,
				panel_Period1_3, null);
		panel_Period1_3.setLayout(null);

		this.timeChannel1Period3HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel1Period3HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period1_3.add(this.timeChannel1Period3HoursLabel);
		this.param45Spinner = new JSpinner();
		this.param45Spinner.setBounds(159, 15, 140, 20);
		panel_Period1_3.add(this.param45Spinner);
		JLabel lblH_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_2.setHorizontalAlignment(0);
		lblH_2.setBounds(300, 18, 32, 14);
		panel_Period1_3.add(lblH_2);

		this.timeChannel1Period3MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel1Period3MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period1_3.add(this.timeChannel1Period3MinutesLabel);
		this.param46Spinner = new JSpinner();
		this.param46Spinner.setBounds(159, 46, 140, 20);
		panel_Period1_3.add(this.param46Spinner);
		JLabel lblMin_1_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_1.setHorizontalAlignment(0);
		lblMin_1_1.setBounds(300, 49, 32, 14);
		panel_Period1_3.add(lblMin_1_1);

		this.timeChannel1Period3TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel1Period3TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period1_3.add(this.timeChannel1Period3TemperatureLabel);
		this.param47Spinner = new JSpinner();
		this.param47Spinner.setBounds(159, 77, 140, 20);
		panel_Period1_3.add(this.param47Spinner);
		this.infoLabel3 = new JLabel("°C");
		this.infoLabel3.setHorizontalAlignment(0);
		this.infoLabel3.setBounds(300, 80, 32, 14);
		panel_Period1_3.add(this.infoLabel3);
		this.infoLabel32 = new JLabel("°F");
		this.infoLabel32.setHorizontalAlignment(0);
		this.infoLabel32.setBounds(300, 80, 32, 14);
		panel_Period1_3.add(this.infoLabel32);
		this.infoLabel32.setVisible(false);

		this.rowLabel3 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel3.setBounds(10, 111, 79, 14);
		panel_Period1_3.add(this.rowLabel3);
		this.param48Combo = new JComboBox<>();
		this.param48Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param48Combo.setRenderer(new ComboBoxRenderer(155));
		this.param48Combo.setBounds(159, 108, 173, 20);
		panel_Period1_3.add(this.param48Combo);

		this.timeChannel1Period3OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel1Period3OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period1_3.add(this.timeChannel1Period3OutputLabel);
		this.dayModeBox3 = new JComboBox<>();
		this.dayModeBox3.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox3.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox3.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox3.setBounds(159, 139, 173, 20);
		panel_Period1_3.add(this.dayModeBox3);

		JPanel panel_Period1_4 = new JPanel();
		tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null,
				panel_Period1_4, null);
		panel_Period1_4.setLayout(null);

		this.timeChannel1Period4HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel1Period4HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period1_4.add(this.timeChannel1Period4HoursLabel);
		this.param50Spinner = new JSpinner();
		this.param50Spinner.setBounds(159, 15, 140, 20);
		panel_Period1_4.add(this.param50Spinner);
		JLabel lblH_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_3.setHorizontalAlignment(0);
		lblH_3.setBounds(300, 18, 32, 14);
		panel_Period1_4.add(lblH_3);

		this.timeChannel1Period4MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel1Period4MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period1_4.add(this.timeChannel1Period4MinutesLabel);
		this.param51Spinner = new JSpinner();
		this.param51Spinner.setBounds(159, 46, 140, 20);
		panel_Period1_4.add(this.param51Spinner);
		JLabel lblMin_1_1_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_1_1.setHorizontalAlignment(0);
		lblMin_1_1_1.setBounds(300, 49, 32, 14);
		panel_Period1_4.add(lblMin_1_1_1);

		this.timeChannel1Period4TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel1Period4TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period1_4.add(this.timeChannel1Period4TemperatureLabel);
		this.param52Spinner = new JSpinner();
		this.param52Spinner.setBounds(159, 77, 140, 20);
		panel_Period1_4.add(this.param52Spinner);
		this.infoLabel4 = new JLabel("°C");
		this.infoLabel4.setHorizontalAlignment(0);
		this.infoLabel4.setBounds(300, 80, 32, 14);
		panel_Period1_4.add(this.infoLabel4);
		this.infoLabel33 = new JLabel("°F");
		this.infoLabel33.setHorizontalAlignment(0);
		this.infoLabel33.setBounds(300, 80, 32, 14);
		panel_Period1_4.add(this.infoLabel33);
		this.infoLabel33.setVisible(false);

		this.rowLabel4 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel4.setBounds(10, 111, 79, 14);
		panel_Period1_4.add(this.rowLabel4);
		this.param53Combo = new JComboBox<>();
		this.param53Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param53Combo.setRenderer(new ComboBoxRenderer(155));
		this.param53Combo.setBounds(159, 108, 173, 20);
		panel_Period1_4.add(this.param53Combo);

		this.timeChannel1Period4OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel1Period4OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period1_4.add(this.timeChannel1Period4OutputLabel);
		this.dayModeBox4 = new JComboBox<>();
		this.dayModeBox4.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox4.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox4.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox4.setBounds(159, 139, 173, 20);
		panel_Period1_4.add(this.dayModeBox4);

		// GROUP 2

		JPanel panel_TimeChannel2 = new JPanel();
		// Channel 2 is tab index 1. Its fields start at param56 and group2Day0, with the same
		// coordinates as channel 1.
		tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.2"), null,
				panel_TimeChannel2, null);
		panel_TimeChannel2.setLayout(null);
		this.group2Day0 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
		this.group2Day0.setBounds(6, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day0);

		this.group2Day1 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
		this.group2Day1.setBounds(56, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day1);

		this.group2Day2 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
		this.group2Day2.setBounds(106, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day2);

		this.group2Day3 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
		this.group2Day3.setBounds(156, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day3);

		this.group2Day4 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
		this.group2Day4.setBounds(206, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day4);

		this.group2Day5 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
		this.group2Day5.setBounds(256, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day5);

		this.group2Day6 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
		this.group2Day6.setBounds(306, 32, 50, 23);
		panel_TimeChannel2.add(this.group2Day6);

		// Same header key and style as channel 1. The field name lbl_55 does not change the key
		// that is read.
		JLabel lbl_55 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
		lbl_55.setFont(new Font("Tahoma", 2, 11));
		lbl_55.setBounds(6, 11, 197, 14);
		panel_TimeChannel2.add(lbl_55);

		JTabbedPane tabbedPane_P2 = new JTabbedPane(1);
		tabbedPane_P2.setBounds(6, 62, 346, 200);
		panel_TimeChannel2.add(tabbedPane_P2);

		JPanel panel_Period2_1 = new JPanel();
		tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null,
				panel_Period2_1, null);
		panel_Period2_1.setLayout(null);

		this.timeChannel2Period1HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel2Period1HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period2_1.add(this.timeChannel2Period1HoursLabel);
		// First period of channel 2. The numbering here is param56, not param55, and the later
		// periods continue at 61, 66 and 71.
		this.param56Spinner = new JSpinner();
		this.param56Spinner.setBounds(159, 15, 140, 20);
		panel_Period2_1.add(this.param56Spinner);
		JLabel lblH_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_4.setHorizontalAlignment(0);
		lblH_4.setBounds(300, 18, 32, 14);
		panel_Period2_1.add(lblH_4);

		this.timeChannel2Period1MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel2Period1MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period2_1.add(this.timeChannel2Period1MinutesLabel);
		this.param57Spinner = new JSpinner();
		this.param57Spinner.setBounds(159, 46, 140, 20);
		panel_Period2_1.add(this.param57Spinner);
		JLabel lblMin_1_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_2.setHorizontalAlignment(0);
		lblMin_1_2.setBounds(300, 49, 32, 14);
		panel_Period2_1.add(lblMin_1_2);

		this.timeChannel2Period1TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel2Period1TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period2_1.add(this.timeChannel2Period1TemperatureLabel);
		this.param58Spinner = new JSpinner();
		this.param58Spinner.setBounds(159, 77, 140, 20);
		panel_Period2_1.add(this.param58Spinner);
		this.infoLabel5 = new JLabel("°C");
		this.infoLabel5.setHorizontalAlignment(0);
		this.infoLabel5.setBounds(300, 80, 32, 14);
		panel_Period2_1.add(this.infoLabel5);
		this.infoLabel34 = new JLabel("°F");
		this.infoLabel34.setHorizontalAlignment(0);
		this.infoLabel34.setBounds(300, 80, 32, 14);
		panel_Period2_1.add(this.infoLabel34);
		this.infoLabel34.setVisible(false);

		this.rowLabel5 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel5.setBounds(10, 111, 79, 14);
		panel_Period2_1.add(this.rowLabel5);
		this.param59Combo = new JComboBox<>();
		this.param59Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param59Combo.setRenderer(new ComboBoxRenderer(155));
		this.param59Combo.setBounds(159, 108, 173, 20);
		panel_Period2_1.add(this.param59Combo);

		this.timeChannel2Period1OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel2Period1OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period2_1.add(this.timeChannel2Period1OutputLabel);
		this.dayModeBox5 = new JComboBox<>();
		this.dayModeBox5.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox5.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox5.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox5.setBounds(159, 139, 173, 20);
		panel_Period2_1.add(this.dayModeBox5);

		JPanel panel_Period2_2 = new JPanel();
		tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null,
				panel_Period2_2, null);
		panel_Period2_2.setLayout(null);

		this.timeChannel2Period2HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel2Period2HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period2_2.add(this.timeChannel2Period2HoursLabel);
		this.param61Spinner = new JSpinner();
		this.param61Spinner.setBounds(159, 15, 140, 20);
		panel_Period2_2.add(this.param61Spinner);
		JLabel lblH_5 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_5.setHorizontalAlignment(0);
		lblH_5.setBounds(300, 18, 32, 14);
		panel_Period2_2.add(lblH_5);

		this.timeChannel2Period2MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel2Period2MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period2_2.add(this.timeChannel2Period2MinutesLabel);
		this.param62Spinner = new JSpinner();
		this.param62Spinner.setBounds(159, 46, 140, 20);
		panel_Period2_2.add(this.param62Spinner);
		JLabel lblMin_1_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_3.setHorizontalAlignment(0);
		lblMin_1_3.setBounds(300, 49, 32, 14);
		panel_Period2_2.add(lblMin_1_3);

		this.timeChannel2Period2TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel2Period2TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period2_2.add(this.timeChannel2Period2TemperatureLabel);
		this.param63Spinner = new JSpinner();
		this.param63Spinner.setBounds(159, 77, 140, 20);
		panel_Period2_2.add(this.param63Spinner);
		this.infoLabel6 = new JLabel("°C");
		this.infoLabel6.setHorizontalAlignment(0);
		this.infoLabel6.setBounds(300, 80, 32, 14);
		panel_Period2_2.add(this.infoLabel6);
		this.infoLabel35 = new JLabel("°F");
		this.infoLabel35.setHorizontalAlignment(0);
		this.infoLabel35.setBounds(300, 80, 32, 14);
		panel_Period2_2.add(this.infoLabel35);
		this.infoLabel35.setVisible(false);

		this.rowLabel6 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel6.setBounds(10, 111, 79, 14);
		panel_Period2_2.add(this.rowLabel6);
		this.param64Combo = new JComboBox<>();
		this.param64Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param64Combo.setRenderer(new ComboBoxRenderer(155));
		this.param64Combo.setBounds(159, 108, 173, 20);
		panel_Period2_2.add(this.param64Combo);

		this.timeChannel2Period2OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel2Period2OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period2_2.add(this.timeChannel2Period2OutputLabel);
		this.dayModeBox6 = new JComboBox<>();
		this.dayModeBox6.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox6.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox6.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox6.setBounds(159, 139, 173, 20);
		panel_Period2_2.add(this.dayModeBox6);

		JPanel panel_Period2_3 = new JPanel();
		tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null,
				panel_Period2_3, null);
		panel_Period2_3.setLayout(null);

		this.timeChannel2Period3HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel2Period3HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period2_3.add(this.timeChannel2Period3HoursLabel);
		this.param66Spinner = new JSpinner();
		this.param66Spinner.setBounds(159, 15, 140, 20);
		panel_Period2_3.add(this.param66Spinner);
		JLabel lblH_6 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_6.setHorizontalAlignment(0);
		lblH_6.setBounds(300, 18, 32, 14);
		panel_Period2_3.add(lblH_6);

		this.timeChannel2Period3MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel2Period3MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period2_3.add(this.timeChannel2Period3MinutesLabel);
		this.param67Spinner = new JSpinner();
		this.param67Spinner.setBounds(159, 46, 140, 20);
		panel_Period2_3.add(this.param67Spinner);
		JLabel lblMin_1_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_4.setHorizontalAlignment(0);
		lblMin_1_4.setBounds(300, 49, 32, 14);
		panel_Period2_3.add(lblMin_1_4);

		this.timeChannel2Period3TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel2Period3TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period2_3.add(this.timeChannel2Period3TemperatureLabel);
		this.param68Spinner = new JSpinner();
		this.param68Spinner.setBounds(159, 77, 140, 20);
		panel_Period2_3.add(this.param68Spinner);
		this.infoLabel7 = new JLabel("°C");
		this.infoLabel7.setHorizontalAlignment(0);
		this.infoLabel7.setBounds(300, 80, 32, 14);
		panel_Period2_3.add(this.infoLabel7);
		this.infoLabel36 = new JLabel("°F");
		this.infoLabel36.setHorizontalAlignment(0);
		this.infoLabel36.setBounds(300, 80, 32, 14);
		panel_Period2_3.add(this.infoLabel36);
		this.infoLabel36.setVisible(false);

		this.rowLabel7 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel7.setBounds(10, 111, 79, 14);
		panel_Period2_3.add(this.rowLabel7);
		this.param69Combo = new JComboBox<>();
		this.param69Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param69Combo.setRenderer(new ComboBoxRenderer(155));
		this.param69Combo.setBounds(159, 108, 173, 20);
		panel_Period2_3.add(this.param69Combo);

		this.timeChannel2Period3OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel2Period3OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period2_3.add(this.timeChannel2Period3OutputLabel);
		this.dayModeBox7 = new JComboBox<>();
		this.dayModeBox7.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox7.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox7.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox7.setBounds(159, 139, 173, 20);
		panel_Period2_3.add(this.dayModeBox7);

		JPanel panel_Period2_4 = new JPanel();
		tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null,
				panel_Period2_4, null);
		panel_Period2_4.setLayout(null);

		this.timeChannel2Period4HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel2Period4HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period2_4.add(this.timeChannel2Period4HoursLabel);
		this.param71Spinner = new JSpinner();
		this.param71Spinner.setBounds(159, 15, 140, 20);
		panel_Period2_4.add(this.param71Spinner);
		JLabel lblH_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_7.setHorizontalAlignment(0);
		lblH_7.setBounds(300, 18, 32, 14);
		panel_Period2_4.add(lblH_7);

		this.timeChannel2Period4MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel2Period4MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period2_4.add(this.timeChannel2Period4MinutesLabel);
		this.param72Spinner = new JSpinner();
		this.param72Spinner.setBounds(159, 46, 140, 20);
		panel_Period2_4.add(this.param72Spinner);
		JLabel lblMin_1_5 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_5.setHorizontalAlignment(0);
		lblMin_1_5.setBounds(300, 49, 32, 14);
		panel_Period2_4.add(lblMin_1_5);

		this.timeChannel2Period4TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel2Period4TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period2_4.add(this.timeChannel2Period4TemperatureLabel);
		this.param73Spinner = new JSpinner();
		this.param73Spinner.setBounds(159, 77, 140, 20);
		panel_Period2_4.add(this.param73Spinner);
		this.infoLabel8 = new JLabel("°C");
		this.infoLabel8.setHorizontalAlignment(0);
		this.infoLabel8.setBounds(300, 80, 32, 14);
		panel_Period2_4.add(this.infoLabel8);
		this.infoLabel37 = new JLabel("°F");
		this.infoLabel37.setHorizontalAlignment(0);
		this.infoLabel37.setBounds(300, 80, 32, 14);
		panel_Period2_4.add(this.infoLabel37);
		this.infoLabel37.setVisible(false);

		this.rowLabel8 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel8.setBounds(10, 111, 79, 14);
		panel_Period2_4.add(this.rowLabel8);
		this.param74Combo = new JComboBox<>();
		this.param74Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param74Combo.setRenderer(new ComboBoxRenderer(155));
		this.param74Combo.setBounds(159, 108, 173, 20);
		panel_Period2_4.add(this.param74Combo);

		this.timeChannel2Period4OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel2Period4OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period2_4.add(this.timeChannel2Period4OutputLabel);
		this.dayModeBox8 = new JComboBox<>();
		this.dayModeBox8.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox8.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox8.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox8.setBounds(159, 139, 173, 20);
		panel_Period2_4.add(this.dayModeBox8);
		
		// GROUP 3

		JPanel panel_TimeChannel3 = new JPanel();
		// Channel 3 is tab index 2. Its fields are group3Day0 to group3Day6 and param77 to
		// param95.
		tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.3"), null,
				panel_TimeChannel3, null);
		panel_TimeChannel3.setLayout(null);
		this.group3Day0 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
		this.group3Day0.setBounds(6, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day0);

		this.group3Day1 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
		this.group3Day1.setBounds(56, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day1);

		this.group3Day2 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
		this.group3Day2.setBounds(106, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day2);

		this.group3Day3 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
		this.group3Day3.setBounds(156, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day3);

		this.group3Day4 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
		this.group3Day4.setBounds(206, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day4);

		this.group3Day5 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
		this.group3Day5.setBounds(256, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day5);

		this.group3Day6 = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
		this.group3Day6.setBounds(306, 32, 50, 23);
		panel_TimeChannel3.add(this.group3Day6);

		JLabel lbl_76 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
		lbl_76.setFont(new Font("Tahoma", 2, 11));
		lbl_76.setBounds(6, 11, 197, 14);
		panel_TimeChannel3.add(lbl_76);

		JTabbedPane tabbedPane_P3 = new JTabbedPane(1);
		tabbedPane_P3.setBounds(6, 62, 346, 200);
		panel_TimeChannel3.add(tabbedPane_P3);

		JPanel panel_Period3_1 = new JPanel();
		tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null,
				panel_Period3_1, null);
		panel_Period3_1.setLayout(null);

		this.timeChannel3Period1HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel3Period1HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period3_1.add(this.timeChannel3Period1HoursLabel);
		// First period of channel 3. The rows follow the same hours, minutes, temperature, combo
		// order as the other channels.
		this.param77Spinner = new JSpinner();
		this.param77Spinner.setBounds(159, 15, 140, 20);
		panel_Period3_1.add(this.param77Spinner);
		JLabel lblH_8 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_8.setHorizontalAlignment(0);
		lblH_8.setBounds(300, 18, 32, 14);
		panel_Period3_1.add(lblH_8);

		this.timeChannel3Period1MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel3Period1MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period3_1.add(this.timeChannel3Period1MinutesLabel);
		this.param78Spinner = new JSpinner();
		this.param78Spinner.setBounds(159, 46, 140, 20);
		panel_Period3_1.add(this.param78Spinner);
		JLabel lblMin_1_6 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_6.setHorizontalAlignment(0);
		lblMin_1_6.setBounds(300, 49, 32, 14);
		panel_Period3_1.add(lblMin_1_6);

		this.timeChannel3Period1TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel3Period1TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period3_1.add(this.timeChannel3Period1TemperatureLabel);
		this.param79Spinner = new JSpinner();
		this.param79Spinner.setBounds(159, 77, 140, 20);
		panel_Period3_1.add(this.param79Spinner);
		this.infoLabel9 = new JLabel("°C");
		this.infoLabel9.setHorizontalAlignment(0);
		this.infoLabel9.setBounds(300, 80, 32, 14);
		panel_Period3_1.add(this.infoLabel9);
		this.infoLabel38 = new JLabel("°F");
		this.infoLabel38.setHorizontalAlignment(0);
		this.infoLabel38.setBounds(300, 80, 32, 14);
		panel_Period3_1.add(this.infoLabel38);
		this.infoLabel38.setVisible(false);

		this.rowLabel9 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel9.setBounds(10, 111, 79, 14);
		panel_Period3_1.add(this.rowLabel9);
		this.param80Combo = new JComboBox<>();
		this.param80Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param80Combo.setRenderer(new ComboBoxRenderer(155));
		this.param80Combo.setBounds(159, 108, 173, 20);
		panel_Period3_1.add(this.param80Combo);

		this.timeChannel3Period1OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel3Period1OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period3_1.add(this.timeChannel3Period1OutputLabel);
		this.dayModeBox9 = new JComboBox<>();
		this.dayModeBox9.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox9.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox9.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox9.setBounds(159, 139, 173, 20);
		panel_Period3_1.add(this.dayModeBox9);

		JPanel panel_Period3_2 = new JPanel();
		tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null,
				panel_Period3_2, null);
		panel_Period3_2.setLayout(null);

		this.timeChannel3Period2HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel3Period2HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period3_2.add(this.timeChannel3Period2HoursLabel);
		this.param82Spinner = new JSpinner();
		this.param82Spinner.setBounds(159, 15, 140, 20);
		panel_Period3_2.add(this.param82Spinner);
		JLabel lblH_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_9.setHorizontalAlignment(0);
		lblH_9.setBounds(300, 18, 32, 14);
		panel_Period3_2.add(lblH_9);

		this.timeChannel3Period2MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel3Period2MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period3_2.add(this.timeChannel3Period2MinutesLabel);
		this.param83Spinner = new JSpinner();
		this.param83Spinner.setBounds(159, 46, 140, 20);
		panel_Period3_2.add(this.param83Spinner);
		JLabel lblMin_1_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_7.setHorizontalAlignment(0);
		lblMin_1_7.setBounds(300, 49, 32, 14);
		panel_Period3_2.add(lblMin_1_7);

		this.timeChannel3Period2TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel3Period2TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period3_2.add(this.timeChannel3Period2TemperatureLabel);
		this.param84Spinner = new JSpinner();
		this.param84Spinner.setBounds(159, 77, 140, 20);
		panel_Period3_2.add(this.param84Spinner);
		this.infoLabel10 = new JLabel("°C");
		this.infoLabel10.setHorizontalAlignment(0);
		this.infoLabel10.setBounds(300, 80, 32, 14);
		panel_Period3_2.add(this.infoLabel10);
		this.infoLabel39 = new JLabel("°F");
		this.infoLabel39.setHorizontalAlignment(0);
		this.infoLabel39.setBounds(300, 80, 32, 14);
		panel_Period3_2.add(this.infoLabel39);
		this.infoLabel39.setVisible(false);

		this.rowLabel10 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel10.setBounds(10, 111, 79, 14);
		panel_Period3_2.add(this.rowLabel10);
		this.param85Combo = new JComboBox<>();
		this.param85Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param85Combo.setRenderer(new ComboBoxRenderer(155));
		this.param85Combo.setBounds(159, 108, 173, 20);
		panel_Period3_2.add(this.param85Combo);

		this.timeChannel3Period2OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel3Period2OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period3_2.add(this.timeChannel3Period2OutputLabel);
		this.dayModeBox10 = new JComboBox<>();
		this.dayModeBox10.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox10.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox10.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox10.setBounds(159, 139, 173, 20);
		panel_Period3_2.add(this.dayModeBox10);

		JPanel panel_Period3_3 = new JPanel();
		tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null,
				panel_Period3_3, null);
		panel_Period3_3.setLayout(null);

		this.timeChannel3Period3HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel3Period3HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period3_3.add(this.timeChannel3Period3HoursLabel);
		this.param87Spinner = new JSpinner();
		this.param87Spinner.setBounds(159, 15, 140, 20);
		panel_Period3_3.add(this.param87Spinner);
		JLabel lblH_10 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_10.setHorizontalAlignment(0);
		lblH_10.setBounds(300, 18, 32, 14);
		panel_Period3_3.add(lblH_10);

		this.timeChannel3Period3MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel3Period3MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period3_3.add(this.timeChannel3Period3MinutesLabel);
		this.param88Spinner = new JSpinner();
		this.param88Spinner.setBounds(159, 46, 140, 20);
		panel_Period3_3.add(this.param88Spinner);
		JLabel lblMin_1_8 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_8.setHorizontalAlignment(0);
		lblMin_1_8.setBounds(300, 49, 32, 14);
		panel_Period3_3.add(lblMin_1_8);

		this.timeChannel3Period3TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel3Period3TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period3_3.add(this.timeChannel3Period3TemperatureLabel);
		this.param89Spinner = new JSpinner();
		this.param89Spinner.setBounds(159, 77, 140, 20);
		panel_Period3_3.add(this.param89Spinner);
		this.infoLabel11 = new JLabel("°C");
		this.infoLabel11.setHorizontalAlignment(0);
		this.infoLabel11.setBounds(300, 80, 32, 14);
		panel_Period3_3.add(this.infoLabel11);
		this.infoLabel40 = new JLabel("°F");
		this.infoLabel40.setHorizontalAlignment(0);
		this.infoLabel40.setBounds(300, 80, 32, 14);
		panel_Period3_3.add(this.infoLabel40);
		this.infoLabel40.setVisible(false);

		this.rowLabel11 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel11.setBounds(10, 111, 79, 14);
		panel_Period3_3.add(this.rowLabel11);
		this.param90Combo = new JComboBox<>();
		this.param90Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param90Combo.setRenderer(new ComboBoxRenderer(155));
		this.param90Combo.setBounds(159, 108, 173, 20);
		panel_Period3_3.add(this.param90Combo);

		this.timeChannel3Period3OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel3Period3OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period3_3.add(this.timeChannel3Period3OutputLabel);
		this.dayModeBox11 = new JComboBox<>();
		this.dayModeBox11.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox11.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox11.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox11.setBounds(159, 139, 173, 20);
		panel_Period3_3.add(this.dayModeBox11);

		JPanel panel_Period3_4 = new JPanel();
		tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null,
				panel_Period3_4, null);
		panel_Period3_4.setLayout(null);

		this.timeChannel3Period4HoursLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
		this.timeChannel3Period4HoursLabel.setBounds(10, 18, 79, 14);
		panel_Period3_4.add(this.timeChannel3Period4HoursLabel);
		this.param92Spinner = new JSpinner();
		this.param92Spinner.setBounds(159, 15, 140, 20);
		panel_Period3_4.add(this.param92Spinner);
		JLabel lblH_11 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
		lblH_11.setHorizontalAlignment(0);
		lblH_11.setBounds(300, 18, 32, 14);
		panel_Period3_4.add(lblH_11);

		this.timeChannel3Period4MinutesLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
		this.timeChannel3Period4MinutesLabel.setBounds(10, 49, 79, 14);
		panel_Period3_4.add(this.timeChannel3Period4MinutesLabel);
		this.param93Spinner = new JSpinner();
		this.param93Spinner.setBounds(159, 46, 140, 20);
		panel_Period3_4.add(this.param93Spinner);
		JLabel lblMin_1_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_1_9.setHorizontalAlignment(0);
		lblMin_1_9.setBounds(300, 49, 32, 14);
		panel_Period3_4.add(lblMin_1_9);

		this.timeChannel3Period4TemperatureLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
		this.timeChannel3Period4TemperatureLabel.setBounds(10, 80, 79, 14);
		panel_Period3_4.add(this.timeChannel3Period4TemperatureLabel);
		this.param94Spinner = new JSpinner();
		this.param94Spinner.setBounds(159, 77, 140, 20);
		panel_Period3_4.add(this.param94Spinner);
		this.infoLabel12 = new JLabel("°C");
		this.infoLabel12.setHorizontalAlignment(0);
		this.infoLabel12.setBounds(300, 80, 32, 14);
		panel_Period3_4.add(this.infoLabel12);
		this.infoLabel41 = new JLabel("°F");
		this.infoLabel41.setHorizontalAlignment(0);
		this.infoLabel41.setBounds(300, 80, 32, 14);
		panel_Period3_4.add(this.infoLabel41);
		this.infoLabel41.setVisible(false);

		this.rowLabel12 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
		this.rowLabel12.setBounds(10, 111, 79, 14);
		panel_Period3_4.add(this.rowLabel12);
		this.param95Combo = new JComboBox<>();
		this.param95Combo.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 5; i++) {
			this.param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
		}
		this.param95Combo.setRenderer(new ComboBoxRenderer(155));
		this.param95Combo.setBounds(159, 108, 173, 20);
		panel_Period3_4.add(this.param95Combo);

		this.timeChannel3Period4OutputLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
		this.timeChannel3Period4OutputLabel.setBounds(10, 142, 79, 14);
		panel_Period3_4.add(this.timeChannel3Period4OutputLabel);
		this.dayModeBox12 = new JComboBox<>();
		this.dayModeBox12.setFont(new Font("Tahoma", 0, 9));
		for (int i = 0; i < 2; i++) {
			this.dayModeBox12.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_." + String.valueOf(i)));
		}
		this.dayModeBox12.setRenderer(new ComboBoxRenderer(155));
		this.dayModeBox12.setBounds(159, 139, 173, 20);
		panel_Period3_4.add(this.dayModeBox12);

		JPanel panel_temperature = new JPanel();
		panel_temperature.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.temperature"), 4, 2, null, null));
		// 1218 = 909 + 300 + 9. The gap here is 9 px, not the 11 px used by most sections.
		panel_temperature.setBounds(10, 1218, 365, 120);
		add(panel_temperature);
		panel_temperature.setLayout(null);

		this.offsetLabelA = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_4"));
		this.offsetLabelA.setFont(new Font("Tahoma", 0, 9));
		this.offsetLabelA.setBounds(10, 25, 160, 14);
		panel_temperature.add(this.offsetLabelA);
		// Default unbounded integer spinner. Any limits for the offsets are not set in this
		// constructor.
		this.offsetSpinnerA = new JSpinner();
		this.offsetSpinnerA.setBounds(180, 22, 140, 20);
		panel_temperature.add(this.offsetSpinnerA);
		// °C/°F pair in the 323 column of a titled panel. As with the period tabs, the °F label
		// starts hidden.
		this.infoLabel13 = new JLabel("°C");
		this.infoLabel13.setHorizontalAlignment(0);
		this.infoLabel13.setBounds(323, 25, 32, 14);
		panel_temperature.add(this.infoLabel13);
		this.infoLabel42 = new JLabel("°F");
		this.infoLabel42.setHorizontalAlignment(0);
		this.infoLabel42.setBounds(323, 25, 32, 14);
		panel_temperature.add(this.infoLabel42);
		this.infoLabel42.setVisible(false);

		this.offsetLabelB = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_5"));
		this.offsetLabelB.setFont(new Font("Tahoma", 0, 9));
		this.offsetLabelB.setBounds(10, 56, 160, 14);
		panel_temperature.add(this.offsetLabelB);
		this.offsetSpinnerB = new JSpinner();
		this.offsetSpinnerB.setBounds(180, 53, 140, 20);
		panel_temperature.add(this.offsetSpinnerB);
		this.infoLabel14 = new JLabel("°C");
		this.infoLabel14.setHorizontalAlignment(0);
		this.infoLabel14.setBounds(323, 56, 32, 14);
		panel_temperature.add(this.infoLabel14);
		this.infoLabel43 = new JLabel("°F");
		this.infoLabel43.setHorizontalAlignment(0);
		this.infoLabel43.setBounds(323, 56, 32, 14);
		panel_temperature.add(this.infoLabel43);
		this.infoLabel43.setVisible(false);

		this.modeLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_6"));
		this.modeLabel.setFont(new Font("Tahoma", 0, 9));
		this.modeLabel.setBounds(10, 87, 160, 14);
		panel_temperature.add(this.modeLabel);
		this.modeBox = new JComboBox<>();
		this.modeBox.setFont(new Font("Tahoma", 0, 9));
		this.modeBox.setBounds(180, 84, 175, 20);
		// Item order is relied on by the listener below: index 0 takes the Celsius branch and
		// index 1 the Fahrenheit branch. The items are added before the listener is attached.
		// Adding the first item to an empty box selects it and fires an action event, which would
		// otherwise reach the handler while the panel is still being built.
		for (int i = 0; i < 2; i++) {
			this.modeBox.addItem(language.getProperty("TKO_JoyPane.Config.cb_6." + String.valueOf(i)));
		}
		this.modeBox.setRenderer(new ComboBoxRenderer(155));
		// switches the shown temperature unit when the selection differs from the current one
		this.modeBox.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent evt) {
				// AirSettingsPanel.this reaches the outer instance from inside the anonymous
				// listener. JComboBox also fires action events when the selection is set from
				// code, even if the same item is set again. Comparing against
				// transceiver.isFahrenheit() keeps such a call from switching to the unit that is
				// already active.
				if (AirSettingsPanel.this.transceiver == null) {
					return;
				}
				if (AirSettingsPanel.this.modeBox.getSelectedIndex() == 0 && AirSettingsPanel.this.transceiver.isFahrenheit()) {
					// Trace output to standard out only. It has no effect on the switch.
					System.out.println("TO C");
					AirSettingsPanel.this.switchToCelsius();
				} else if (AirSettingsPanel.this.modeBox.getSelectedIndex() == 1
						&& !AirSettingsPanel.this.transceiver.isFahrenheit()) {
					// Reached only for index 1 while the current unit is not Fahrenheit. Any other
					// index, or a selection that matches the current unit, does nothing.
					System.out.println("TO F");
					AirSettingsPanel.this.switchToFahrenheit();
				}
			}
		});
		panel_temperature.add(this.modeBox);

		this.setpointPanel = new JPanel();
		this.setpointPanel.setLayout(null);
		this.setpointPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.setpoint"), 4, 2, null, null));
		// 1349 = 1218 + 120 + 11. The panel is 305 tall to hold nine rows, the last at y 273.
		this.setpointPanel.setBounds(10, 1349, 365, 305);
		add(this.setpointPanel);

		// Eight temperature rows, param20 to param27, each with its own °C/°F pair at the row's y.
		// The rows step 31 px from 25 to 242.
		this.param20Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_20"));
		this.param20Label.setFont(new Font("Tahoma", 0, 9));
		this.param20Label.setBounds(10, 25, 160, 14);
		this.setpointPanel.add(this.param20Label);
		this.param20Spinner = new JSpinner();
		this.param20Spinner.setBounds(180, 22, 140, 20);
		this.setpointPanel.add(this.param20Spinner);
		this.infoLabel15 = new JLabel("°C");
		this.infoLabel15.setHorizontalAlignment(0);
		this.infoLabel15.setBounds(323, 25, 32, 14);
		this.setpointPanel.add(this.infoLabel15);
		this.infoLabel44 = new JLabel("°F");
		this.infoLabel44.setHorizontalAlignment(0);
		this.infoLabel44.setBounds(323, 25, 32, 14);
		this.setpointPanel.add(this.infoLabel44);
		this.infoLabel44.setVisible(false);

		this.param21Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_21"));
		this.param21Label.setFont(new Font("Tahoma", 0, 9));
		this.param21Label.setBounds(10, 56, 160, 14);
		this.setpointPanel.add(this.param21Label);
		this.param21Spinner = new JSpinner();
		this.param21Spinner.setBounds(180, 53, 140, 20);
		this.setpointPanel.add(this.param21Spinner);
		this.infoLabel16 = new JLabel("°C");
		this.infoLabel16.setHorizontalAlignment(0);
		this.infoLabel16.setBounds(323, 56, 32, 14);
		this.setpointPanel.add(this.infoLabel16);
		this.infoLabel45 = new JLabel("°F");
		this.infoLabel45.setHorizontalAlignment(0);
		this.infoLabel45.setBounds(323, 56, 32, 14);
		this.setpointPanel.add(this.infoLabel45);
		this.infoLabel45.setVisible(false);

		this.param22Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_22"));
		this.param22Label.setFont(new Font("Tahoma", 0, 9));
		this.param22Label.setBounds(10, 87, 160, 14);
		this.setpointPanel.add(this.param22Label);
		this.param22Spinner = new JSpinner();
		this.param22Spinner.setBounds(180, 84, 140, 20);
		this.setpointPanel.add(this.param22Spinner);
		this.infoLabel17 = new JLabel("°C");
		this.infoLabel17.setHorizontalAlignment(0);
		this.infoLabel17.setBounds(323, 87, 32, 14);
		this.setpointPanel.add(this.infoLabel17);
		this.infoLabel46 = new JLabel("°F");
		this.infoLabel46.setHorizontalAlignment(0);
		this.infoLabel46.setBounds(323, 87, 32, 14);
		this.setpointPanel.add(this.infoLabel46);
		this.infoLabel46.setVisible(false);

		this.param23Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_23"));
		this.param23Label.setFont(new Font("Tahoma", 0, 9));
		this.param23Label.setBounds(10, 118, 160, 14);
		this.setpointPanel.add(this.param23Label);
		this.param23Spinner = new JSpinner();
		this.param23Spinner.setBounds(180, 115, 140, 20);
		this.setpointPanel.add(this.param23Spinner);
		this.infoLabel18 = new JLabel("°C");
		this.infoLabel18.setHorizontalAlignment(0);
		this.infoLabel18.setBounds(323, 118, 32, 14);
		this.setpointPanel.add(this.infoLabel18);
		this.infoLabel47 = new JLabel("°F");
		this.infoLabel47.setHorizontalAlignment(0);
		this.infoLabel47.setBounds(323, 118, 32, 14);
		this.setpointPanel.add(this.infoLabel47);
		this.infoLabel47.setVisible(false);

		this.param24Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_24"));
		this.param24Label.setFont(new Font("Tahoma", 0, 9));
		this.param24Label.setBounds(10, 149, 160, 14);
		this.setpointPanel.add(this.param24Label);
		this.param24Spinner = new JSpinner();
		this.param24Spinner.setBounds(180, 146, 140, 20);
		this.setpointPanel.add(this.param24Spinner);
		this.infoLabel19 = new JLabel("°C");
		this.infoLabel19.setHorizontalAlignment(0);
		this.infoLabel19.setBounds(323, 149, 32, 14);
		this.setpointPanel.add(this.infoLabel19);
		this.infoLabel48 = new JLabel("°F");
		this.infoLabel48.setHorizontalAlignment(0);
		this.infoLabel48.setBounds(323, 149, 32, 14);
		this.setpointPanel.add(this.infoLabel48);
		this.infoLabel48.setVisible(false);

		this.param25Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_25"));
		this.param25Label.setFont(new Font("Tahoma", 0, 9));
		this.param25Label.setBounds(10, 180, 160, 14);
		this.setpointPanel.add(this.param25Label);
		this.param25Spinner = new JSpinner();
		this.param25Spinner.setBounds(180, 177, 140, 20);
		this.setpointPanel.add(this.param25Spinner);
		this.infoLabel20 = new JLabel("°C");
		this.infoLabel20.setHorizontalAlignment(0);
		this.infoLabel20.setBounds(323, 180, 32, 14);
		this.setpointPanel.add(this.infoLabel20);
		this.infoLabel49 = new JLabel("°F");
		this.infoLabel49.setHorizontalAlignment(0);
		this.infoLabel49.setBounds(323, 180, 32, 14);
		this.setpointPanel.add(this.infoLabel49);
		this.infoLabel49.setVisible(false);

		this.param26Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_26"));
		this.param26Label.setFont(new Font("Tahoma", 0, 9));
		this.param26Label.setBounds(10, 211, 160, 14);
		this.setpointPanel.add(this.param26Label);
		this.param26Spinner = new JSpinner();
		this.param26Spinner.setBounds(180, 208, 140, 20);
		this.setpointPanel.add(this.param26Spinner);
		this.infoLabel21 = new JLabel("°C");
		this.infoLabel21.setHorizontalAlignment(0);
		this.infoLabel21.setBounds(323, 211, 32, 14);
		this.setpointPanel.add(this.infoLabel21);
		this.infoLabel50 = new JLabel("°F");
		this.infoLabel50.setHorizontalAlignment(0);
		this.infoLabel50.setBounds(323, 211, 32, 14);
		this.setpointPanel.add(this.infoLabel50);
		this.infoLabel50.setVisible(false);

		this.param27Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_27"));
		this.param27Label.setFont(new Font("Tahoma", 0, 9));
		this.param27Label.setBounds(10, 242, 160, 14);
		this.setpointPanel.add(this.param27Label);
		this.param27Spinner = new JSpinner();
		this.param27Spinner.setBounds(180, 239, 140, 20);
		this.setpointPanel.add(this.param27Spinner);
		this.infoLabel22 = new JLabel("°C");
		this.infoLabel22.setHorizontalAlignment(0);
		this.infoLabel22.setBounds(323, 242, 32, 14);
		this.setpointPanel.add(this.infoLabel22);
		this.infoLabel51 = new JLabel("°F");
		this.infoLabel51.setHorizontalAlignment(0);
		this.infoLabel51.setBounds(323, 242, 32, 14);
		this.setpointPanel.add(this.infoLabel51);
		this.infoLabel51.setVisible(false);

		this.param135Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_135"));
		this.param135Label.setFont(new Font("Tahoma", 0, 9));
		this.param135Label.setBounds(10, 273, 160, 14);
		this.setpointPanel.add(this.param135Label);
		
		this.param135Combo = new JComboBox<>();
		this.param135Combo.setFont(new Font("Tahoma", 0, 9));
		this.param135Combo.setBounds(180, 270, 175, 20);
		// Three entries from cb_135. It is the only combo in the setpoint panel and fills the
		// ninth row at y 270.
		for (int i = 0; i < 3; i++) {
			this.param135Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_135." + String.valueOf(i)));
		}
		this.param135Combo.setRenderer(new ComboBoxRenderer(155));
		this.setpointPanel.add(this.param135Combo);

		this.controllerPanel = new JPanel();
		// 1665 = 1349 + 305 + 11. At 555 px the panel holds 17 rows, the last at y 521.
		this.controllerPanel.setBounds(10, 1665, 365, 555);
		add(this.controllerPanel);
		this.controllerPanel.setLayout(null);
		// Setting the border after the panel has been added to its parent is equivalent, since
		// layout is absolute and nothing has been shown yet.
		this.controllerPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.controller"), 4, 2, null,
				null));

		this.param28Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_28"));
		this.param28Label.setFont(new Font("Tahoma", 0, 9));
		this.param28Label.setBounds(10, 25, 160, 14);
		this.controllerPanel.add(this.param28Label);
		this.param28Spinner = new JSpinner();
		this.param28Spinner.setBounds(180, 22, 140, 20);
		this.controllerPanel.add(this.param28Spinner);
		this.infoLabel23 = new JLabel("°C");
		this.infoLabel23.setHorizontalAlignment(0);
		this.infoLabel23.setBounds(323, 25, 32, 14);
		this.controllerPanel.add(this.infoLabel23);
		this.infoLabel52 = new JLabel("°F");
		this.infoLabel52.setHorizontalAlignment(0);
		this.infoLabel52.setBounds(323, 25, 32, 14);
		this.controllerPanel.add(this.infoLabel52);
		this.infoLabel52.setVisible(false);

		this.param29Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_29"));
		this.param29Label.setFont(new Font("Tahoma", 0, 9));
		this.param29Label.setBounds(10, 56, 160, 14);
		this.controllerPanel.add(this.param29Label);
		this.param29Combo = new JComboBox<>();
		this.param29Combo.setFont(new Font("Tahoma", 0, 9));
		this.param29Combo.setBounds(180, 53, 175, 20);
		// Six entries from cb_29.
		for (int i = 0; i < 6; i++) {
			this.param29Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_29." + String.valueOf(i)));
		}
		this.param29Combo.setRenderer(new ComboBoxRenderer(155));
		this.controllerPanel.add(this.param29Combo);

		this.param33Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_33"));
		this.param33Label.setFont(new Font("Tahoma", 0, 9));
		this.param33Label.setBounds(10, 87, 160, 14);
		this.controllerPanel.add(this.param33Label);
		this.param33Combo = new JComboBox<>();
		this.param33Combo.setFont(new Font("Tahoma", 0, 9));
		this.param33Combo.setBounds(180, 84, 175, 20);
		// Two entries from cb_33. The next combo, param106, reads the same key set.
		for (int i = 0; i < 2; i++) {
			this.param33Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_33." + String.valueOf(i)));
		}
		this.param33Combo.setRenderer(new ComboBoxRenderer(155));
		this.controllerPanel.add(this.param33Combo);

		this.param106Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_106"));
		this.param106Label.setFont(new Font("Tahoma", 0, 9));
		this.param106Label.setBounds(10, 118, 160, 14);
		this.controllerPanel.add(this.param106Label);
		this.param106Combo = new JComboBox<>();
		this.param106Combo.setFont(new Font("Tahoma", 0, 9));
		this.param106Combo.setBounds(180, 115, 175, 20);
		// param106 reuses the cb_33 entries of param33. Changing that list affects both boxes.
		for (int i = 0; i < 2; i++) {
			this.param106Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_33." + String.valueOf(i)));
		}
		this.param106Combo.setRenderer(new ComboBoxRenderer(155));
		this.controllerPanel.add(this.param106Combo);

		this.param107Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_107"));
		this.param107Label.setFont(new Font("Tahoma", 0, 9));
		this.param107Label.setBounds(10, 149, 160, 14);
		this.controllerPanel.add(this.param107Label);
		this.param107Spinner = new JSpinner();
		this.param107Spinner.setBounds(180, 146, 140, 20);
		this.controllerPanel.add(this.param107Spinner);
		// Time units come from the language file ("min", "sec"), while "%" and the degree symbols
		// are literals.
		JLabel lblMin_2_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_2_1.setHorizontalAlignment(0);
		lblMin_2_1.setBounds(323, 149, 32, 14);
		this.controllerPanel.add(lblMin_2_1);

		this.param108Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_108"));
		this.param108Label.setFont(new Font("Tahoma", 0, 9));
		this.param108Label.setBounds(10, 180, 160, 14);
		this.controllerPanel.add(this.param108Label);
		this.param108Combo = new JComboBox<>();
		this.param108Combo.setFont(new Font("Tahoma", 0, 9));
		this.param108Combo.setBounds(180, 177, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param108Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_108." + String.valueOf(i)));
		}
		this.param108Combo.setRenderer(new ComboBoxRenderer(155));
		this.controllerPanel.add(this.param108Combo);

		this.param109Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_109"));
		this.param109Label.setFont(new Font("Tahoma", 0, 9));
		this.param109Label.setBounds(10, 211, 160, 14);
		this.controllerPanel.add(this.param109Label);
		this.param109Combo = new JComboBox<>();
		this.param109Combo.setFont(new Font("Tahoma", 0, 9));
		this.param109Combo.setBounds(180, 208, 175, 20);
		// param109 reuses the cb_108 list of param108, so both boxes always offer the same two
		// entries.
		for (int i = 0; i < 2; i++) {
			this.param109Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_108." + String.valueOf(i)));
		}
		this.param109Combo.setRenderer(new ComboBoxRenderer(155));
		this.controllerPanel.add(this.param109Combo);

		this.param102Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_102"));
		this.param102Label.setFont(new Font("Tahoma", 0, 9));
		this.param102Label.setBounds(10, 242, 160, 14);
		this.controllerPanel.add(this.param102Label);
		this.param102Spinner = new JSpinner();
		this.param102Spinner.setBounds(180, 239, 140, 20);
		this.controllerPanel.add(this.param102Spinner);
		// Temperature row inside the controller panel. It has its own °C/°F pair like the setpoint
		// rows.
		this.infoLabel24 = new JLabel("°C");
		this.infoLabel24.setHorizontalAlignment(0);
		this.infoLabel24.setBounds(323, 242, 32, 14);
		this.controllerPanel.add(this.infoLabel24);
		this.infoLabel53 = new JLabel("°F");
		this.infoLabel53.setHorizontalAlignment(0);
		this.infoLabel53.setBounds(323, 242, 32, 14);
		this.controllerPanel.add(this.infoLabel53);
		this.infoLabel53.setVisible(false);

		this.param103Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_103"));
		this.param103Label.setFont(new Font("Tahoma", 0, 9));
		this.param103Label.setBounds(10, 273, 160, 14);
		this.controllerPanel.add(this.param103Label);
		this.param103Spinner = new JSpinner();
		this.param103Spinner.setBounds(180, 270, 140, 20);
		this.controllerPanel.add(this.param103Spinner);
		JLabel lblMin_2_1_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_2_1_1.setHorizontalAlignment(0);
		lblMin_2_1_1.setBounds(323, 273, 32, 14);
		this.controllerPanel.add(lblMin_2_1_1);

		this.param104Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_104"));
		this.param104Label.setFont(new Font("Tahoma", 0, 9));
		this.param104Label.setBounds(10, 304, 160, 14);
		this.controllerPanel.add(this.param104Label);
		this.param104Spinner = new JSpinner();
		this.param104Spinner.setBounds(180, 301, 140, 20);
		this.controllerPanel.add(this.param104Spinner);
		JLabel label_2_1 = new JLabel("%");
		label_2_1.setHorizontalAlignment(0);
		label_2_1.setBounds(323, 304, 32, 14);
		this.controllerPanel.add(label_2_1);

		this.param105Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_105"));
		this.param105Label.setFont(new Font("Tahoma", 0, 9));
		this.param105Label.setBounds(10, 335, 160, 14);
		this.controllerPanel.add(this.param105Label);
		this.param105Spinner = new JSpinner();
		this.param105Spinner.setBounds(180, 332, 140, 20);
		this.controllerPanel.add(this.param105Spinner);
		JLabel label_2_2 = new JLabel("%");
		label_2_2.setHorizontalAlignment(0);
		label_2_2.setBounds(323, 335, 32, 14);
		this.controllerPanel.add(label_2_2);

		this.param125Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_125"));
		this.param125Label.setFont(new Font("Tahoma", 0, 9));
		this.param125Label.setBounds(10, 366, 160, 14);
		this.controllerPanel.add(this.param125Label);
		this.param125Spinner = new JSpinner();
		this.param125Spinner.setBounds(180, 363, 140, 20);
		this.controllerPanel.add(this.param125Spinner);
		// Another temperature row with a °C/°F pair. The other spinners in this panel show fixed
		// units.
		this.infoLabel25 = new JLabel("°C");
		this.infoLabel25.setHorizontalAlignment(0);
		this.infoLabel25.setBounds(323, 366, 32, 14);
		this.controllerPanel.add(this.infoLabel25);
		this.infoLabel54 = new JLabel("°F");
		this.infoLabel54.setHorizontalAlignment(0);
		this.infoLabel54.setBounds(323, 366, 32, 14);
		this.controllerPanel.add(this.infoLabel54);
		this.infoLabel54.setVisible(false);

		this.param126Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_126"));
		this.param126Label.setFont(new Font("Tahoma", 0, 9));
		this.param126Label.setBounds(10, 397, 160, 14);
		this.controllerPanel.add(this.param126Label);
		this.param126Spinner = new JSpinner();
		this.param126Spinner.setBounds(180, 394, 140, 20);
		this.controllerPanel.add(this.param126Spinner);
		JLabel lblMin_2_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_2_2.setHorizontalAlignment(0);
		lblMin_2_2.setBounds(323, 397, 32, 14);
		this.controllerPanel.add(lblMin_2_2);

		this.param127Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_127"));
		this.param127Label.setFont(new Font("Tahoma", 0, 9));
		this.param127Label.setBounds(10, 428, 160, 14);
		this.controllerPanel.add(this.param127Label);
		this.param127Spinner = new JSpinner();
		this.param127Spinner.setBounds(180, 425, 140, 20);
		this.controllerPanel.add(this.param127Spinner);
		JLabel label_2_2_1 = new JLabel("%");
		label_2_2_1.setHorizontalAlignment(0);
		label_2_2_1.setBounds(323, 428, 32, 14);
		this.controllerPanel.add(label_2_2_1);

		this.param128Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_128"));
		this.param128Label.setFont(new Font("Tahoma", 0, 9));
		this.param128Label.setBounds(10, 459, 160, 14);
		this.controllerPanel.add(this.param128Label);
		this.param128Spinner = new JSpinner();
		this.param128Spinner.setBounds(180, 456, 140, 20);
		this.controllerPanel.add(this.param128Spinner);
		JLabel label_2_2_2 = new JLabel("%");
		label_2_2_2.setHorizontalAlignment(0);
		label_2_2_2.setBounds(323, 459, 32, 14);
		this.controllerPanel.add(label_2_2_2);

		this.param146Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_146"));
		this.param146Label.setFont(new Font("Tahoma", 0, 9));
		this.param146Label.setBounds(10, 490, 160, 14);
		this.controllerPanel.add(this.param146Label);
		this.param146Spinner = new JSpinner();
		this.param146Spinner.setBounds(180, 487, 140, 20);
		this.controllerPanel.add(this.param146Spinner);
		JLabel lblMin_2_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
		lblMin_2_3.setHorizontalAlignment(0);
		lblMin_2_3.setBounds(323, 490, 32, 14);
		this.controllerPanel.add(lblMin_2_3);

		this.param147Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_147"));
		this.param147Label.setFont(new Font("Tahoma", 0, 9));
		this.param147Label.setBounds(10, 521, 160, 14);
		this.controllerPanel.add(this.param147Label);
		this.param147Spinner = new JSpinner();
		this.param147Spinner.setBounds(180, 518, 140, 20);
		this.controllerPanel.add(this.param147Spinner);
		// Last controller row. Its y of 521 plus 14 stays inside the 555 px panel height.
		JLabel lblSec = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
		lblSec.setHorizontalAlignment(0);
		lblSec.setBounds(323, 521, 32, 14);
		this.controllerPanel.add(lblSec);
		
		// Output settings

		JPanel panel_outputs = new JPanel();
		panel_outputs.setLayout(null);
		panel_outputs.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.outputs"), 4, 2, null, null));
		// 2231 = 1665 + 555 + 11.
		panel_outputs.setBounds(10, 2231, 365, 370);
		add(panel_outputs);

		this.param2Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_2"));
		this.param2Label.setFont(new Font("Tahoma", 0, 9));
		this.param2Label.setBounds(10, 25, 160, 14);
		panel_outputs.add(this.param2Label);
		this.param2Combo = new JComboBox<>();
		this.param2Combo.setFont(new Font("Tahoma", 0, 9));
		this.param2Combo.setBounds(180, 22, 175, 20);
		// Thirteen entries from cb_2.
		for (int i = 0; i < 13; i++) {
			this.param2Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_2." + String.valueOf(i)));
		}
		// This renderer is built with 120, unlike the 155 passed for every other combo in the
		// panel.
		this.param2Combo.setRenderer(new ComboBoxRenderer(120));
		panel_outputs.add(this.param2Combo);

		this.param152Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_152"));
		this.param152Label.setFont(new Font("Tahoma", 0, 9));
		this.param152Label.setBounds(10, 56, 160, 14);
		panel_outputs.add(this.param152Label);
		this.param152Spinner = new JSpinner();
		this.param152Spinner.setBounds(180, 53, 140, 20);
		panel_outputs.add(this.param152Spinner);
		JLabel label_2_3 = new JLabel("%");
		label_2_3.setHorizontalAlignment(0);
		label_2_3.setBounds(323, 56, 32, 14);
		panel_outputs.add(label_2_3);

		this.param153Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_153"));
		this.param153Label.setFont(new Font("Tahoma", 0, 9));
		this.param153Label.setBounds(10, 87, 160, 14);
		panel_outputs.add(this.param153Label);
		this.param153Spinner = new JSpinner();
		this.param153Spinner.setBounds(180, 84, 140, 20);
		panel_outputs.add(this.param153Spinner);
		JLabel label_2_4 = new JLabel("%");
		label_2_4.setHorizontalAlignment(0);
		label_2_4.setBounds(323, 87, 32, 14);
		panel_outputs.add(label_2_4);

		this.param154Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_154"));
		this.param154Label.setFont(new Font("Tahoma", 0, 9));
		this.param154Label.setBounds(10, 118, 160, 14);
		panel_outputs.add(this.param154Label);
		this.param154Spinner = new JSpinner();
		this.param154Spinner.setBounds(180, 115, 140, 20);
		panel_outputs.add(this.param154Spinner);
		// This unit label is a field, unlike the local "%" labels above. Only the field versions
		// can be reached after construction without searching the component tree.
		this.param154UnitLabel = new JLabel("%");
		this.param154UnitLabel.setHorizontalAlignment(0);
		this.param154UnitLabel.setBounds(323, 118, 32, 14);
		panel_outputs.add(this.param154UnitLabel);

		this.param155Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_155"));
		this.param155Label.setFont(new Font("Tahoma", 0, 9));
		this.param155Label.setBounds(10, 149, 160, 14);
		panel_outputs.add(this.param155Label);
		this.param155Spinner = new JSpinner();
		this.param155Spinner.setBounds(180, 146, 140, 20);
		panel_outputs.add(this.param155Spinner);
		this.param155UnitLabel = new JLabel("%");
		this.param155UnitLabel.setHorizontalAlignment(0);
		this.param155UnitLabel.setBounds(323, 149, 32, 14);
		panel_outputs.add(this.param155UnitLabel);

		this.param99Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_99"));
		this.param99Label.setFont(new Font("Tahoma", 0, 9));
		this.param99Label.setBounds(10, 180, 160, 14);
		panel_outputs.add(this.param99Label);
		this.param99Combo = new JComboBox<>();
		this.param99Combo.setFont(new Font("Tahoma", 0, 9));
		this.param99Combo.setBounds(180, 177, 175, 20);
		// Three entries each for param99 and param100, from separate key sets.
		for (int i = 0; i < 3; i++) {
			this.param99Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_99." + String.valueOf(i)));
		}
		this.param99Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param99Combo);

		this.param100Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_100"));
		this.param100Label.setFont(new Font("Tahoma", 0, 9));
		this.param100Label.setBounds(10, 211, 160, 14);
		panel_outputs.add(this.param100Label);
		this.param100Combo = new JComboBox<>();
		this.param100Combo.setFont(new Font("Tahoma", 0, 9));
		this.param100Combo.setBounds(180, 208, 175, 20);
		for (int i = 0; i < 3; i++) {
			this.param100Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_100." + String.valueOf(i)));
		}
		this.param100Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param100Combo);

		this.param132Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_132"));
		this.param132Label.setFont(new Font("Tahoma", 0, 9));
		this.param132Label.setBounds(10, 242, 160, 14);
		panel_outputs.add(this.param132Label);
		this.param132Combo = new JComboBox<>();
		this.param132Combo.setFont(new Font("Tahoma", 0, 9));
		this.param132Combo.setBounds(180, 239, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param132Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_132." + String.valueOf(i)));
		}
		this.param132Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param132Combo);

		this.param133Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_133"));
		this.param133Label.setFont(new Font("Tahoma", 0, 9));
		this.param133Label.setBounds(10, 273, 160, 14);
		panel_outputs.add(this.param133Label);
		this.param133Combo = new JComboBox<>();
		this.param133Combo.setFont(new Font("Tahoma", 0, 9));
		this.param133Combo.setBounds(180, 270, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param133Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_133." + String.valueOf(i)));
		}
		this.param133Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param133Combo);

		this.param148Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_148"));
		this.param148Label.setFont(new Font("Tahoma", 0, 9));
		this.param148Label.setBounds(10, 304, 160, 14);
		panel_outputs.add(this.param148Label);
		this.param148Combo = new JComboBox<>();
		this.param148Combo.setFont(new Font("Tahoma", 0, 9));
		this.param148Combo.setBounds(180, 301, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param148Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_148." + String.valueOf(i)));
		}
		this.param148Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param148Combo);

		this.param149Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_149"));
		this.param149Label.setFont(new Font("Tahoma", 0, 9));
		this.param149Label.setBounds(10, 335, 160, 14);
		panel_outputs.add(this.param149Label);
		this.param149Combo = new JComboBox<>();
		this.param149Combo.setFont(new Font("Tahoma", 0, 9));
		this.param149Combo.setBounds(180, 332, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param149Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_149." + String.valueOf(i)));
		}
		this.param149Combo.setRenderer(new ComboBoxRenderer(155));
		panel_outputs.add(this.param149Combo);

		JPanel panel_fan = new JPanel();
		panel_fan.setLayout(null);
		panel_fan.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.fan"), 4, 2, null, null));
		// 2613 = 2231 + 370 + 12. The gap here is 12 px.
		panel_fan.setBounds(10, 2613, 365, 430);
		add(panel_fan);

		this.param9Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_9"));
		this.param9Label.setFont(new Font("Tahoma", 0, 9));
		this.param9Label.setBounds(10, 25, 160, 14);
		panel_fan.add(this.param9Label);
		this.param9Combo = new JComboBox<>();
		this.param9Combo.setFont(new Font("Tahoma", 0, 9));
		this.param9Combo.setBounds(180, 22, 175, 20);
		for (int i = 0; i < 3; i++) {
			this.param9Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_9." + String.valueOf(i)));
		}
		this.param9Combo.setRenderer(new ComboBoxRenderer(155));
		panel_fan.add(this.param9Combo);

		// The field and key use 1030 as written; the next temperature rows are param31 and
		// param32, and after them param2030.
		this.param1030Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_1030"));
		this.param1030Label.setFont(new Font("Tahoma", 0, 9));
		this.param1030Label.setBounds(10, 56, 160, 14);
		panel_fan.add(this.param1030Label);
		this.param1030Spinner = new JSpinner();
		this.param1030Spinner.setBounds(180, 53, 140, 20);
		panel_fan.add(this.param1030Spinner);
		// Four temperature rows in the fan panel, each with a °C/°F pair. The °F label is hidden
		// at start.
		this.infoLabel26 = new JLabel("°C");
		this.infoLabel26.setHorizontalAlignment(0);
		this.infoLabel26.setBounds(323, 56, 32, 14);
		panel_fan.add(this.infoLabel26);
		this.infoLabel55 = new JLabel("°F");
		this.infoLabel55.setHorizontalAlignment(0);
		this.infoLabel55.setBounds(323, 56, 32, 14);
		panel_fan.add(this.infoLabel55);
		this.infoLabel55.setVisible(false);

		this.param31Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_31"));
		this.param31Label.setFont(new Font("Tahoma", 0, 9));
		this.param31Label.setBounds(10, 87, 160, 14);
		panel_fan.add(this.param31Label);
		this.param31Spinner = new JSpinner();
		this.param31Spinner.setBounds(180, 84, 140, 20);
		panel_fan.add(this.param31Spinner);
		this.infoLabel27 = new JLabel("°C");
		this.infoLabel27.setHorizontalAlignment(0);
		this.infoLabel27.setBounds(323, 87, 32, 14);
		panel_fan.add(this.infoLabel27);
		this.infoLabel56 = new JLabel("°F");
		this.infoLabel56.setHorizontalAlignment(0);
		this.infoLabel56.setBounds(323, 87, 32, 14);
		panel_fan.add(this.infoLabel56);
		this.infoLabel56.setVisible(false);

		this.param32Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_32"));
		this.param32Label.setFont(new Font("Tahoma", 0, 9));
		this.param32Label.setBounds(10, 118, 160, 14);
		panel_fan.add(this.param32Label);
		this.param32Spinner = new JSpinner();
		this.param32Spinner.setBounds(180, 115, 140, 20);
		panel_fan.add(this.param32Spinner);
		this.infoLabel28 = new JLabel("°C");
		this.infoLabel28.setHorizontalAlignment(0);
		this.infoLabel28.setBounds(323, 118, 32, 14);
		panel_fan.add(this.infoLabel28);
		this.infoLabel57 = new JLabel("°F");
		this.infoLabel57.setHorizontalAlignment(0);
		this.infoLabel57.setBounds(323, 118, 32, 14);
		panel_fan.add(this.infoLabel57);
		this.infoLabel57.setVisible(false);

		this.param2030Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_2030"));
		this.param2030Label.setFont(new Font("Tahoma", 0, 9));
		this.param2030Label.setBounds(10, 149, 160, 14);
		panel_fan.add(this.param2030Label);
		this.param2030Spinner = new JSpinner();
		this.param2030Spinner.setBounds(180, 146, 140, 20);
		panel_fan.add(this.param2030Spinner);
		this.infoLabel29 = new JLabel("°C");
		this.infoLabel29.setHorizontalAlignment(0);
		this.infoLabel29.setBounds(323, 149, 32, 14);
		panel_fan.add(this.infoLabel29);
		this.infoLabel58 = new JLabel("°F");
		this.infoLabel58.setHorizontalAlignment(0);
		this.infoLabel58.setBounds(323, 149, 32, 14);
		panel_fan.add(this.infoLabel58);
		this.infoLabel58.setVisible(false);

		this.param98Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_98"));
		this.param98Label.setFont(new Font("Tahoma", 0, 9));
		this.param98Label.setBounds(10, 180, 160, 14);
		panel_fan.add(this.param98Label);
		this.param98Combo = new JComboBox<>();
		this.param98Combo.setFont(new Font("Tahoma", 0, 9));
		this.param98Combo.setBounds(180, 177, 175, 20);
		for (int i = 0; i < 3; i++) {
			this.param98Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_98." + String.valueOf(i)));
		}
		this.param98Combo.setRenderer(new ComboBoxRenderer(155));
		panel_fan.add(this.param98Combo);

		this.param110Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_110"));
		this.param110Label.setFont(new Font("Tahoma", 0, 9));
		this.param110Label.setBounds(10, 211, 160, 14);
		panel_fan.add(this.param110Label);
		this.param110Combo = new JComboBox<>();
		this.param110Combo.setFont(new Font("Tahoma", 0, 9));
		this.param110Combo.setBounds(180, 208, 175, 20);
		// Five entries from cb_110.
		for (int i = 0; i < 5; i++) {
			this.param110Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_110." + String.valueOf(i)));
		}
		this.param110Combo.setRenderer(new ComboBoxRenderer(155));
		panel_fan.add(this.param110Combo);

		this.param111Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_111"));
		this.param111Label.setFont(new Font("Tahoma", 0, 9));
		this.param111Label.setBounds(10, 242, 160, 14);
		panel_fan.add(this.param111Label);
		this.param111Spinner = new JSpinner();
		this.param111Spinner.setBounds(180, 239, 140, 20);
		panel_fan.add(this.param111Spinner);
		// Unit labels in the fan panel are kept as fields, so their text can be changed after
		// construction.
		this.param111UnitLabel = new JLabel("%");
		this.param111UnitLabel.setHorizontalAlignment(0);
		this.param111UnitLabel.setBounds(323, 242, 32, 14);
		panel_fan.add(this.param111UnitLabel);

		this.param112Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_112"));
		this.param112Label.setFont(new Font("Tahoma", 0, 9));
		this.param112Label.setBounds(10, 273, 160, 14);
		panel_fan.add(this.param112Label);
		this.param112Spinner = new JSpinner();
		this.param112Spinner.setBounds(180, 270, 140, 20);
		panel_fan.add(this.param112Spinner);
		this.param112UnitLabel = new JLabel("%");
		this.param112UnitLabel.setHorizontalAlignment(0);
		this.param112UnitLabel.setBounds(323, 273, 32, 14);
		panel_fan.add(this.param112UnitLabel);

		this.param113Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_113"));
		this.param113Label.setFont(new Font("Tahoma", 0, 9));
		this.param113Label.setBounds(10, 304, 160, 14);
		panel_fan.add(this.param113Label);
		this.param113Spinner = new JSpinner();
		this.param113Spinner.setBounds(180, 301, 140, 20);
		panel_fan.add(this.param113Spinner);
		// The unit for param113 is the localized "sec" key, not a literal like the "%" rows around
		// it.
		this.param113UnitLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
		this.param113UnitLabel.setHorizontalAlignment(0);
		this.param113UnitLabel.setBounds(323, 304, 32, 14);
		panel_fan.add(this.param113UnitLabel);

		this.param129Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_129"));
		this.param129Label.setFont(new Font("Tahoma", 0, 9));
		this.param129Label.setBounds(10, 335, 160, 14);
		panel_fan.add(this.param129Label);
		this.param129Spinner = new JSpinner();
		this.param129Spinner.setBounds(180, 332, 140, 20);
		panel_fan.add(this.param129Spinner);
		this.param129UnitLabel = new JLabel("%");
		this.param129UnitLabel.setHorizontalAlignment(0);
		this.param129UnitLabel.setBounds(323, 335, 32, 14);
		panel_fan.add(this.param129UnitLabel);

		this.param134Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_134"));
		this.param134Label.setFont(new Font("Tahoma", 0, 9));
		this.param134Label.setBounds(10, 366, 160, 14);
		panel_fan.add(this.param134Label);
		this.param134Combo = new JComboBox<>();
		this.param134Combo.setFont(new Font("Tahoma", 0, 9));
		this.param134Combo.setBounds(180, 363, 175, 20);
		// Four entries from cb_134.
		for (int i = 0; i < 4; i++) {
			this.param134Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_134." + String.valueOf(i)));
		}
		this.param134Combo.setRenderer(new ComboBoxRenderer(155));
		panel_fan.add(this.param134Combo);

		this.param157Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_157"));
		this.param157Label.setFont(new Font("Tahoma", 0, 9));
		// Last fan row at y 397. The 430 px panel height is sized to it.
		this.param157Label.setBounds(10, 397, 160, 14);
		panel_fan.add(this.param157Label);
		this.param157Spinner = new JSpinner();
		this.param157Spinner.setBounds(180, 394, 140, 20);
		panel_fan.add(this.param157Spinner);
		this.param157UnitLabel = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
		this.param157UnitLabel.setHorizontalAlignment(0);
		this.param157UnitLabel.setBounds(323, 397, 32, 14);
		panel_fan.add(this.param157UnitLabel);

		JPanel panel_occupancy = new JPanel();
		panel_occupancy.setLayout(null);
		panel_occupancy.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.occupancy"), 4, 2, null, null));
		// 3053 = 2613 + 430 + 10. This one-row panel is only 60 tall.
		panel_occupancy.setBounds(10, 3053, 365, 60);
		add(panel_occupancy);

		this.param136Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_136"));
		this.param136Label.setFont(new Font("Tahoma", 0, 9));
		this.param136Label.setBounds(10, 25, 160, 14);
		panel_occupancy.add(this.param136Label);
		this.param136Combo = new JComboBox<>();
		this.param136Combo.setFont(new Font("Tahoma", 0, 9));
		this.param136Combo.setBounds(180, 22, 175, 20);
		for (int i = 0; i < 2; i++) {
			this.param136Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_136." + String.valueOf(i)));
		}
		this.param136Combo.setRenderer(new ComboBoxRenderer(155));
		panel_occupancy.add(this.param136Combo);
		
		JPanel panel_inputs = new JPanel();
		// 3124 = 3053 + 60 + 11. The border is set after the panel has been added, which makes no
		// difference here.
		panel_inputs.setBounds(10, 3124, 365, 90);
		add(panel_inputs);
		panel_inputs.setLayout(null);
		panel_inputs.setBorder(
				new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.inputs"), 4, 2, null, null));

		this.param18Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_18"));
		this.param18Label.setFont(new Font("Tahoma", 0, 9));
		this.param18Label.setBounds(10, 25, 160, 14);
		panel_inputs.add(this.param18Label);
		this.param18Combo = new JComboBox<>();
		this.param18Combo.setFont(new Font("Tahoma", 0, 9));
		this.param18Combo.setBounds(180, 22, 175, 20);
		// Sixteen entries from cb_18. The next box takes thirteen from cb_19.
		for (int i = 0; i < 16; i++) {
			this.param18Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_18." + String.valueOf(i)));
		}
		this.param18Combo.setRenderer(new ComboBoxRenderer(155));
		panel_inputs.add(this.param18Combo);

		this.param19Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_19"));
		this.param19Label.setFont(new Font("Tahoma", 0, 9));
		this.param19Label.setBounds(10, 56, 160, 14);
		panel_inputs.add(this.param19Label);
		this.param19Combo = new JComboBox<>();
		this.param19Combo.setFont(new Font("Tahoma", 0, 9));
		this.param19Combo.setBounds(180, 53, 175, 20);
		for (int i = 0; i < 13; i++) {
			this.param19Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_19." + String.valueOf(i)));
		}
		this.param19Combo.setRenderer(new ComboBoxRenderer(155));
		panel_inputs.add(this.param19Combo);
		
		JPanel panel_enocean = new JPanel();
		panel_enocean.setLayout(null);
		panel_enocean.setBorder(
				new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.enocean"), 4, 2, null, null));
		// 3225 = 3124 + 90 + 11. This is the lowest section and ends at 3285. The preferred height
		// of 3335 set at the top must stay above that.
		panel_enocean.setBounds(10, 3225, 365, 60);
		add(panel_enocean);

		// The spinner is added before its caption. Their bounds do not overlap, so the order of
		// adding has no visible effect.
		this.param139Spinner = new JSpinner();
		this.param139Spinner.setBounds(180, 22, 140, 20);
		panel_enocean.add(this.param139Spinner);
		// A single literal "K" label with no °F twin, unlike the degree rows elsewhere in the
		// form.
		this.param139UnitLabel = new JLabel("K");
		this.param139UnitLabel.setHorizontalAlignment(0);
		this.param139UnitLabel.setBounds(323, 25, 32, 14);
		panel_enocean.add(this.param139UnitLabel);

		// Caption for param139 on the same row as the spinner added above, at the standard x 10,
		// width 160.
		this.param139Label = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_139"));
		this.param139Label.setFont(new Font("Tahoma", 0, 9));
		this.param139Label.setBounds(10, 25, 160, 14);
		panel_enocean.add(this.param139Label);
	}

    /**
     * Copies one device's numbered parameters into the controls and enables the controls its
     * application uses. Every combo index must lie between -1 and the item count minus one, and
     * every spinner value must lie inside the range given with its model.
     * JComboBox.setSelectedIndex and the SpinnerNumberModel constructor throw
     * IllegalArgumentException otherwise, and the controls after the failing one then stay as they
     * were.
     */
    public final void loadJoy(com.lanveza.enocean.TKO.TkoJoyDevice joy)
    {
        // With null nothing is changed, including the transceiver field. Later reads through that
        // field therefore still see the device from the last non-null call.
        if (null != joy)
        {
            // This assignment must come before every getParameter call below, because all of them
            // read through this field rather than through joy.
            transceiver = joy;

            // enable controls again
            disableControls(false);

            // handle units
            if(transceiver.isFahrenheit())
            {
                // set Info labels
                infoLabel1.setVisible(false);
                // In Fahrenheit mode labels 1 to 29 are hidden and labels 30 and above are shown.
                // The else branch does the exact opposite. Each label therefore has to appear in
                // both branches with opposite flags, or it keeps whatever visibility the previous
                // device left.
                infoLabel2.setVisible(false);
                infoLabel3.setVisible(false);
                infoLabel4.setVisible(false);
                infoLabel5.setVisible(false);
                infoLabel6.setVisible(false);
                infoLabel7.setVisible(false);
                infoLabel8.setVisible(false);
                infoLabel9.setVisible(false);
                infoLabel10.setVisible(false);
                infoLabel11.setVisible(false);
                infoLabel12.setVisible(false);
                infoLabel13.setVisible(false);
                infoLabel14.setVisible(false);
                infoLabel15.setVisible(false);
                infoLabel16.setVisible(false);
                infoLabel17.setVisible(false);
                infoLabel18.setVisible(false);
                infoLabel19.setVisible(false);
                infoLabel20.setVisible(false);
                infoLabel21.setVisible(false);
                infoLabel22.setVisible(false);
                infoLabel23.setVisible(false);
                infoLabel24.setVisible(false);
                infoLabel25.setVisible(false);
                infoLabel26.setVisible(false);
                infoLabel27.setVisible(false);
                infoLabel28.setVisible(false);
                infoLabel29.setVisible(false);
                // This is the first label of the set shown only in Fahrenheit mode.
                infoLabel30.setVisible(true);
                infoLabel31.setVisible(true);
                infoLabel32.setVisible(true);
                infoLabel33.setVisible(true);
                infoLabel34.setVisible(true);
                infoLabel35.setVisible(true);
                infoLabel36.setVisible(true);
                infoLabel37.setVisible(true);
                infoLabel38.setVisible(true);
                infoLabel39.setVisible(true);
                infoLabel40.setVisible(true);
                infoLabel41.setVisible(true);
                infoLabel42.setVisible(true);
                infoLabel43.setVisible(true);
                infoLabel44.setVisible(true);
                infoLabel45.setVisible(true);
                infoLabel46.setVisible(true);
                infoLabel47.setVisible(true);
                infoLabel48.setVisible(true);
                infoLabel49.setVisible(true);
                infoLabel50.setVisible(true);
                infoLabel51.setVisible(true);
                infoLabel52.setVisible(true);
                infoLabel53.setVisible(true);
                infoLabel54.setVisible(true);
                infoLabel55.setVisible(true);
                infoLabel56.setVisible(true);
                infoLabel57.setVisible(true);
                infoLabel58.setVisible(true);
            }
            else
            {
                // set Info labels
                infoLabel1.setVisible(true);
                // This mirrors the Fahrenheit branch: the labels hidden there are shown here.
                infoLabel2.setVisible(true);
                infoLabel3.setVisible(true);
                infoLabel4.setVisible(true);
                infoLabel5.setVisible(true);
                infoLabel6.setVisible(true);
                infoLabel7.setVisible(true);
                infoLabel8.setVisible(true);
                infoLabel9.setVisible(true);
                infoLabel10.setVisible(true);
                infoLabel11.setVisible(true);
                infoLabel12.setVisible(true);
                infoLabel13.setVisible(true);
                infoLabel14.setVisible(true);
                infoLabel15.setVisible(true);
                infoLabel16.setVisible(true);
                infoLabel17.setVisible(true);
                infoLabel18.setVisible(true);
                infoLabel19.setVisible(true);
                infoLabel20.setVisible(true);
                infoLabel21.setVisible(true);
                infoLabel22.setVisible(true);
                infoLabel23.setVisible(true);
                infoLabel24.setVisible(true);
                infoLabel25.setVisible(true);
                infoLabel26.setVisible(true);
                infoLabel27.setVisible(true);
                infoLabel28.setVisible(true);
                infoLabel29.setVisible(true);
                // From here on, the labels used only in Fahrenheit mode are hidden.
                infoLabel30.setVisible(false);
                infoLabel31.setVisible(false);
                infoLabel32.setVisible(false);
                infoLabel33.setVisible(false);
                infoLabel34.setVisible(false);
                infoLabel35.setVisible(false);
                infoLabel36.setVisible(false);
                infoLabel37.setVisible(false);
                infoLabel38.setVisible(false);
                infoLabel39.setVisible(false);
                infoLabel40.setVisible(false);
                infoLabel41.setVisible(false);
                infoLabel42.setVisible(false);
                infoLabel43.setVisible(false);
                infoLabel44.setVisible(false);
                infoLabel45.setVisible(false);
                infoLabel46.setVisible(false);
                infoLabel47.setVisible(false);
                infoLabel48.setVisible(false);
                infoLabel49.setVisible(false);
                infoLabel50.setVisible(false);
                infoLabel51.setVisible(false);
                infoLabel52.setVisible(false);
                infoLabel53.setVisible(false);
                infoLabel54.setVisible(false);
                infoLabel55.setVisible(false);
                infoLabel56.setVisible(false);
                infoLabel57.setVisible(false);
                infoLabel58.setVisible(false);
            }
        
            // Key Types
            switch ((int)transceiver.getParameter(115))
            {
                // Codes 0 to 4 select the entry at the same position. keyCombo1 therefore needs at
                // least six entries, with position 5 reserved for every other code.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    keyCombo1.setSelectedIndex((int)transceiver.getParameter(115));
                    break;
                default:
                    // Any value other than 0..4, for example 9 or 255, lands on position 5 instead
                    // of throwing or leaving an old selection.
                    keyCombo1.setSelectedIndex(5);
                    break;
            }            

            // Input Types                             
            switch ((int)transceiver.getParameter(116))
            {
                // The stored code is not a list position. Codes fall into five bands that are
                // packed into 31 consecutive entries: 0 goes to 0, 17..30 to 1..14, 40..45 to
                // 15..20, 50..55 to 21..26 and 60..63 to 27..30. Every code outside those bands,
                // for example 16, 31 or 46, also selects entry 0. An unknown code therefore looks
                // the same as code 0, and saving the panel unchanged would not reproduce it.
                case 0:
                    input1TypeBox.setSelectedIndex(0);
                    break;                            
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    // Subtracting 16 places code 17 at entry 1, right after the entry for code 0.
                    // Code 30 lands at entry 14.
                    input1TypeBox.setSelectedIndex((int)transceiver.getParameter(116) - 16);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    // Subtracting 25 continues the same list without a gap: code 40 gives 15, one
                    // past the 14 of code 30, and 45 gives 20.
                    input1TypeBox.setSelectedIndex((int)transceiver.getParameter(116) - 25);
                    break;                                
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                    // Subtracting 29 continues from there: code 50 gives 21, following the 20 of
                    // code 45, and 55 gives 26.
                    input1TypeBox.setSelectedIndex((int)transceiver.getParameter(116) - 29);
                    break;                                
                case 60:
                case 61:
                case 62:
                case 63:
                    // Subtracting 33 fills the tail: code 60 gives 27 and 63 gives 30, the last of
                    // the 31 entries. Changing any band or offset moves every later entry, so the
                    // list items and all four offsets have to change together.
                    input1TypeBox.setSelectedIndex((int)transceiver.getParameter(116) - 33);
                    break;                
                default:
                    // Unlike the switches for parameters 7, 8, 18, 19, 29 and 2, this default
                    // still sets a selection. An unknown code therefore never leaves a previously
                    // loaded device's value showing.
                    input1TypeBox.setSelectedIndex(0);
                    break;                            
            }

            // This uses the same packing as parameter 116. For example, 23 selects 7, 44 selects
            // 19, 52 selects 23 and 62 selects 29.
            switch ((int)transceiver.getParameter(118))
            {
                case 0:
                    input2TypeBox.setSelectedIndex(0);
                    break;                            
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    input2TypeBox.setSelectedIndex((int)transceiver.getParameter(118) - 16);
                    break;                        
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    input2TypeBox.setSelectedIndex((int)transceiver.getParameter(118) - 25);
                    break;                                
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                    input2TypeBox.setSelectedIndex((int)transceiver.getParameter(118) - 29);
                    break;                             
                case 60:
                case 61:
                case 62:
                case 63:
                    input2TypeBox.setSelectedIndex((int)transceiver.getParameter(118) - 33);
                    break;                        
                default:
                    input2TypeBox.setSelectedIndex(0);
                    break;                    
            }           
            
            // Parameter 121 drives input5TypeBox. Inputs 3 and 4, parameters 119 and 120, are
            // filled only inside the application switch further down.
            switch ((int)transceiver.getParameter(121))
            {
                case 0:
                    input5TypeBox.setSelectedIndex(0);
                    break;                            
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    input5TypeBox.setSelectedIndex((int)transceiver.getParameter(121) - 16);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    input5TypeBox.setSelectedIndex((int)transceiver.getParameter(121) - 25);
                    break;                                                  
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                    input5TypeBox.setSelectedIndex((int)transceiver.getParameter(121) - 29);
                    break;                             
                case 60:
                case 61:
                case 62:
                case 63:
                    input5TypeBox.setSelectedIndex((int)transceiver.getParameter(121) - 33);
                    break;                        
                default:
                    input5TypeBox.setSelectedIndex(0);
                    break;                    
            }
            
            // Parameter 123 uses the same packing. The bands meet without a gap in the list: 45
            // gives 20 and 50 gives 21.
            switch ((int)transceiver.getParameter(123))
            {
                case 0:
                    input6TypeBox.setSelectedIndex(0);
                    break;                            
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    input6TypeBox.setSelectedIndex((int)transceiver.getParameter(123) - 16);
                    break;                                                
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    input6TypeBox.setSelectedIndex((int)transceiver.getParameter(123) - 25);
                    break;                                
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                    input6TypeBox.setSelectedIndex((int)transceiver.getParameter(123) - 29);
                    break;                             
                case 60:
                case 61:
                case 62:
                case 63:
                    input6TypeBox.setSelectedIndex((int)transceiver.getParameter(123) - 33);
                    break;                        
                default:
                    input6TypeBox.setSelectedIndex(0);
                    break;                    
            }
            
            // main screen values
            mainScreenCombo1.setSelectedIndex((int)transceiver.getParameter(10));
            // Each stored value from 10 to 15 is used directly as the list position. The value for
            // mainScreenCombo7 comes from 114.
            mainScreenCombo2.setSelectedIndex((int)transceiver.getParameter(11));
            mainScreenCombo3.setSelectedIndex((int)transceiver.getParameter(12));
            mainScreenCombo4.setSelectedIndex((int)transceiver.getParameter(13));
            mainScreenCombo5.setSelectedIndex((int)transceiver.getParameter(14));
            mainScreenCombo6.setSelectedIndex((int)transceiver.getParameter(15));
            mainScreenCombo7.setSelectedIndex((int)transceiver.getParameter(114));
            
            // alarm mode
            alarmModeBox.setSelectedIndex((int)transceiver.getParameter(156));
                                                    
            // common settings
            commonSettings1Combo.setSelectedIndex((int)transceiver.getParameter(124));
            // Parameter 3 is also taken directly as a list position.
            commonSettings2Combo.setSelectedIndex((int)transceiver.getParameter(3));            
            // Parameters 16 and 17 are whole numbers from 0 to 100. The int cast drops any
            // fraction, so 42.9 shows as 42, and 101 makes the constructor throw.
            commonSettings3Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(16), 0, 100, 1));
            commonSettings4Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(17), 0, 100, 1));
            // Parameters 130 and 131 are set for every application, before the application decides
            // which other controls apply.
            commonSettings5Combo.setSelectedIndex((int)transceiver.getParameter(130));
            commonSettings6Combo.setSelectedIndex((int)transceiver.getParameter(131));
            
            // parameter values 0, 64 and 255 map to list indices 0, 1 and 2
            switch((int)transceiver.getParameter(7))
            {
                // Any value other than the three listed hits the empty default. The combo then
                // keeps whatever it showed before, which after a device change belongs to the
                // earlier device.
                case 0:
                    enableBox1.setSelectedIndex(0);
                    break;
                case 64:
                    enableBox1.setSelectedIndex(1);
                    break;
                case 255:
                    enableBox1.setSelectedIndex(2);
                    break;
                default: 
                    break;
            }

            // Parameter 8 uses the codes 0, 1 and 255, not the 0, 64 and 255 of parameter 7, so
            // the middle entry stands for code 1 here. Other values also leave the earlier
            // selection in place.
            switch((int)transceiver.getParameter(8))
            {
                case 0:
                    enableBox2.setSelectedIndex(0);
                    break;
                case 1:
                    enableBox2.setSelectedIndex(1);
                    break;
                case 255:
                    enableBox2.setSelectedIndex(2);
                    break;
                default: 
                    break;
            }

            // Parameter 97 is taken directly as a list position.
            param97Combo.setSelectedIndex((int)transceiver.getParameter(97));
            
            // week days are stored as bits 0..6
            int tmpWeekDay1 = (int)transceiver.getParameter(34);
            // Parameters 34, 55 and 76 lie 21 apart. Each one heads a group of four rows with five
            // parameters per row: hour, minute, temperature, row combo and mode box. Mask 34 is
            // followed by rows 35..39, 40..44, 45..49 and 50..54, and the other two groups repeat
            // that layout.
            int tmpWeekDay2 = (int)transceiver.getParameter(55);
            int tmpWeekDay3 = (int)transceiver.getParameter(76);
                        
            // Bit n drives Day n. For example, a mask of 31 (binary 0011111) ticks Day0 to Day4
            // and clears Day5 and Day6. Bits 7 and above are ignored.
            group1Day0.setSelected(BitUtil.isBitSet(tmpWeekDay1, 0));
            group1Day1.setSelected(BitUtil.isBitSet(tmpWeekDay1, 1));
            group1Day2.setSelected(BitUtil.isBitSet(tmpWeekDay1, 2));
            group1Day3.setSelected(BitUtil.isBitSet(tmpWeekDay1, 3));
            group1Day4.setSelected(BitUtil.isBitSet(tmpWeekDay1, 4));
            group1Day5.setSelected(BitUtil.isBitSet(tmpWeekDay1, 5));
            group1Day6.setSelected(BitUtil.isBitSet(tmpWeekDay1, 6));

            // The second group reads mask 55 with the same bit layout.
            group2Day0.setSelected(BitUtil.isBitSet(tmpWeekDay2, 0));
            group2Day1.setSelected(BitUtil.isBitSet(tmpWeekDay2, 1));
            group2Day2.setSelected(BitUtil.isBitSet(tmpWeekDay2, 2));
            group2Day3.setSelected(BitUtil.isBitSet(tmpWeekDay2, 3));
            group2Day4.setSelected(BitUtil.isBitSet(tmpWeekDay2, 4));
            group2Day5.setSelected(BitUtil.isBitSet(tmpWeekDay2, 5));
            group2Day6.setSelected(BitUtil.isBitSet(tmpWeekDay2, 6));

            // The third group reads mask 76 with the same bit layout.
            group3Day0.setSelected(BitUtil.isBitSet(tmpWeekDay3, 0));
            group3Day1.setSelected(BitUtil.isBitSet(tmpWeekDay3, 1));
            group3Day2.setSelected(BitUtil.isBitSet(tmpWeekDay3, 2));
            group3Day3.setSelected(BitUtil.isBitSet(tmpWeekDay3, 3));
            group3Day4.setSelected(BitUtil.isBitSet(tmpWeekDay3, 4));
            group3Day5.setSelected(BitUtil.isBitSet(tmpWeekDay3, 5));
            group3Day6.setSelected(BitUtil.isBitSet(tmpWeekDay3, 6));

            // The first parameter of each row is an hour from 0 to 23 and the next is a minute
            // from 0 to 59. A stored value outside that range, such as 24 or 60, makes the
            // constructor throw. The int cast drops any fraction and gives the spinner Integer
            // values.
            param35Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(35), 0, 23, 1));
            param36Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(36), 0, 59, 1));
            
            // The second row of group one starts five parameters later, at 40 and 41.
            param40Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(40), 0, 23, 1));
            param41Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(41), 0, 59, 1));
            
            param45Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(45), 0, 23, 1));
            param46Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(46), 0, 59, 1));
            
            param50Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(50), 0, 23, 1));
            param51Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(51), 0, 59, 1));
            
            // Group two starts at 56, not 55, because 55 is that group's weekday mask. Its rows
            // run 56..60, 61..65, 66..70 and 71..75.
            param56Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(56), 0, 23, 1));
            param57Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(57), 0, 59, 1));
            
            param61Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(61), 0, 23, 1));
            param62Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(62), 0, 59, 1));
            
            param66Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(66), 0, 23, 1));
            param67Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(67), 0, 59, 1));
            
            param71Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(71), 0, 23, 1));
            param72Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(72), 0, 59, 1));
            
            // Group three likewise skips its mask at 76 and starts at 77. Its rows run 77..81,
            // 82..86, 87..91 and 92..96.
            param77Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(77), 0, 23, 1));
            param78Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(78), 0, 59, 1));
            
            param82Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(82), 0, 23, 1));
            param83Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(83), 0, 59, 1));
            
            param87Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(87), 0, 23, 1));
            param88Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(88), 0, 59, 1));

            param92Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(92), 0, 23, 1));
            param93Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(93), 0, 59, 1));
            
            // set spinner models with ranges suitable for fahrenheit or celsius
            if(transceiver.isFahrenheit())
            {
                // The Fahrenheit limits are the Celsius ones converted: 0..50 °C is 32..122 °F,
                // since 50 × 1.8 + 32 = 122. The stored value must already be in the device's
                // unit, because nothing is converted here. Double arguments give the spinner
                // Double values stepping by 0.1, so code reading them back must expect Double
                // rather than Integer.
                param37Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(37), 32.0, 122.0, .1));
                param42Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(42), 32.0, 122.0, .1));
                param47Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(47), 32.0, 122.0, .1));
                param52Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(52), 32.0, 122.0, .1));
                param58Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(58), 32.0, 122.0, .1));
                param63Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(63), 32.0, 122.0, .1));
                param68Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(68), 32.0, 122.0, .1));
                param73Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(73), 32.0, 122.0, .1));
                param79Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(79), 32.0, 122.0, .1));
                param84Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(84), 32.0, 122.0, .1));
                param89Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(89), 32.0, 122.0, .1));
                param94Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(94), 32.0, 122.0, .1));
                // Parameter 20 shares the 32..122 range of the row temperatures.
                param20Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(20), 32.0, 122.0, .1));
                // Parameter 26 has a narrower band than the row temperatures: 0..15 °C becomes
                // 32..59 °F, since 15 × 1.8 + 32 = 59.
                param26Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(26), 32.0, 59.0, .1));
                // Parameter 27 also uses 32..122.
                param27Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(27), 32.0, 122.0, .1));
            }
            else
            {
                // Celsius limits. A stored value outside 0.0..50.0, such as 68.0, makes the
                // SpinnerNumberModel constructor throw IllegalArgumentException, and the rest of
                // loadJoy then does not run.
                param37Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(37), 0.0, 50.0, .1));
                param42Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(42), 0.0, 50.0, .1));
                param47Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(47), 0.0, 50.0, .1));
                param52Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(52), 0.0, 50.0, .1));
                param58Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(58), 0.0, 50.0, .1));
                param63Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(63), 0.0, 50.0, .1));
                param68Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(68), 0.0, 50.0, .1));
                param73Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(73), 0.0, 50.0, .1));
                param79Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(79), 0.0, 50.0, .1));
                param84Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(84), 0.0, 50.0, .1));
                param89Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(89), 0.0, 50.0, .1));
                param94Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(94), 0.0, 50.0, .1));
                // Parameter 20 shares the 0..50 range of the row temperatures.
                param20Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(20), 0.0, 50.0, .1));
                // Parameter 26 keeps its narrower band, 0..15 in Celsius.
                param26Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(26), 0.0, 15.0, .1));
                param27Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(27), 0.0, 50.0, .1));
            }

            // Offsets 4 and 5 and the spinners from param21Spinner to param125Spinner are set
            // after the unit branch. They get the same limits in both units.
            offsetSpinnerA.setModel(new SpinnerNumberModel(transceiver.getParameter(4), -15.0, 15.0, .1));
            offsetSpinnerB.setModel(new SpinnerNumberModel(transceiver.getParameter(5), -15.0, 15.0, .1));
            // Parameters 21 and 22 use 0..10, while 23, 24, 25 and 28 use 0..15.
            param21Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(21), 0.0, 10.0, .1));
            param22Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(22), 0.0, 10.0, .1));
            param23Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(23), 0.0, 15.0, .1));
            param24Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(24), 0.0, 15.0, .1));
            param25Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(25), 0.0, 15.0, .1));
            param28Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(28), 0.0, 15.0, .1));
            // Parameters 102 and 125 share the 0..10 range of 21 and 22.
            param102Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(102), 0.0, 10.0, .1));
            param125Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(125), 0.0, 10.0, .1));

            // The mode boxes read the fifth parameter of each row: 39, 44, 49 and 54, then 60, 65,
            // 70 and 75, then 81, 86, 91 and 96. Each stored value is taken directly as the list
            // position.
            dayModeBox1.setSelectedIndex((int)transceiver.getParameter(39));
            dayModeBox2.setSelectedIndex((int)transceiver.getParameter(44));
            dayModeBox3.setSelectedIndex((int)transceiver.getParameter(49));
            dayModeBox4.setSelectedIndex((int)transceiver.getParameter(54));
            dayModeBox5.setSelectedIndex((int)transceiver.getParameter(60));
            dayModeBox6.setSelectedIndex((int)transceiver.getParameter(65));
            dayModeBox7.setSelectedIndex((int)transceiver.getParameter(70));
            dayModeBox8.setSelectedIndex((int)transceiver.getParameter(75));
            dayModeBox9.setSelectedIndex((int)transceiver.getParameter(81));
            dayModeBox10.setSelectedIndex((int)transceiver.getParameter(86));
            dayModeBox11.setSelectedIndex((int)transceiver.getParameter(91));
            dayModeBox12.setSelectedIndex((int)transceiver.getParameter(96));

            // Parameter 6 is one-based: a stored 1 selects entry 0. A stored 0 gives index -1,
            // which JComboBox treats as no selection. A value above the item count makes
            // setSelectedIndex throw IllegalArgumentException.
            modeBox.setSelectedIndex((int)transceiver.getParameter(6) - 1);
            // Parameter 135 is taken directly as a list position and, unlike 6, is zero-based.
            param135Combo.setSelectedIndex((int)transceiver.getParameter(135));

            // Codes 0..3 select the entry at the same position, and codes 17 and 18 take entries 4
            // and 5, so the combo needs six entries. Codes 4..16 and every other unlisted value
            // leave the previous selection in place.
            switch ((int)transceiver.getParameter(29))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    param29Combo.setSelectedIndex((int)transceiver.getParameter(29));
                    break;
                case 17:
                    param29Combo.setSelectedIndex(4);
                    break;
                case 18:
                    param29Combo.setSelectedIndex(5);
                    break;
                default:
                    break;
            }

            // Parameters 33, 106, 108 and 109 are direct list positions.
            param33Combo.setSelectedIndex((int)transceiver.getParameter(33));
            param106Combo.setSelectedIndex((int)transceiver.getParameter(106));
            // Parameter 107 is the only integer spinner set here whose lower limit is not 0. A
            // stored value below 5, including 0, makes the constructor throw.
            param107Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(107), 5, 60, 1));
            param108Combo.setSelectedIndex((int)transceiver.getParameter(108));
            param109Combo.setSelectedIndex((int)transceiver.getParameter(109));
            // Parameters 103 and 126 allow 0..1000, the widest integer range on this panel.
            // Parameters 104, 105, 127 and 128 stop at 100.
            param103Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(103), 0, 1000, 1));
            param104Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(104), 0, 100, 1));
            param105Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(105), 0, 100, 1));
            param126Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(126), 0, 1000, 1));
            param127Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(127), 0, 100, 1));
            param128Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(128), 0, 100, 1));
            // Parameter 136 is set for every application.
            param136Combo.setSelectedIndex((int)transceiver.getParameter(136));

            // Three bands are packed into 16 entries: 0..3 stay at 0..3, 16..21 become 4..9 (minus
            // 12) and 48..53 become 10..15 (minus 38). Any other value, for example 4 or 22,
            // matches no case and leaves the earlier selection untouched, possibly one from
            // another device.
            switch ((int)transceiver.getParameter(18))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    param18Combo.setSelectedIndex((int)transceiver.getParameter(18));
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    // 16 − 12 = 4, directly after the entry for code 3; 21 − 12 = 9.
                    param18Combo.setSelectedIndex((int)transceiver.getParameter(18) - 12);
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                    // 48 − 38 = 10, directly after the 9 of code 21; 53 − 38 = 15.
                    param18Combo.setSelectedIndex((int)transceiver.getParameter(18) - 38);
                    break;
                default:
                    break;
            }

            // This packing differs from parameter 18's although the code bands overlap. Here only
            // 0 is kept as is, 16..21 become 1..6 (minus 15) and 48..53 become 7..12 (minus 41),
            // 13 entries in all. Codes 1..3, which parameter 18 accepts, match nothing here and
            // leave the earlier selection.
            switch ((int)transceiver.getParameter(19))
            {
                case 0:
                    param19Combo.setSelectedIndex(0);
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    // 16 − 15 = 1, directly after entry 0; 21 − 15 = 6.
                    param19Combo.setSelectedIndex((int)transceiver.getParameter(19) - 15);
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                    // 48 − 41 = 7, directly after the 6 of code 21; 53 − 41 = 12.
                    param19Combo.setSelectedIndex((int)transceiver.getParameter(19) - 41);
                    break;
                default:
                    break;
            }

            // Parameter 99 is set here for all applications, but its control is enabled only for
            // 1536, 1552 and 1568.
            param99Combo.setSelectedIndex((int)transceiver.getParameter(99));
            param100Combo.setSelectedIndex((int)transceiver.getParameter(100));

            // enable and fill the controls that apply to the device's application
            switch (transceiver.getApplication())
            {
                // Each case enables only the controls its application uses and then returns. The
                // application codes form five families whose members lie 16 and 32 apart:
                // 1536/1552/1568, 1537/1553/1569, 1538/1554/1570, 1540/1556/1572 and
                // 1541/1557/1573, with 1589 sharing the last family's set. Only the members from
                // 1552 to 1557 also enable and fill param139. An application not listed here gets
                // only the shared controls filled above and no extra control enabled.
                case 1536:
                    param9Label.setEnabled(true);
                    param9Combo.setEnabled(true);
                    param31Label.setEnabled(true);
                    param31Spinner.setEnabled(true);
                    param32Label.setEnabled(true);
                    param32Spinner.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param99Label.setEnabled(true);
                    param99Combo.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param1030Label.setEnabled(true);
                    param1030Spinner.setEnabled(true);
                    // Parameter 9 is one-based like parameter 6: a stored 1 selects entry 0 and a
                    // stored 0 clears the selection.
                    param9Combo.setSelectedIndex((int)transceiver.getParameter(9) - 1);
                    // Parameters 31 and 32 use 0..15 in 0.1 steps and are not switched with the
                    // temperature unit.
                    param31Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(31), 0.0, 15.0, .1));
                    param32Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(32), 0.0, 15.0, .1));
                    // The row combos are emptied before they are refilled. Otherwise loading
                    // several devices in turn would append a second copy of the list, and a switch
                    // between a five-entry and a two-entry application would leave the wrong item
                    // count.
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    // Each entry's key is the shared prefix with the loop index appended, so index
                    // 3 reads the prefix followed by "3". All twelve rows receive the same five
                    // entries.
                    for (int i = 0; i < 5; i++)
                    {
                        // A key missing from the language file makes getProperty return null for
                        // that entry. The entry count is still five, so stored positions keep
                        // their meaning.
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    // These selections must follow the refill, because the stored values 38..95
                    // are positions in the lists just built. With five entries a stored value must
                    // be 0..4, and a 5 makes setSelectedIndex throw.
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    // Parameter 113 is stored in tenths and divided here, so a stored 125 shows as
                    // 12.5. The range 0.0..30.0 therefore admits stored values from 0 to 300. A
                    // stored 301 makes the constructor throw.
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    // Parameter 129 is a whole number from 0 to 40.
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    // Parameter 146 goes up to 60, while 147 and 157 go up to 600.
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    // Parameter 1030 is read by that number like any other, with a range of 0..15
                    // in 0.1 steps. Parameter 2030 takes its place in the 1537 and 1540 families.
                    param1030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(1030), 0.0, 15.0, .1));
                    // This return ends loadJoy, so any code added after the switch would not run
                    // for the listed applications.
                    return;
                // This case enables the same row controls as 1536 but drops param9, 31, 32, 99 and
                // 1030. It adds 110, 111, 112 and 2030 instead, and the row lists have two
                // entries.
                case 1537:
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    // These rows get only two entries, from a different key prefix. The stored row
                    // values must therefore be 0 or 1, and a value such as 3 that is valid for the
                    // five-entry applications throws here.
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    // A stored value must be a position in the two-entry list just built: 0 or 1.
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    // Parameter 110 is one-based: a stored 1 selects entry 0 and a stored 0 clears
                    // the selection.
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    // Parameters 111 and 112 are whole numbers from 0 to 100.
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    // Parameter 113 is again stored in tenths: a stored 300 shows as the maximum
                    // 30.0.
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This family has no time rows. It uses parameter 2 and inputs 3 and 4, which
                // share the 31-entry packing of inputs 1, 2, 5 and 6.
                case 1538:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    // Parameter 2 keeps 0 at entry 0 and packs 20..31 into entries 1..12 by
                    // subtracting 19, so its combo needs 13 entries. Values 1..19 and 32 or more
                    // match nothing and leave the previous selection in place.
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            // 20 − 19 = 1 and 31 − 19 = 12.
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    // Input 3 reads parameter 119 with the bands used for input 1: 0 or unknown to
                    // 0, 17..30 to 1..14, 40..45 to 15..20, 50..55 to 21..26 and 60..63 to 27..30.
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    // Input 4 reads parameter 120 with the same packing; for example, 41 gives 16
                    // and 61 gives 28.
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    // Parameters 152 to 155 are whole numbers from 0 to 100.
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case combines parameter 2 with the two-entry rows, 110..113, 148, 149,
                // 152..155, 157 and 2030. Parameters 132, 133, 146 and 147 are not used here.
                case 1540:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    // This uses the same parameter 2 packing: 0 stays at 0 and 20..31 become
                    // 1..12.
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    // Parameters 148 and 149 are direct list positions.
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This case uses the 1538 set with 148 and 149 in place of 132, 133, 146 and 147,
                // and has no time rows.
                case 1541:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case uses the 1536 set plus param139.
                case 1552:
                    param9Label.setEnabled(true);
                    param9Combo.setEnabled(true);
                    param31Label.setEnabled(true);
                    param31Spinner.setEnabled(true);
                    param32Label.setEnabled(true);
                    param32Spinner.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param99Label.setEnabled(true);
                    param99Combo.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param139Label.setEnabled(true);
                    param139Spinner.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param1030Label.setEnabled(true);
                    param1030Spinner.setEnabled(true);
                    param9Combo.setSelectedIndex((int)transceiver.getParameter(9) - 1);
                    param31Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(31), 0.0, 15.0, .1));
                    param32Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(32), 0.0, 15.0, .1));
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 5; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    // Parameter 139 may be negative: its range is −10.0..10.0 in 0.1 steps, so a
                    // stored −2.5 is valid.
                    param139Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(139), -10.0, 10.0, .1));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param1030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(1030), 0.0, 15.0, .1));
                    return;
                // This case uses the 1537 set plus param139.
                case 1553:
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param139Label.setEnabled(true);
                    param139Spinner.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param139Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(139), -10.0, 10.0, .1));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This case uses the 1538 set plus param139.
                case 1554:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param139Label.setEnabled(true);
                    param139Spinner.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param139Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(139), -10.0, 10.0, .1));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case uses the 1540 set plus param139.
                case 1556:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param139Label.setEnabled(true);
                    param139Spinner.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param139Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(139), -10.0, 10.0, .1));
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This case uses the 1541 set plus param139.
                case 1557:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param139Label.setEnabled(true);
                    param139Spinner.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param139Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(139), -10.0, 10.0, .1));
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case uses the same controls and ranges as 1536, without param139.
                case 1568:
                    param9Label.setEnabled(true);
                    param9Combo.setEnabled(true);
                    param31Label.setEnabled(true);
                    param31Spinner.setEnabled(true);
                    param32Label.setEnabled(true);
                    param32Spinner.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param99Label.setEnabled(true);
                    param99Combo.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param1030Label.setEnabled(true);
                    param1030Spinner.setEnabled(true);
                    param9Combo.setSelectedIndex((int)transceiver.getParameter(9) - 1);
                    param31Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(31), 0.0, 15.0, .1));
                    param32Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(32), 0.0, 15.0, .1));
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 5; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 5; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param1030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(1030), 0.0, 15.0, .1));
                    return;
                // This case uses the same controls and ranges as 1537.
                case 1569:
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This case uses the same controls and ranges as 1538.
                case 1570:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param132Label.setEnabled(true);
                    param132Combo.setEnabled(true);
                    param133Label.setEnabled(true);
                    param133Combo.setEnabled(true);
                    param146Label.setEnabled(true);
                    param146Spinner.setEnabled(true);
                    param147Label.setEnabled(true);
                    param147Spinner.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param132Combo.setSelectedIndex((int)transceiver.getParameter(132));
                    param133Combo.setSelectedIndex((int)transceiver.getParameter(133));
                    param146Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(146), 0, 60, 1));
                    param147Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(147), 0, 600, 1));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case uses the same controls and ranges as 1540.
                case 1572:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    rowLabel1.setEnabled(true);
                    param38Combo.setEnabled(true);
                    rowLabel2.setEnabled(true);
                    param43Combo.setEnabled(true);
                    rowLabel3.setEnabled(true);
                    param48Combo.setEnabled(true);
                    rowLabel4.setEnabled(true);
                    param53Combo.setEnabled(true);
                    rowLabel5.setEnabled(true);
                    param59Combo.setEnabled(true);
                    rowLabel6.setEnabled(true);
                    param64Combo.setEnabled(true);
                    rowLabel7.setEnabled(true);
                    param69Combo.setEnabled(true);
                    rowLabel8.setEnabled(true);
                    param74Combo.setEnabled(true);
                    rowLabel9.setEnabled(true);
                    param80Combo.setEnabled(true);
                    rowLabel10.setEnabled(true);
                    param85Combo.setEnabled(true);
                    rowLabel11.setEnabled(true);
                    param90Combo.setEnabled(true);
                    rowLabel12.setEnabled(true);
                    param95Combo.setEnabled(true);
                    param98Label.setEnabled(true);
                    param98Combo.setEnabled(true);
                    param110Label.setEnabled(true);
                    param110Combo.setEnabled(true);
                    param111Label.setEnabled(true);
                    param111Spinner.setEnabled(true);
                    param112Label.setEnabled(true);
                    param112Spinner.setEnabled(true);
                    param113Label.setEnabled(true);
                    param113Spinner.setEnabled(true);
                    param129Label.setEnabled(true);
                    param129Spinner.setEnabled(true);
                    param134Label.setEnabled(true);
                    param134Combo.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    param157Label.setEnabled(true);
                    param157Spinner.setEnabled(true);
                    param2030Label.setEnabled(true);
                    param2030Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    param38Combo.removeAllItems();
                    param43Combo.removeAllItems();
                    param48Combo.removeAllItems();
                    param53Combo.removeAllItems();
                    param59Combo.removeAllItems();
                    param64Combo.removeAllItems();
                    param69Combo.removeAllItems();
                    param74Combo.removeAllItems();
                    param80Combo.removeAllItems();
                    param85Combo.removeAllItems();
                    param90Combo.removeAllItems();
                    param95Combo.removeAllItems();
                    for (int i = 0; i < 2; i++)
                    {
                        param38Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param43Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param48Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param53Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param59Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param64Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param69Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param74Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param80Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param85Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param90Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    for (int i = 0; i < 2; i++)
                    {
                        param95Combo.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_EC.".concat(String.valueOf(i))));
                    }
                    param38Combo.setSelectedIndex((int)transceiver.getParameter(38));
                    param43Combo.setSelectedIndex((int)transceiver.getParameter(43));
                    param48Combo.setSelectedIndex((int)transceiver.getParameter(48));
                    param53Combo.setSelectedIndex((int)transceiver.getParameter(53));
                    param59Combo.setSelectedIndex((int)transceiver.getParameter(59));
                    param64Combo.setSelectedIndex((int)transceiver.getParameter(64));
                    param69Combo.setSelectedIndex((int)transceiver.getParameter(69));
                    param74Combo.setSelectedIndex((int)transceiver.getParameter(74));
                    param80Combo.setSelectedIndex((int)transceiver.getParameter(80));
                    param85Combo.setSelectedIndex((int)transceiver.getParameter(85));
                    param90Combo.setSelectedIndex((int)transceiver.getParameter(90));
                    param95Combo.setSelectedIndex((int)transceiver.getParameter(95));
                    param98Combo.setSelectedIndex((int)transceiver.getParameter(98));
                    param110Combo.setSelectedIndex((int)transceiver.getParameter(110) - 1);
                    param111Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(111), 0, 100, 1));
                    param112Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(112), 0, 100, 1));
                    param113Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(113) / 10.0, 0.0, 30.0, .1));
                    param129Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(129), 0, 40, 1));
                    param134Combo.setSelectedIndex((int)transceiver.getParameter(134));
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    param157Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(157), 0, 600, 1));
                    param2030Spinner.setModel(new SpinnerNumberModel(transceiver.getParameter(2030), 0.0, 15.0, .1));
                    return;
                // This case uses the same controls and ranges as 1541.
                case 1573:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    return;
                // This case shares the 1541 control set and is the only listed code outside the
                // 16-apart families.
                case 1589:
                    param2Label.setEnabled(true);
                    param2Combo.setEnabled(true);
                    input3Label.setEnabled(true);
                    input3TypeBox.setEnabled(true);
                    input4Label.setEnabled(true);
                    input4TypeBox.setEnabled(true);
                    param148Label.setEnabled(true);
                    param148Combo.setEnabled(true);
                    param149Label.setEnabled(true);
                    param149Combo.setEnabled(true);
                    param152Label.setEnabled(true);
                    param152Spinner.setEnabled(true);
                    param153Label.setEnabled(true);
                    param153Spinner.setEnabled(true);
                    param154Label.setEnabled(true);
                    param154Spinner.setEnabled(true);
                    param155Label.setEnabled(true);
                    param155Spinner.setEnabled(true);
                    switch ((int)transceiver.getParameter(2))
                    {
                        case 0:
                            param2Combo.setSelectedIndex(0);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            param2Combo.setSelectedIndex((int)transceiver.getParameter(2) - 19);
                            break;
                        default:
                            break;
                    }
                    switch ((int)transceiver.getParameter(119))
                    {
                        case 0:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input3TypeBox.setSelectedIndex((int)transceiver.getParameter(119) - 33);
                            break;
                        default:
                            input3TypeBox.setSelectedIndex(0);
                            break;
                    }
                    switch ((int)transceiver.getParameter(120))
                    {
                        case 0:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 16);
                            break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 25);
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 29);
                            break;
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                            input4TypeBox.setSelectedIndex((int)transceiver.getParameter(120) - 33);
                            break;
                        default:
                            input4TypeBox.setSelectedIndex(0);
                            break;
                    }
                    param148Combo.setSelectedIndex((int)transceiver.getParameter(148));
                    param149Combo.setSelectedIndex((int)transceiver.getParameter(149));
                    param152Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(152), 0, 100, 1));
                    param153Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(153), 0, 100, 1));
                    param154Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(154), 0, 100, 1));
                    param155Spinner.setModel(new SpinnerNumberModel((int)transceiver.getParameter(155), 0, 100, 1));
                    // Here break has the same effect as return in the other cases, because nothing
                    // follows the switch. Code added after the switch would then run for 1589 and
                    // for unlisted applications, but not for the other cases.
                    break;
                default:
                    break;
            }
        }
    }

	/**
	 * Copies the controls into the parameters of transceiver and returns that same reference. When
	 * transceiver is null no control is read and null is returned. Common parameters are written
	 * first. Then a switch on getApplication() writes the parameters that only some application
	 * codes take. For a code not listed in that switch only the common part is written, and any
	 * parameter a branch does not write keeps whatever value transceiver already held.
	 */
	public final TkoJoyDevice buildConfig() {
		if (transceiver != null) {
			// write back all values
			try {
				// The spinners are committed before any value is read, because JSpinner.getValue()
				// returns the model value. Text typed into the editor reaches the model only on
				// commit, so without this block a value typed but not yet confirmed by Enter or a
				// focus change would be lost. If the text cannot be parsed, commitEdit throws and
				// the exception is ignored. The spinner then keeps its last valid value, and one
				// bad field never stops the remaining writes. A spinner added to this panel needs
				// its own commit here, ahead of the reads further down.
				commonSettings3Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				commonSettings4Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param35Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param36Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param37Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param40Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param41Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param42Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param45Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param46Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param47Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param50Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param51Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param52Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param56Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param57Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param58Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param61Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param62Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param63Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param66Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param67Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param68Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param71Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param72Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param73Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param77Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param78Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param79Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param82Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param83Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param84Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param87Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param88Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param89Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param92Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param93Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param94Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				offsetSpinnerA.commitEdit();
			} catch (Exception exc) {
			}
			try {
				offsetSpinnerB.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param20Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param21Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param22Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param23Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param24Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param25Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param26Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param27Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param28Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param107Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param102Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param125Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param103Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param104Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param105Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param126Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param127Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param128Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param146Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param147Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param152Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param153Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param154Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param155Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param1030Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param31Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param32Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param2030Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param111Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param112Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param113Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param129Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param157Spinner.commitEdit();
			} catch (Exception exc) {
			}
			try {
				param139Spinner.commitEdit();
			} catch (Exception exc) {
			}
			
			// Indices 0 to 4 are sent unchanged and index 5 becomes 255, so the list must keep
			// that order. An index outside 0..5, such as -1 with nothing selected, writes nothing
			// and parameter 115 keeps its earlier value.
			switch (keyCombo1.getSelectedIndex()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				transceiver.setParameter(115, keyCombo1.getSelectedIndex());
				break;
			case 5:
				transceiver.setParameter(115, 255.0);
				break;
			}

			// Input-type index to parameter code. The same mapping is used for parameters 116,
			// 118, 121 and 123, and for 119 and 120 inside some application branches. The codes
			// come in four runs with gaps between them. 0 stays 0. 1..14 become 17..30 (+16).
			// 15..20 become 40..45 (+25). 21..26 become 50..55 (+29). 27..30 become 60..63 (+33).
			// For example, index 14 gives 30, index 15 gives 40 and index 27 gives 60. Codes
			// 1..16, 31..39, 46..49 and 56..59 are never produced. An index above 30, or -1 with
			// nothing selected, matches no case and writes nothing. Inserting an entry into the
			// list shifts every later code, so the offsets here must change with it.
			switch (input1TypeBox.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(116, 0.0);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				transceiver.setParameter(116, input1TypeBox.getSelectedIndex() + 16.0);
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				transceiver.setParameter(116, input1TypeBox.getSelectedIndex() + 25.0);
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				transceiver.setParameter(116, input1TypeBox.getSelectedIndex() + 29.0);
				break;
			case 27:
			case 28:
			case 29:
			case 30:
				transceiver.setParameter(116, input1TypeBox.getSelectedIndex() + 33.0);
				break;
			}

			// Same index-to-code mapping as input 1, written to parameter 118.
			switch (input2TypeBox.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(118, 0.0);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				transceiver.setParameter(118, input2TypeBox.getSelectedIndex() + 16.0);
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				transceiver.setParameter(118, input2TypeBox.getSelectedIndex() + 25.0);
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				transceiver.setParameter(118, input2TypeBox.getSelectedIndex() + 29.0);
				break;
			case 27:
			case 28:
			case 29:
			case 30:
				transceiver.setParameter(118, input2TypeBox.getSelectedIndex() + 33.0);
				break;
			}
			
			// Inputs 5 and 6 are written for every application. Inputs 3 and 4 are written only
			// inside the application branches below.
			switch (input5TypeBox.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(121, 0.0);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				transceiver.setParameter(121, input5TypeBox.getSelectedIndex() + 16.0);
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				transceiver.setParameter(121, input5TypeBox.getSelectedIndex() + 25.0);
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				transceiver.setParameter(121, input5TypeBox.getSelectedIndex() + 29.0);
				break;
			case 27:
			case 28:
			case 29:
			case 30:
				transceiver.setParameter(121, input5TypeBox.getSelectedIndex() + 33.0);
				break;
			}

			// Same index-to-code mapping as input 1, written to parameter 123.
			switch (input6TypeBox.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(123, 0.0);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				transceiver.setParameter(123, input6TypeBox.getSelectedIndex() + 16.0);
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				transceiver.setParameter(123, input6TypeBox.getSelectedIndex() + 25.0);
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				transceiver.setParameter(123, input6TypeBox.getSelectedIndex() + 29.0);
				break;
			case 27:
			case 28:
			case 29:
			case 30:
				transceiver.setParameter(123, input6TypeBox.getSelectedIndex() + 33.0);
				break;
			}
			// These write getSelectedIndex() directly, so with nothing selected -1 is passed on.
			// Only values that go through a switch are kept out when the index is unexpected. The
			// seventh main-screen combo goes to 114, not 16, because 16 is taken by
			// commonSettings3Spinner below.
			transceiver.setParameter(10, mainScreenCombo1.getSelectedIndex());
			transceiver.setParameter(11, mainScreenCombo2.getSelectedIndex());
			transceiver.setParameter(12, mainScreenCombo3.getSelectedIndex());
			transceiver.setParameter(13, mainScreenCombo4.getSelectedIndex());
			transceiver.setParameter(14, mainScreenCombo5.getSelectedIndex());
			transceiver.setParameter(15, mainScreenCombo6.getSelectedIndex());
			transceiver.setParameter(114, mainScreenCombo7.getSelectedIndex());
			transceiver.setParameter(156, alarmModeBox.getSelectedIndex());
			transceiver.setParameter(124, commonSettings1Combo.getSelectedIndex());
			transceiver.setParameter(3, commonSettings2Combo.getSelectedIndex());
			// The (Integer) casts require the spinner model to hold Integer values. A model
			// holding Double would throw ClassCastException here. That exception is not caught, so
			// every parameter written before this point stays changed and none after it is
			// written.
			transceiver.setIntParameter(16, (Integer) commonSettings3Spinner.getValue());
			transceiver.setIntParameter(17, (Integer) commonSettings4Spinner.getValue());
			transceiver.setParameter(130, commonSettings5Combo.getSelectedIndex());
			transceiver.setParameter(131, commonSettings6Combo.getSelectedIndex());

			// The three choices map to 0, 64 and 255. The middle code is not the index, so
			// reordering the list changes what is sent. Any other index writes nothing.
			switch (enableBox1.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(7, 0.0);
				break;
			case 1:
				transceiver.setParameter(7, 64.0);
				break;
			case 2:
				transceiver.setParameter(7, 255.0);
				break;
			}

			// Parameter 8 uses 0, 1 and 255 for the same three positions.
			switch (enableBox2.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(8, 0.0);
				break;
			case 1:
				transceiver.setParameter(8, 1.0);
				break;
			case 2:
				transceiver.setParameter(8, 255.0);
				break;
			}
			transceiver.setParameter(97, param97Combo.getSelectedIndex());
			// Each group of seven day boxes is folded into one int. Box n, for n from 0 to 6,
			// passes index n to BitUtil.setBit, and an unchecked box leaves the value unchanged.
			// With no box checked the parameter is 0. Day 0 starts from the literal 0, which
			// equals the fresh value because it is the first step.
			int tmpWeekDay1 = 0;
			if (group1Day0.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(0, 0);
			}
			if (group1Day1.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 1);
			}
			if (group1Day2.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 2);
			}
			if (group1Day3.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 3);
			}
			if (group1Day4.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 4);
			}
			if (group1Day5.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 5);
			}
			if (group1Day6.isSelected()) {
				tmpWeekDay1 = BitUtil.setBit(tmpWeekDay1, 6);
			}

			int tmpWeekDay2 = 0;
			if (group2Day0.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(0, 0);
			}
			if (group2Day1.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 1);
			}
			if (group2Day2.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 2);
			}
			if (group2Day3.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 3);
			}
			if (group2Day4.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 4);
			}
			if (group2Day5.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 5);
			}
			if (group2Day6.isSelected()) {
				tmpWeekDay2 = BitUtil.setBit(tmpWeekDay2, 6);
			}

			int tmpWeekDay3 = 0;
			if (group3Day0.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(0, 0);
			}
			if (group3Day1.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 1);
			}
			if (group3Day2.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 2);
			}
			if (group3Day3.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 3);
			}
			if (group3Day4.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 4);
			}
			if (group3Day5.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 5);
			}
			if (group3Day6.isSelected()) {
				tmpWeekDay3 = BitUtil.setBit(tmpWeekDay3, 6);
			}

			// The three masks go to 34, 55 and 76. Each mask is followed by four slots of five
			// parameters, for the first group 35..39, 40..44, 45..49 and 50..54. Together the
			// schedule numbers run from 34 to 96 without gaps.
			transceiver.setParameter(34, tmpWeekDay1);
			transceiver.setParameter(55, tmpWeekDay2);
			transceiver.setParameter(76, tmpWeekDay3);

			// In every slot the first two parameters come from Integer spinners (35 and 36 for the
			// first slot). The third comes from a Double spinner (37, written below). The fourth
			// comes from a combo written only in some application branches (38). The fifth comes
			// from the day-mode combo (39).
			transceiver.setIntParameter(35, (Integer) param35Spinner.getValue());
			transceiver.setIntParameter(36, (Integer) param36Spinner.getValue());
			
			transceiver.setIntParameter(40, (Integer) param40Spinner.getValue());
			transceiver.setIntParameter(41, (Integer) param41Spinner.getValue());

			transceiver.setIntParameter(45, (Integer) param45Spinner.getValue());
			transceiver.setIntParameter(46, (Integer) param46Spinner.getValue());

			transceiver.setIntParameter(50, (Integer) param50Spinner.getValue());
			transceiver.setIntParameter(51, (Integer) param51Spinner.getValue());

			transceiver.setIntParameter(56, (Integer) param56Spinner.getValue());
			transceiver.setIntParameter(57, (Integer) param57Spinner.getValue());

			transceiver.setIntParameter(61, (Integer) param61Spinner.getValue());
			transceiver.setIntParameter(62, (Integer) param62Spinner.getValue());

			transceiver.setIntParameter(66, (Integer) param66Spinner.getValue());
			transceiver.setIntParameter(67, (Integer) param67Spinner.getValue());

			transceiver.setIntParameter(71, (Integer) param71Spinner.getValue());
			transceiver.setIntParameter(72, (Integer) param72Spinner.getValue());

			transceiver.setIntParameter(77, (Integer) param77Spinner.getValue());
			transceiver.setIntParameter(78, (Integer) param78Spinner.getValue());

			transceiver.setIntParameter(82, (Integer) param82Spinner.getValue());
			transceiver.setIntParameter(83, (Integer) param83Spinner.getValue());

			transceiver.setIntParameter(87, (Integer) param87Spinner.getValue());
			transceiver.setIntParameter(88, (Integer) param88Spinner.getValue());

			transceiver.setIntParameter(92, (Integer) param92Spinner.getValue());
			transceiver.setIntParameter(93, (Integer) param93Spinner.getValue());

			// Third parameter of each schedule slot. These spinner models must hold Double values,
			// or the cast throws and the remaining writes are skipped.
			transceiver.setParameter(37, ((Double) param37Spinner.getValue()).doubleValue());
			transceiver.setParameter(42, ((Double) param42Spinner.getValue()).doubleValue());
			transceiver.setParameter(47, ((Double) param47Spinner.getValue()).doubleValue());
			transceiver.setParameter(52, ((Double) param52Spinner.getValue()).doubleValue());
			transceiver.setParameter(58, ((Double) param58Spinner.getValue()).doubleValue());
			transceiver.setParameter(63, ((Double) param63Spinner.getValue()).doubleValue());
			transceiver.setParameter(68, ((Double) param68Spinner.getValue()).doubleValue());
			transceiver.setParameter(73, ((Double) param73Spinner.getValue()).doubleValue());
			transceiver.setParameter(79, ((Double) param79Spinner.getValue()).doubleValue());
			transceiver.setParameter(84, ((Double) param84Spinner.getValue()).doubleValue());
			transceiver.setParameter(89, ((Double) param89Spinner.getValue()).doubleValue());
			transceiver.setParameter(94, ((Double) param94Spinner.getValue()).doubleValue());
			transceiver.setParameter(20, ((Double) param20Spinner.getValue()).doubleValue());
			transceiver.setParameter(26, ((Double) param26Spinner.getValue()).doubleValue());
			transceiver.setParameter(27, ((Double) param27Spinner.getValue()).doubleValue());
			transceiver.setParameter(4, ((Double) offsetSpinnerA.getValue()).doubleValue());
			transceiver.setParameter(5, ((Double) offsetSpinnerB.getValue()).doubleValue());

			transceiver.setParameter(21, ((Double) param21Spinner.getValue()).doubleValue());
			transceiver.setParameter(22, ((Double) param22Spinner.getValue()).doubleValue());
			transceiver.setParameter(23, ((Double) param23Spinner.getValue()).doubleValue());
			transceiver.setParameter(24, ((Double) param24Spinner.getValue()).doubleValue());
			transceiver.setParameter(25, ((Double) param25Spinner.getValue()).doubleValue());
			transceiver.setParameter(28, ((Double) param28Spinner.getValue()).doubleValue());
			transceiver.setParameter(102, ((Double) param102Spinner.getValue()).doubleValue());
			transceiver.setParameter(125, ((Double) param125Spinner.getValue()).doubleValue());

			// Fifth parameter of each slot. The numbers step by five, except at 54 to 60 and 75 to
			// 81, where the masks at 55 and 76 push the numbering on by one.
			transceiver.setParameter(39, dayModeBox1.getSelectedIndex());
			transceiver.setParameter(44, dayModeBox2.getSelectedIndex());
			transceiver.setParameter(49, dayModeBox3.getSelectedIndex());
			transceiver.setParameter(54, dayModeBox4.getSelectedIndex());
			transceiver.setParameter(60, dayModeBox5.getSelectedIndex());
			transceiver.setParameter(65, dayModeBox6.getSelectedIndex());
			transceiver.setParameter(70, dayModeBox7.getSelectedIndex());
			transceiver.setParameter(75, dayModeBox8.getSelectedIndex());
			transceiver.setParameter(81, dayModeBox9.getSelectedIndex());
			transceiver.setParameter(86, dayModeBox10.getSelectedIndex());
			transceiver.setParameter(91, dayModeBox11.getSelectedIndex());
			transceiver.setParameter(96, dayModeBox12.getSelectedIndex());

			// Parameter 6 is one higher than the index. The first entry sends 1, and with nothing
			// selected (-1) the value sent is 0.
			transceiver.setParameter(6, modeBox.getSelectedIndex() + 1.0);
			transceiver.setParameter(135, param135Combo.getSelectedIndex());
			// Indices 0..3 are sent unchanged, index 4 sends 17 and index 5 sends 18, so 4..16 are
			// never sent. Any other index writes nothing.
			switch (param29Combo.getSelectedIndex()) {
			case 0:
			case 1:
			case 2:
			case 3:
				transceiver.setParameter(29, param29Combo.getSelectedIndex());
				break;
			case 4:
				transceiver.setIntParameter(29, 17);
				break;
			case 5:
				transceiver.setIntParameter(29, 18);
				break;
			}
			
			transceiver.setParameter(33, param33Combo.getSelectedIndex());
						
			transceiver.setParameter(106, param106Combo.getSelectedIndex());
			transceiver.setIntParameter(107, (Integer) param107Spinner.getValue());
			transceiver.setParameter(108, param108Combo.getSelectedIndex());
			transceiver.setParameter(109, param109Combo.getSelectedIndex());
			transceiver.setIntParameter(103, (Integer) param103Spinner.getValue());
			transceiver.setIntParameter(104, (Integer) param104Spinner.getValue());
			transceiver.setIntParameter(105, (Integer) param105Spinner.getValue());

			transceiver.setIntParameter(126, (Integer) param126Spinner.getValue());
			transceiver.setIntParameter(127, (Integer) param127Spinner.getValue());
			transceiver.setIntParameter(128, (Integer) param128Spinner.getValue());

			transceiver.setParameter(136, param136Combo.getSelectedIndex());
			// Three runs. 0..3 stay unchanged, 4..9 become 16..21 (+12), and 10..15 become 48..53
			// (+38). For example, index 4 gives 16 and index 10 gives 48. Values 4..15 and 22..47
			// are never sent, and any other index writes nothing.
			switch (param18Combo.getSelectedIndex()) {
			case 0:
			case 1:
			case 2:
			case 3:
				transceiver.setParameter(18, param18Combo.getSelectedIndex());
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				transceiver.setParameter(18, param18Combo.getSelectedIndex() + 12.0);
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				transceiver.setParameter(18, param18Combo.getSelectedIndex() + 38.0);
				break;

			}
			// Same target codes as parameter 18 but without 1..3. 0 stays 0, 1..6 become 16..21
			// (+15), and 7..12 become 48..53 (+41). For example, index 7 gives 48, the same code
			// as index 10 in the parameter 18 list.
			switch (param19Combo.getSelectedIndex()) {
			case 0:
				transceiver.setParameter(19, param19Combo.getSelectedIndex());
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				transceiver.setParameter(19, param19Combo.getSelectedIndex() + 15.0);
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				transceiver.setParameter(19, param19Combo.getSelectedIndex() + 41.0);
				break;
			}

			switch (enableBox2.getSelectedIndex()) {
			case 0:
				transceiver.setIntParameter(8, 0);
				break;
			case 1:
				transceiver.setIntParameter(8, 1);
				break;
			case 2:
				transceiver.setIntParameter(8, 255);
				break;
			}

			transceiver.setIntParameter(77, (Integer) param77Spinner.getValue());

			transceiver.setParameter(99, param99Combo.getSelectedIndex());
			transceiver.setParameter(100, param100Combo.getSelectedIndex());
			
			// Which further parameters are written depends on the application code, and the cases
			// fall into families. 0x600, 0x610 and 0x620 write 9, 31, 32 and 1030. 0x601, 0x611
			// and 0x621 write 110..112 and 2030 instead. These six codes also write the slot
			// combos, 98, 113, 129, 132..134, 146, 147 and 157. 0x602, 0x612 and 0x622 write 2,
			// 119, 120, 132, 133, 146, 147 and 152..155. 0x604, 0x614 and 0x624 write 2, the slot
			// combos, 110..113, 129, 134, 148, 149, 152..155, 157 and 2030. 0x605, 0x615, 0x625
			// and 0x635 write 2, 119, 120, 148, 149 and 152..155. Every 0x61x code additionally
			// writes 139.
			switch (transceiver.getApplication()) {
			case 0x600:
				// As with parameter 6, the value is the index plus one, so index 0 sends 1.
				transceiver.setIntParameter(9, param9Combo.getSelectedIndex() + 1);
				transceiver.setParameter(31, ((Double) param31Spinner.getValue()).doubleValue());
				transceiver.setParameter(32, ((Double) param32Spinner.getValue()).doubleValue());
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				// The spinner value is scaled by ten and truncated toward zero by the int cast. So
				// 2.5 gives 25, 2.55 also gives 25, and -0.05 gives 0. Only whole tenths survive
				// the conversion.
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				// The 0x600 family takes 1030 from param1030Spinner. The 0x601 and 0x604 families
				// write 2030 from param2030Spinner instead.
				transceiver.setParameter(1030, ((Double) param1030Spinner.getValue()).doubleValue());
				break;
			case 0x601:
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			case 0x602:
				// Parameter 2: 0 stays 0 and 1..12 become 20..31 (+19). For example, index 1 gives
				// 20 and index 12 gives 31. Values 1..19 are never sent, and index 13 or higher
				// writes nothing.
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				// Inputs 3 and 4 use the same index-to-code mapping as input 1, written to 119 and
				// 120.
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Unlike 0x602, this family writes the slot combos and 110..112 but not 119, 120, 132,
			// 133, 146 or 147.
			case 0x604:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			// This family writes no slot combo and neither 113 nor 129. Parameters 2, 119, 120,
			// 148, 149 and 152..155 are its only extras.
			case 0x605:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Same writes as 0x600, plus parameter 139.
			case 0x610:
				transceiver.setIntParameter(9, param9Combo.getSelectedIndex() + 1);
				transceiver.setParameter(31, ((Double) param31Spinner.getValue()).doubleValue());
				transceiver.setParameter(32, ((Double) param32Spinner.getValue()).doubleValue());
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setParameter(139, ((Double) param139Spinner.getValue()).doubleValue());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(1030, ((Double) param1030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x601, plus parameter 139.
			case 0x611:
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setParameter(139, ((Double) param139Spinner.getValue()).doubleValue());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x602, plus parameter 139.
			case 0x612:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(139, ((Double) param139Spinner.getValue()).doubleValue());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Same writes as 0x604, plus parameter 139.
			case 0x614:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setParameter(139, ((Double) param139Spinner.getValue()).doubleValue());
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x605, plus parameter 139.
			case 0x615:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(139, ((Double) param139Spinner.getValue()).doubleValue());
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Same writes as 0x600, without parameter 139.
			case 0x620:
				transceiver.setIntParameter(9, param9Combo.getSelectedIndex() + 1);
				transceiver.setParameter(31, ((Double) param31Spinner.getValue()).doubleValue());
				transceiver.setParameter(32, ((Double) param32Spinner.getValue()).doubleValue());
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(1030, ((Double) param1030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x601, without parameter 139.
			case 0x621:
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x602.
			case 0x622:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(132, param132Combo.getSelectedIndex());
				transceiver.setParameter(133, param133Combo.getSelectedIndex());
				transceiver.setIntParameter(146, (Integer) param146Spinner.getValue());
				transceiver.setIntParameter(147, (Integer) param147Spinner.getValue());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Same writes as 0x604.
			case 0x624:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				transceiver.setParameter(38, param38Combo.getSelectedIndex());
				transceiver.setParameter(43, param43Combo.getSelectedIndex());
				transceiver.setParameter(48, param48Combo.getSelectedIndex());
				transceiver.setParameter(53, param53Combo.getSelectedIndex());
				transceiver.setParameter(59, param59Combo.getSelectedIndex());
				transceiver.setParameter(64, param64Combo.getSelectedIndex());
				transceiver.setParameter(69, param69Combo.getSelectedIndex());
				transceiver.setParameter(74, param74Combo.getSelectedIndex());
				transceiver.setParameter(80, param80Combo.getSelectedIndex());
				transceiver.setParameter(85, param85Combo.getSelectedIndex());
				transceiver.setParameter(90, param90Combo.getSelectedIndex());
				transceiver.setParameter(95, param95Combo.getSelectedIndex());
				transceiver.setParameter(98, param98Combo.getSelectedIndex());
				transceiver.setParameter(110, param110Combo.getSelectedIndex() + 1);
				transceiver.setIntParameter(111, (Integer) param111Spinner.getValue());
				transceiver.setIntParameter(112, (Integer) param112Spinner.getValue());
				transceiver.setIntParameter(113, (int) (((Double) param113Spinner.getValue()).doubleValue() * 10));
				transceiver.setIntParameter(129, (Integer) param129Spinner.getValue());
				transceiver.setParameter(134, param134Combo.getSelectedIndex());
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				transceiver.setIntParameter(157, (Integer) param157Spinner.getValue());
				transceiver.setParameter(2030, ((Double) param2030Spinner.getValue()).doubleValue());
				break;
			// Same writes as 0x605.
			case 0x625:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			// Same writes as 0x605.
			case 0x635:
				switch (param2Combo.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(2, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					transceiver.setParameter(2, param2Combo.getSelectedIndex() + 19.0);
					break;
				}
				switch (input3TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(119, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(119, input3TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				switch (input4TypeBox.getSelectedIndex()) {
				case 0:
					transceiver.setParameter(120, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					transceiver.setParameter(120, input4TypeBox.getSelectedIndex() + 33.0);
					break;
				}
				transceiver.setParameter(148, param148Combo.getSelectedIndex());
				transceiver.setParameter(149, param149Combo.getSelectedIndex());
				transceiver.setIntParameter(152, (Integer) param152Spinner.getValue());
				transceiver.setIntParameter(153, (Integer) param153Spinner.getValue());
				transceiver.setIntParameter(154, (Integer) param154Spinner.getValue());
				transceiver.setIntParameter(155, (Integer) param155Spinner.getValue());
				break;
			
			}
		}
		// Returns the reference that was written to, or null when no transceiver is set.
		return transceiver;
	}

	// The argument is ignored: the listed controls are always disabled.
	private void disableControls(boolean test){
		input3Label.setEnabled(false);
		input3TypeBox.setEnabled(false);
		input4Label.setEnabled(false);
		input4TypeBox.setEnabled(false);
		
		// Only the label and combo of each of the twelve rows are disabled here. The temperature
		// spinners beside them stay enabled.
		rowLabel1.setEnabled(false);
		param38Combo.setEnabled(false);
		rowLabel2.setEnabled(false);
		param43Combo.setEnabled(false);
		rowLabel3.setEnabled(false);
		param48Combo.setEnabled(false);
		rowLabel4.setEnabled(false);
		param53Combo.setEnabled(false);
		rowLabel5.setEnabled(false);
		param59Combo.setEnabled(false);
		rowLabel6.setEnabled(false);
		param64Combo.setEnabled(false);
		rowLabel7.setEnabled(false);
		param69Combo.setEnabled(false);
		rowLabel8.setEnabled(false);
		param74Combo.setEnabled(false);
		rowLabel9.setEnabled(false);
		param80Combo.setEnabled(false);
		rowLabel10.setEnabled(false);
		param85Combo.setEnabled(false);
		rowLabel11.setEnabled(false);
		param90Combo.setEnabled(false);
		rowLabel12.setEnabled(false);
		param95Combo.setEnabled(false);
		
		param146Label.setEnabled(false);
		param146Spinner.setEnabled(false);
		param147Label.setEnabled(false);
		param147Spinner.setEnabled(false);
		
		param2Label.setEnabled(false);
		param2Combo.setEnabled(false);
		param152Label.setEnabled(false);
		param152Spinner.setEnabled(false);
		param153Label.setEnabled(false);
		param153Spinner.setEnabled(false);
		param154Label.setEnabled(false);
		param154Spinner.setEnabled(false);
		param155Label.setEnabled(false);
		param155Spinner.setEnabled(false);
		
		param132Label.setEnabled(false);
		param132Combo.setEnabled(false);
		// These eight controls were already disabled a few lines above, and setEnabled(false) on a
		// disabled component leaves it unchanged.
		param2Label.setEnabled(false);
		param2Combo.setEnabled(false);
		param152Label.setEnabled(false);
		param152Spinner.setEnabled(false);
		param153Label.setEnabled(false);
		param153Spinner.setEnabled(false);
		param154Label.setEnabled(false);
		param154Spinner.setEnabled(false);
		param155Label.setEnabled(false);
		param155Spinner.setEnabled(false);
		
		param133Label.setEnabled(false);
		param133Combo.setEnabled(false);
		
		param98Label.setEnabled(false);
		param98Combo.setEnabled(false);
		
		param99Label.setEnabled(false);
		param99Combo.setEnabled(false);
		
		param113Label.setEnabled(false);
		param113Spinner.setEnabled(false);
		
		param129Label.setEnabled(false);
		param129Spinner.setEnabled(false);
		
		param148Label.setEnabled(false);
		param148Combo.setEnabled(false);
		
		param149Label.setEnabled(false);
		param149Combo.setEnabled(false);
		
		param9Label.setEnabled(false);
		param9Combo.setEnabled(false);
		
		param1030Label.setEnabled(false);
		param1030Spinner.setEnabled(false);
		param31Label.setEnabled(false);
		param31Spinner.setEnabled(false);
		param32Label.setEnabled(false);
		param32Spinner.setEnabled(false);
		param2030Label.setEnabled(false);
		param2030Spinner.setEnabled(false);
		
		param110Label.setEnabled(false);
		param110Combo.setEnabled(false);
		
		param111Label.setEnabled(false);
		param111Spinner.setEnabled(false);
		param112Label.setEnabled(false);
		param112Spinner.setEnabled(false);
		
		param134Label.setEnabled(false);
		param134Combo.setEnabled(false);
		param157Label.setEnabled(false);
		param157Spinner.setEnabled(false);
		
		param139Label.setEnabled(false);
		param139Spinner.setEnabled(false);
		
	}
	
	// Converts the temperature spinners back to Celsius ranges and shows the first set of unit labels.
	private void switchToCelsius(){
		// Requires transceiver and every spinner and label used below to be non-null, and each
		// spinner to currently hold a Double in Fahrenheit, or the cast fails. Calling this twice
		// in a row converts the values a second time.
		this.transceiver.setFahrenheit(false);
		// The whole model is replaced, not just the value, because the bounds change with the
		// unit. The SpinnerNumberModel constructor throws IllegalArgumentException if the
		// converted value lies outside 0.0–50.0. In that case the later spinners stay unconverted
		// while transceiver already reports Celsius. Listeners registered on the old model are not
		// carried over to the new one.
		this.param37Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param37Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param42Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param42Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param47Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param47Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param52Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param52Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param58Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param58Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param63Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param63Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param68Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param68Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param73Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param73Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param79Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param79Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param84Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param84Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param89Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param89Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param94Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param94Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		this.param20Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param20Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		// Narrower bound for this spinner: 59 °F converts to (59 − 32) × 5 / 9 = 15 °C.
		this.param26Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param26Spinner.getValue()).doubleValue()), 0.0, 15.0, 0.1));
		this.param27Spinner.setModel(new SpinnerNumberModel(BitUtil.toCelsiusPrecise(((Double) this.param27Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		// Turns on the Celsius label set (1–29) and turns off the Fahrenheit set (30–58). This is
		// the mirror of the block in switchToFahrenheit.
		this.infoLabel1.setVisible(true);
		this.infoLabel2.setVisible(true);
		this.infoLabel3.setVisible(true);
		this.infoLabel4.setVisible(true);
		this.infoLabel5.setVisible(true);
		this.infoLabel6.setVisible(true);
		this.infoLabel7.setVisible(true);
		this.infoLabel8.setVisible(true);
		this.infoLabel9.setVisible(true);
		this.infoLabel10.setVisible(true);
		this.infoLabel11.setVisible(true);
		this.infoLabel12.setVisible(true);
		this.infoLabel13.setVisible(true);
		this.infoLabel14.setVisible(true);
		this.infoLabel15.setVisible(true);
		this.infoLabel16.setVisible(true);
		this.infoLabel17.setVisible(true);
		this.infoLabel18.setVisible(true);
		this.infoLabel19.setVisible(true);
		this.infoLabel20.setVisible(true);
		this.infoLabel21.setVisible(true);
		this.infoLabel22.setVisible(true);
		this.infoLabel23.setVisible(true);
		this.infoLabel24.setVisible(true);
		this.infoLabel25.setVisible(true);
		this.infoLabel26.setVisible(true);
		this.infoLabel27.setVisible(true);
		this.infoLabel28.setVisible(true);
		this.infoLabel29.setVisible(true);
		this.infoLabel30.setVisible(false);
		this.infoLabel31.setVisible(false);
		this.infoLabel32.setVisible(false);
		this.infoLabel33.setVisible(false);
		this.infoLabel34.setVisible(false);
		this.infoLabel35.setVisible(false);
		this.infoLabel36.setVisible(false);
		this.infoLabel37.setVisible(false);
		this.infoLabel38.setVisible(false);
		this.infoLabel39.setVisible(false);
		this.infoLabel40.setVisible(false);
		this.infoLabel41.setVisible(false);
		this.infoLabel42.setVisible(false);
		this.infoLabel43.setVisible(false);
		this.infoLabel44.setVisible(false);
		this.infoLabel45.setVisible(false);
		this.infoLabel46.setVisible(false);
		this.infoLabel47.setVisible(false);
		this.infoLabel48.setVisible(false);
		this.infoLabel49.setVisible(false);
		this.infoLabel50.setVisible(false);
		this.infoLabel51.setVisible(false);
		this.infoLabel52.setVisible(false);
		this.infoLabel53.setVisible(false);
		this.infoLabel54.setVisible(false);
		this.infoLabel55.setVisible(false);
		this.infoLabel56.setVisible(false);
		this.infoLabel57.setVisible(false);
		this.infoLabel58.setVisible(false);
	}
	
	// Converts the temperature spinners to Fahrenheit ranges and shows the second set of unit labels.
	private void switchToFahrenheit(){
		// Requires the same non-null fields as switchToCelsius, and each spinner to currently hold
		// a Double in Celsius. Running it twice converts the values twice and will likely throw
		// once a value exceeds 122.
		this.transceiver.setFahrenheit(true);
		// 50 °C converts to 50 × 9 / 5 + 32 = 122 °F and 0 °C to 32 °F, so any in-range Celsius
		// value lands within 32.0–122.0. A result even slightly past a bound, from floating-point
		// rounding, makes the constructor throw. The step stays 0.1, which in Fahrenheit is about
		// 0.056 °C per click.
		this.param37Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param37Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param42Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param42Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param47Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param47Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param52Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param52Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param58Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param58Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param63Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param63Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param68Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param68Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param73Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param73Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param79Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param79Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param84Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param84Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param89Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param89Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param94Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param94Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		this.param20Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param20Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		// 15 °C converts to 15 × 9 / 5 + 32 = 59 °F, the upper bound for this spinner.
		this.param26Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param26Spinner.getValue()).doubleValue()), 32.0, 59.0, 0.1));
		this.param27Spinner.setModel(new SpinnerNumberModel(BitUtil.toFahrenheitPrecise(((Double) this.param27Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		// Hides the Celsius label set (1–29) and shows the Fahrenheit set (30–58). Each label's
		// visibility is always the opposite of its setting in switchToCelsius.
		this.infoLabel1.setVisible(false);
		this.infoLabel2.setVisible(false);
		this.infoLabel3.setVisible(false);
		this.infoLabel4.setVisible(false);
		this.infoLabel5.setVisible(false);
		this.infoLabel6.setVisible(false);
		this.infoLabel7.setVisible(false);
		this.infoLabel8.setVisible(false);
		this.infoLabel9.setVisible(false);
		this.infoLabel10.setVisible(false);
		this.infoLabel11.setVisible(false);
		this.infoLabel12.setVisible(false);
		this.infoLabel13.setVisible(false);
		this.infoLabel14.setVisible(false);
		this.infoLabel15.setVisible(false);
		this.infoLabel16.setVisible(false);
		this.infoLabel17.setVisible(false);
		this.infoLabel18.setVisible(false);
		this.infoLabel19.setVisible(false);
		this.infoLabel20.setVisible(false);
		this.infoLabel21.setVisible(false);
		this.infoLabel22.setVisible(false);
		this.infoLabel23.setVisible(false);
		this.infoLabel24.setVisible(false);
		this.infoLabel25.setVisible(false);
		this.infoLabel26.setVisible(false);
		this.infoLabel27.setVisible(false);
		this.infoLabel28.setVisible(false);
		this.infoLabel29.setVisible(false);
		this.infoLabel30.setVisible(true);
		this.infoLabel31.setVisible(true);
		this.infoLabel32.setVisible(true);
		this.infoLabel33.setVisible(true);
		this.infoLabel34.setVisible(true);
		this.infoLabel35.setVisible(true);
		this.infoLabel36.setVisible(true);
		this.infoLabel37.setVisible(true);
		this.infoLabel38.setVisible(true);
		this.infoLabel39.setVisible(true);
		this.infoLabel40.setVisible(true);
		this.infoLabel41.setVisible(true);
		this.infoLabel42.setVisible(true);
		this.infoLabel43.setVisible(true);
		this.infoLabel44.setVisible(true);
		this.infoLabel45.setVisible(true);
		this.infoLabel46.setVisible(true);
		this.infoLabel47.setVisible(true);
		this.infoLabel48.setVisible(true);
		this.infoLabel49.setVisible(true);
		this.infoLabel50.setVisible(true);
		this.infoLabel51.setVisible(true);
		this.infoLabel52.setVisible(true);
		this.infoLabel53.setVisible(true);
		this.infoLabel54.setVisible(true);
		this.infoLabel55.setVisible(true);
		this.infoLabel56.setVisible(true);
		this.infoLabel57.setVisible(true);
		this.infoLabel58.setVisible(true);
	}
}
