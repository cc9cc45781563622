package com.lanveza.gui.settings2;
import com.lanveza.util.BitUtil;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Settings panel whose temperature spinners hold either Celsius or Fahrenheit values.
 * switchToCelsius and switchToFahrenheit convert them in place, so both methods must cover the
 * same spinners and the same label sets.
 */
@SuppressWarnings("serial")
public final class AirSettingsPanel extends JPanel{
	
	private JLabel input3Label;
	private JComboBox<String> input3TypeBox;
	private JLabel input4Label;
	private JComboBox<String> input4TypeBox;

	/**
	 * The twelve spinners from param37Spinner to param94Spinner, plus param130Spinner and
	 * param27Spinner, share the 0–50 °C / 32–122 °F range in both switch methods. A temperature
	 * spinner added to this panel has to be listed in both methods, or it keeps the old unit after
	 * a switch.
	 */
	private JSpinner param37Spinner;
	private JComboBox<String> param38Combo;
	private JSpinner param42Spinner;
	private JComboBox<String> param43Combo;
	private JSpinner param47Spinner;
	private JComboBox<String> param48Combo;
	private JSpinner param52Spinner;
	private JComboBox<String> param53Combo;
	private JSpinner param58Spinner;
	private JComboBox<String> param59Combo;
	private JSpinner param63Spinner;
	private JComboBox<String> param64Combo;
	private JSpinner param68Spinner;
	private JComboBox<String> param69Combo;
	private JSpinner param73Spinner;
	private JComboBox<String> param74Combo;
	private JSpinner param79Spinner;
	private JComboBox<String> param80Combo;
	private JSpinner param84Spinner;
	private JComboBox<String> param85Combo;
	private JSpinner param89Spinner;
	private JComboBox<String> param90Combo;
	private JSpinner param94Spinner;
	private JComboBox<String> param95Combo;

	private JLabel rowLabel1;
	private JLabel rowLabel2;
	private JLabel rowLabel3;
	private JLabel rowLabel4;
	private JLabel rowLabel5;
	private JLabel rowLabel6;
	private JLabel rowLabel7;
	private JLabel rowLabel8;
	private JLabel rowLabel9;
	private JLabel rowLabel10;
	private JLabel rowLabel11;
	private JLabel rowLabel12;
	
	private JSpinner param130Spinner;
	
	/**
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
	 * param26Spinner has a narrower range than the other temperature spinners: 0–15 °C, which is
	 * 32–59 °F.
	 */
	private JSpinner param26Spinner;
	private JSpinner param27Spinner;
	
	private JSpinner param146Spinner;
	private JSpinner param147Spinner;
	
	private JLabel paramLabel1;
	private JLabel paramLabel2;
	
	private JComboBox<String> param132Combo;
	
	private JComboBox<String> param133Combo;
	
	private JComboBox<String> param148Combo;
	
	private JLabel paramLabel3;
	private JLabel paramLabel4;
	private JLabel paramLabel5;
	private JLabel paramLabel6;
	private JLabel paramLabel7;
	private JLabel paramLabel8;
	private JLabel paramLabel9;
	private JLabel paramLabel10;
	
	private JComboBox<String> param2Combo;
	private JSpinner param152Spinner;
	private JSpinner param153Spinner;
	private JSpinner param154Spinner;
	private JSpinner param155Spinner;
	
	private JComboBox<String> param149Combo;
	private JLabel paramLabel11;
	private JComboBox<String> param9Combo;
	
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
	
	private JLabel paramLabel12;
	private JLabel paramLabel13;
	private JLabel paramLabel14;
	private JLabel paramLabel15;
	private JLabel paramLabel16;
	private JLabel paramLabel17;
	private JLabel paramLabel18;
	private JLabel paramLabel19;
	private JLabel paramLabel20;
	private JLabel paramLabel21;
	private JLabel paramLabel22;
	private JLabel paramLabel23;
	private JLabel paramLabel24;
	
