package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.gui.AirConfig;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Final JPanel subclass that declares its component fields and the language table. No field is
 * initialized in this class, so each stays null until assigned; calling a method on one before
 * that throws a NullPointerException.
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
	 */
	private static Properties language = AirConfig.getLanguage();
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
	 * Twelve blocks, each of three spinners, one combo and one dayModeBox. The param numbers
	 * mostly step by 5 per block (35, 40, 45, 50), but the step is 6 after the fourth block (50 to
	 * 56) and after the eighth (71 to 77). A control's name cannot be computed from its block
	 * index with a fixed stride.
	 */
	private JSpinner param35Spinner;
	private JSpinner param36Spinner;
	private JSpinner param37Spinner;
	private JComboBox<String> param38Combo;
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
	 * Three groups of seven check boxes with suffixes Day0 to Day6. Indexing starts at 0, so the
	 * last box of a group is Day6, not Day7.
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
	private JPanel panel1;
	private JPanel panel2;
	private JLabel label1;
	private JLabel label2;
	private JLabel label3;
	private JSpinner offsetSpinnerA;
	private JSpinner offsetSpinnerB;
	private JComboBox<String> modeBox;
	private JSpinner param20Spinner;
	/**
	 * Fifty labels numbered 1 to 50 with no gaps. The separate label fields follow their own
	 * numbering, label1 to label75, split across several runs of declarations.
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
	private JLabel label68;
	private JLabel label69;
	private JLabel label70;
	private JLabel label71;
	private JLabel label72;
	private JLabel label73;
	private JLabel label74;
	private JLabel label75;
	/**
	 * Seven consecutive spinners, param21 to param27. They are declared apart from param20Spinner,
	 * and param135Combo follows them, so declaration order does not follow the param number.
	 */
	private JSpinner param21Spinner;
	private JSpinner param22Spinner;
	private JSpinner param23Spinner;
	private JSpinner param24Spinner;
	private JSpinner param25Spinner;
	private JSpinner param26Spinner;
	private JSpinner param27Spinner;
	private JComboBox<String> param135Combo;
	private JLabel label4;
	private JLabel label5;
	private JLabel label6;
	private JLabel label7;
	private JLabel label8;
	private JLabel label9;
	private JLabel label10;
	private JLabel label11;
	private JLabel label12;
	private JSpinner param28Spinner;
	private JComboBox<String> param29Combo;
	private JComboBox<String> param106Combo;
	private JComboBox<String> param33Combo;
	private JSpinner param107Spinner;
	private JComboBox<String> param108Combo;
	private JComboBox<String> param109Combo;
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
	private JLabel label13;
	private JLabel label14;
	private JLabel label15;
	private JLabel label16;
	private JLabel label17;
	private JLabel label18;
	private JLabel label19;
	private JLabel label20;
	private JLabel label21;
	private JLabel label22;
	private JLabel label23;
	private JLabel label24;
	private JLabel label25;
	private JLabel label26;
	private JLabel label27;
	private JLabel label28;
	private JLabel label29;
	private JLabel label30;
	private JLabel label31;
	private JComboBox<String> comboBox1;
	private JComboBox<String> comboBox2;
	private JComboBox<String> param132Combo;
	private JComboBox<String> param133Combo;
	private JComboBox<String> param148Combo;
	private JLabel label32;
	private JLabel label33;
	private JLabel label34;
	private JLabel label35;
	private JLabel label36;
	private JLabel label37;
	private JLabel label38;
	private JLabel label39;
	private JLabel label40;
	private JLabel label41;
	private JComboBox<String> param2Combo;
	private JSpinner param152Spinner;
	private JSpinner param153Spinner;
	private JSpinner param154Spinner;
	private JSpinner param155Spinner;
	private JComboBox<String> param149Combo;
	private JLabel label42;
	private JComboBox<String> param9Combo;
	/**
	 * param1030Spinner and param2030Spinner sit among spinners with two-digit numbers. Their names
	 * do not follow the numbering used by the neighbouring param31Spinner and param32Spinner.
	 */
	private JSpinner param1030Spinner;
	private JSpinner param31Spinner;
	private JSpinner param32Spinner;
	private JSpinner param2030Spinner;
	private JComboBox<String> param98Combo;
	private JComboBox<String> param110Combo;
	private JSpinner param111Spinner;
	private JLabel label43;
	private JSpinner param112Spinner;
	private JSpinner param113Spinner;
	private JSpinner param129Spinner;
	private JComboBox<String> param134Combo;
	private JSpinner param157Spinner;
	private JLabel label44;
	private JLabel label45;
	private JLabel label46;
	private JLabel label47;
	private JLabel label48;
	private JLabel label49;
	private JLabel label50;
	private JLabel label51;
	private JLabel label52;
	private JLabel label53;
	private JLabel label54;
	private JLabel label55;
	private JLabel label56;
	private JLabel label57;
	private JLabel label58;
	private JLabel label59;
	private JLabel label60;
	private JComboBox<String> param136Combo;
	private JLabel label61;
	private JComboBox<String> param18Combo;
	private JComboBox<String> param19Combo;
	private JLabel label62;
	private JLabel label63;
	private JSpinner param139Spinner;
	private JLabel label64;
	private JLabel label65;
	private TkoJoyDevice transceiver;
	private JComboBox<String> comboBox3;
	private JComboBox<String> comboBox4;
	private JLabel label66;
	private JLabel label67;
}
