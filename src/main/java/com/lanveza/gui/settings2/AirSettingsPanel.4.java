package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.util.BitUtil;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * User interface panel to adjust the configuration parameters of a device.
 */
public final class AirSettingsPanel extends JPanel {

	// User Interface Components
	private JComboBox<String> keyCombo1;
	/**
	 * Input-type lists. The index is not sent as is but turned into a code in four runs in
	 * buildConfig, so the entry order must match that mapping.
	 */
	private JComboBox<String> input1TypeBox;
	private JComboBox<String> input2TypeBox;
	private JComboBox<String> input3TypeBox;
	private JComboBox<String> input4TypeBox;
	private JComboBox<String> input5TypeBox;
	private JComboBox<String> input6TypeBox;
	private JComboBox<String> mainScreenCombo1;
	private JComboBox<String> mainScreenCombo2;
	private JComboBox<String> mainScreenCombo3;
	private JComboBox<String> mainScreenCombo4;
	private JComboBox<String> mainScreenCombo5;
	private JComboBox<String> mainScreenCombo6;
	private JComboBox<String> mainScreenCombo7;
	private JComboBox<String> alarmModeBox;
	private JComboBox<String> commonSettings1Combo;
	private JComboBox<String> commonSettings2Combo;
	private JSpinner commonSettings3Spinner;
	private JSpinner commonSettings4Spinner;
	/**
	 * Selected indices are mapped to fixed codes rather than sent as is: 0, 64, 255 for parameter
	 * 7 and 0, 1, 255 for parameter 8.
	 */
	private JComboBox<String> enableBox1;
	private JComboBox<String> enableBox2;
	private JComboBox<String> param97Combo;
	private JSpinner param35Spinner;	
	private JSpinner param36Spinner;
	private JSpinner param37Spinner;
	private JComboBox<String> param38Combo;
	/**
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
	 * Read as Double and written to parameters 4 and 5.
	 */
	private JSpinner offsetSpinnerA;
	private JSpinner offsetSpinnerB;
	private JComboBox<String> modeBox;
	private JSpinner param20Spinner;
	private JSpinner param21Spinner;
	private JSpinner param22Spinner;
	private JSpinner param23Spinner;
	private JSpinner param24Spinner;
	private JSpinner param25Spinner;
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
	private JComboBox<String> param130Combo;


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
			transceiver.setParameter(130, param130Combo.getSelectedIndex());
			transceiver.setParameter(131, param131Combo.getSelectedIndex());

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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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
				transceiver.setParameter(110, param110Combo.getSelectedIndex());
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

}