	private JSpinner param139Spinner;
	private JLabel paramLabel25;
	
	/**
	 * Carries the unit flag. Both switch methods set it before converting any spinner, so it
	 * already reports the new unit while the conversion runs.
	 */
	private com.lanveza.enocean.TKO.TkoJoyDevice transceiver;
	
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
		
		paramLabel1.setEnabled(false);
		param146Spinner.setEnabled(false);
		paramLabel2.setEnabled(false);
		param147Spinner.setEnabled(false);
		
		paramLabel3.setEnabled(false);
		param2Combo.setEnabled(false);
		paramLabel4.setEnabled(false);
		param152Spinner.setEnabled(false);
		paramLabel5.setEnabled(false);
		param153Spinner.setEnabled(false);
		paramLabel6.setEnabled(false);
		param154Spinner.setEnabled(false);
		paramLabel7.setEnabled(false);
		param155Spinner.setEnabled(false);
		
		paramLabel8.setEnabled(false);
		param132Combo.setEnabled(false);
		// These eight controls were already disabled a few lines above, and setEnabled(false) on a
		// disabled component leaves it unchanged.
		paramLabel3.setEnabled(false);
		param2Combo.setEnabled(false);
		paramLabel4.setEnabled(false);
		param152Spinner.setEnabled(false);
		paramLabel5.setEnabled(false);
		param153Spinner.setEnabled(false);
		paramLabel6.setEnabled(false);
		param154Spinner.setEnabled(false);
		paramLabel7.setEnabled(false);
		param155Spinner.setEnabled(false);
		
		paramLabel9.setEnabled(false);
		param133Combo.setEnabled(false);
		
		paramLabel17.setEnabled(false);
		param98Combo.setEnabled(false);
		
		paramLabel21.setEnabled(false);
		param113Spinner.setEnabled(false);
		
		paramLabel22.setEnabled(false);
		param129Spinner.setEnabled(false);
		
		paramLabel10.setEnabled(false);
		param148Combo.setEnabled(false);
		
		paramLabel11.setEnabled(false);
		param149Combo.setEnabled(false);
		
		paramLabel12.setEnabled(false);
		param9Combo.setEnabled(false);
		
		paramLabel13.setEnabled(false);
		param1030Spinner.setEnabled(false);
		paramLabel14.setEnabled(false);
		param31Spinner.setEnabled(false);
		paramLabel15.setEnabled(false);
		param32Spinner.setEnabled(false);
		paramLabel16.setEnabled(false);
		param2030Spinner.setEnabled(false);
		
		paramLabel18.setEnabled(false);
		param110Combo.setEnabled(false);
		
		paramLabel19.setEnabled(false);
		param111Spinner.setEnabled(false);
		paramLabel20.setEnabled(false);
		param112Spinner.setEnabled(false);
		
		paramLabel23.setEnabled(false);
		param134Combo.setEnabled(false);
		paramLabel24.setEnabled(false);
		param157Spinner.setEnabled(false);
		
