package com.lanveza.gui.settings2;

import com.lanveza.gui.AirConfig;
import com.lanveza.renderer.ComboBoxRenderer;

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
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Settings form for the air controller, built entirely with absolute coordinates. Every visible
 * text comes from the shared language properties, except a few unit symbols such as "%", "K", "°C"
 * and "°F". JPanel is Serializable and no serialVersionUID is declared, so the serial warning is
 * suppressed.
 */
@SuppressWarnings("serial")
public final class AirSettingsPanel extends JPanel {
	/**
	 * Read once, when the class is initialized, and shared by every instance. Each label and combo
	 * entry copies its text at construction, so a panel that already exists keeps the texts it was
	 * built with.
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
	private JComboBox<String> keyCombo1;
	private JComboBox<String> input1TypeBox;
	private JComboBox<String> input2TypeBox;
	private JComboBox<String> input3TypeBox;
	private JComboBox<String> input4TypeBox;
	private JComboBox<String> input5TypeBox;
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
	private JComboBox<String> mainScreenCombo1;
	private JComboBox<String> mainScreenCombo2;
	private JComboBox<String> mainScreenCombo3;
	private JComboBox<String> mainScreenCombo4;
	private JComboBox<String> mainScreenCombo5;
	private JComboBox<String> mainScreenCombo6;
	private JComboBox<String> mainScreenCombo7;
	private JComboBox<String> alarmModeBox;
	private JLabel mainScreenLabel2;
	private JLabel mainScreenLabel3;
	private JLabel mainScreenLabel4;
	private JLabel mainScreenLabel5;
	private JLabel mainScreenLabel6;
	private JLabel mainScreenLabel7;
	private JLabel mainScreenLabel8;
	private JComboBox<String> commonSettings1Combo;
	private JComboBox<String> commonSettings2Combo;
	private JSpinner commonSettings3Spinner;
	private JSpinner commonSettings4Spinner;
	private JLabel commonSettings1Label;
	private JLabel commonSettings2Label;
	private JLabel commonSettings3Label;
	private JLabel commonSettings4Label;
	private JComboBox<String> enableBox1;
	private JComboBox<String> enableBox2;
	private JComboBox<String> param97Combo;
	private JLabel timeDate1Label;
	private JLabel timeDate2Label;
	private JLabel timeDate3Label;

	/**
	 * Spinner and combo numbers rise in steps of five from one period to the next: 35, 40, 45, 50
	 * for channel 1, 56, 61, 66, 71 for channel 2, and 77, 82, 87, 92 for channel 3. Within a
	 * period the order is hours, minutes, temperature, then the combo.
	 */
	private JSpinner param35Spinner;
	private JSpinner param36Spinner;
	private JSpinner param37Spinner;
	private JComboBox<String> param38Combo;
	/**
	 * dayModeBox1 to dayModeBox12 are the last row of each period tab, in order: channel 1 periods
	 * 1 to 4, then channel 2, then channel 3.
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
	 * Day checkboxes run Day0 = Monday to Day6 = Sunday in every group, going by the language keys
	 * they are built with. groupN belongs to the tab of time channel N.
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
	 * Captions for the period tabs. Each row reads the same language key in every channel and
	 * period, so only the field tells them apart.
	 */
	private JLabel timeChannel1Period1HoursLabel;
	private JLabel timeChannel1Period1MinutesLabel;
	private JLabel timeChannel1Period1TemperatureLabel;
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
		// This box takes only the first 12 entries of cb_116, while the other input boxes take 31.
		// A stored index of 12 or more has no entry here.
		for (int i = 0; i < 12; i++) {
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
	
}