		paramLabel25.setEnabled(false);
		param139Spinner.setEnabled(false);
		
	}
	
	// Converts the temperature spinners back to Celsius ranges and shows the first set of unit labels.
	static void switchToCelsius(AirSettingsPanel panel){
		// Requires transceiver and every spinner and label used below to be non-null, and each
		// spinner to currently hold a Double in Fahrenheit, or the cast fails. Calling this twice
		// in a row converts the values a second time.
		panel.transceiver.setFahrenheit(false);
		// The whole model is replaced, not just the value, because the bounds change with the
		// unit. The SpinnerNumberModel constructor throws IllegalArgumentException if the
		// converted value lies outside 0.0–50.0. In that case the later spinners stay unconverted
		// while transceiver already reports Celsius. Listeners registered on the old model are not
		// carried over to the new one.
		panel.param37Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param37Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param42Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param42Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param47Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param47Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param52Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param52Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param58Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param58Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param63Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param63Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param68Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param68Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param73Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param73Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param79Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param79Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param84Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param84Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param89Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param89Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param94Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param94Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		panel.param130Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param130Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		// Narrower bound for this spinner: 59 °F converts to (59 − 32) × 5 / 9 = 15 °C.
		panel.param26Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param26Spinner.getValue()).doubleValue()), 0.0, 15.0, 0.1));
		panel.param27Spinner.setModel(new SpinnerNumberModel(BitUtil.fahrenheitToCelsius(((Double) panel.param27Spinner.getValue()).doubleValue()), 0.0, 50.0, 0.1));
		// Turns on the Celsius label set (1–29) and turns off the Fahrenheit set (30–58). This is
		// the mirror of the block in switchToFahrenheit.
		panel.infoLabel1.setVisible(true);
		panel.infoLabel2.setVisible(true);
		panel.infoLabel3.setVisible(true);
		panel.infoLabel4.setVisible(true);
		panel.infoLabel5.setVisible(true);
		panel.infoLabel6.setVisible(true);
		panel.infoLabel7.setVisible(true);
		panel.infoLabel8.setVisible(true);
		panel.infoLabel9.setVisible(true);
		panel.infoLabel10.setVisible(true);
		panel.infoLabel11.setVisible(true);
		panel.infoLabel12.setVisible(true);
		panel.infoLabel13.setVisible(true);
		panel.infoLabel14.setVisible(true);
		panel.infoLabel15.setVisible(true);
		panel.infoLabel16.setVisible(true);
		panel.infoLabel17.setVisible(true);
		panel.infoLabel18.setVisible(true);
		panel.infoLabel19.setVisible(true);
		panel.infoLabel20.setVisible(true);
		panel.infoLabel21.setVisible(true);
		panel.infoLabel22.setVisible(true);
		panel.infoLabel23.setVisible(true);
		panel.infoLabel24.setVisible(true);
		panel.infoLabel25.setVisible(true);
		panel.infoLabel26.setVisible(true);
		panel.infoLabel27.setVisible(true);
		panel.infoLabel28.setVisible(true);
		panel.infoLabel29.setVisible(true);
		panel.infoLabel30.setVisible(false);
		panel.infoLabel31.setVisible(false);
		panel.infoLabel32.setVisible(false);
		panel.infoLabel33.setVisible(false);
		panel.infoLabel34.setVisible(false);
		panel.infoLabel35.setVisible(false);
		panel.infoLabel36.setVisible(false);
		panel.infoLabel37.setVisible(false);
		panel.infoLabel38.setVisible(false);
		panel.infoLabel39.setVisible(false);
		panel.infoLabel40.setVisible(false);
		panel.infoLabel41.setVisible(false);
		panel.infoLabel42.setVisible(false);
		panel.infoLabel43.setVisible(false);
		panel.infoLabel44.setVisible(false);
		panel.infoLabel45.setVisible(false);
		panel.infoLabel46.setVisible(false);
		panel.infoLabel47.setVisible(false);
		panel.infoLabel48.setVisible(false);
		panel.infoLabel49.setVisible(false);
		panel.infoLabel50.setVisible(false);
		panel.infoLabel51.setVisible(false);
		panel.infoLabel52.setVisible(false);
		panel.infoLabel53.setVisible(false);
		panel.infoLabel54.setVisible(false);
		panel.infoLabel55.setVisible(false);
		panel.infoLabel56.setVisible(false);
		panel.infoLabel57.setVisible(false);
		panel.infoLabel58.setVisible(false);
	}
	
	// Converts the temperature spinners to Fahrenheit ranges and shows the second set of unit labels.
	static void switchToFahrenheit(AirSettingsPanel panel){
		// Requires the same non-null fields as switchToCelsius, and each spinner to currently hold
		// a Double in Celsius. Running it twice converts the values twice and will likely throw
		// once a value exceeds 122.
		panel.transceiver.setFahrenheit(true);
		// 50 °C converts to 50 × 9 / 5 + 32 = 122 °F and 0 °C to 32 °F, so any in-range Celsius
		// value lands within 32.0–122.0. A result even slightly past a bound, from floating-point
		// rounding, makes the constructor throw. The step stays 0.1, which in Fahrenheit is about
		// 0.056 °C per click.
		panel.param37Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param37Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param42Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param42Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param47Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param47Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param52Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param52Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param58Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param58Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param63Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param63Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param68Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param68Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param73Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param73Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param79Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param79Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param84Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param84Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param89Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param89Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param94Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param94Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		panel.param130Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param130Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		// 15 °C converts to 15 × 9 / 5 + 32 = 59 °F, the upper bound for this spinner.
		panel.param26Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param26Spinner.getValue()).doubleValue()), 32.0, 59.0, 0.1));
		panel.param27Spinner.setModel(new SpinnerNumberModel(BitUtil.celsiusToFahrenheit(((Double) panel.param27Spinner.getValue()).doubleValue()), 32.0, 122.0, 0.1));
		// Hides the Celsius label set (1–29) and shows the Fahrenheit set (30–58). Each label's
		// visibility is always the opposite of its setting in switchToCelsius.
		panel.infoLabel1.setVisible(false);
		panel.infoLabel2.setVisible(false);
		panel.infoLabel3.setVisible(false);
		panel.infoLabel4.setVisible(false);
		panel.infoLabel5.setVisible(false);
		panel.infoLabel6.setVisible(false);
		panel.infoLabel7.setVisible(false);
		panel.infoLabel8.setVisible(false);
		panel.infoLabel9.setVisible(false);
		panel.infoLabel10.setVisible(false);
		panel.infoLabel11.setVisible(false);
		panel.infoLabel12.setVisible(false);
		panel.infoLabel13.setVisible(false);
		panel.infoLabel14.setVisible(false);
		panel.infoLabel15.setVisible(false);
		panel.infoLabel16.setVisible(false);
		panel.infoLabel17.setVisible(false);
		panel.infoLabel18.setVisible(false);
		panel.infoLabel19.setVisible(false);
		panel.infoLabel20.setVisible(false);
		panel.infoLabel21.setVisible(false);
		panel.infoLabel22.setVisible(false);
		panel.infoLabel23.setVisible(false);
		panel.infoLabel24.setVisible(false);
		panel.infoLabel25.setVisible(false);
		panel.infoLabel26.setVisible(false);
		panel.infoLabel27.setVisible(false);
		panel.infoLabel28.setVisible(false);
		panel.infoLabel29.setVisible(false);
		panel.infoLabel30.setVisible(true);
		panel.infoLabel31.setVisible(true);
		panel.infoLabel32.setVisible(true);
		panel.infoLabel33.setVisible(true);
		panel.infoLabel34.setVisible(true);
		panel.infoLabel35.setVisible(true);
		panel.infoLabel36.setVisible(true);
		panel.infoLabel37.setVisible(true);
		panel.infoLabel38.setVisible(true);
		panel.infoLabel39.setVisible(true);
		panel.infoLabel40.setVisible(true);
		panel.infoLabel41.setVisible(true);
		panel.infoLabel42.setVisible(true);
		panel.infoLabel43.setVisible(true);
		panel.infoLabel44.setVisible(true);
		panel.infoLabel45.setVisible(true);
		panel.infoLabel46.setVisible(true);
		panel.infoLabel47.setVisible(true);
		panel.infoLabel48.setVisible(true);
		panel.infoLabel49.setVisible(true);
		panel.infoLabel50.setVisible(true);
		panel.infoLabel51.setVisible(true);
		panel.infoLabel52.setVisible(true);
		panel.infoLabel53.setVisible(true);
		panel.infoLabel54.setVisible(true);
		panel.infoLabel55.setVisible(true);
		panel.infoLabel56.setVisible(true);
		panel.infoLabel57.setVisible(true);
		panel.infoLabel58.setVisible(true);
	}
}
