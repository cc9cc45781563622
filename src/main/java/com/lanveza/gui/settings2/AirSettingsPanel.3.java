package com.lanveza.gui.settings2;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Panel that shows the numbered parameters of one device. A field named paramN with a control
 * suffix shows parameter N, so param35Spinner holds parameter 35. loadJoy fills the controls and
 * decides which optional ones are enabled from the device's application code.
 */
public final class AirSettingsPanel extends JPanel {

    /**
     * The reference is taken once, when the class is initialized. A later call to
     * AirConfig.getLanguage that returns a different Properties object is not seen by this panel.
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * keyCombo1 shows parameter 115: codes 0..4 map to the same positions, and every other code
     * maps to position 5.
     */
    private javax.swing.JComboBox<String> keyCombo1;
    /**
     * The input boxes map to parameters as follows: 1 to 116, 2 to 118, 3 to 119, 4 to 120, 5 to
     * 121 and 6 to 123. All six need the same 31-entry list, because they share one code-to-entry
     * packing.
     */
    private javax.swing.JComboBox<String> input1TypeBox;
    private javax.swing.JComboBox<String> input2TypeBox;
    private javax.swing.JComboBox<String> input3TypeBox;
    private javax.swing.JComboBox<String> input4TypeBox;
    private javax.swing.JComboBox<String> input5TypeBox;
    /**
     * Inputs 3 and 4 are filled and enabled only for the families headed by 1538 and 1541 in
     * loadJoy.
     */
    private javax.swing.JLabel input3Label;
    private javax.swing.JLabel input4Label;
    private javax.swing.JComboBox<String> input6TypeBox;
    /**
     * mainScreenCombo1 to 6 show parameters 10 to 15. mainScreenCombo7 shows parameter 114, not
     * 16, because 16 belongs to commonSettings3Spinner.
     */
    private javax.swing.JComboBox<String> mainScreenCombo1;
    private javax.swing.JComboBox<String> mainScreenCombo2;
    private javax.swing.JComboBox<String> mainScreenCombo3;
    private javax.swing.JComboBox<String> mainScreenCombo4;
    private javax.swing.JComboBox<String> mainScreenCombo5;
    private javax.swing.JComboBox<String> mainScreenCombo6;
    private javax.swing.JComboBox<String> mainScreenCombo7;
    /**
     * alarmModeBox shows parameter 156 as a direct list position.
     */
    private javax.swing.JComboBox<String> alarmModeBox;
    /**
     * The four common settings show parameters 124, 3, 16 and 17, in that order.
     */
    private javax.swing.JComboBox<String> commonSettings1Combo;
    private javax.swing.JComboBox<String> commonSettings2Combo;
    private javax.swing.JSpinner commonSettings3Spinner;
    private javax.swing.JSpinner commonSettings4Spinner;
    /**
     * enableBox1 shows parameter 7 (codes 0, 64 and 255), and enableBox2 shows parameter 8 (codes
     * 0, 1 and 255).
     */
    private javax.swing.JComboBox<String> enableBox1;
    private javax.swing.JComboBox<String> enableBox2;
    private javax.swing.JComboBox<String> param97Combo;
    /**
     * The fields from here to dayModeBox12 form twelve rows of five. Row k covers parameters n to
     * n+4 for hour, minute, temperature, row combo and mode box. The first row starts at 35, and
     * the whole rows are five or six parameters apart.
     */
    private javax.swing.JSpinner param35Spinner;
    private javax.swing.JSpinner param36Spinner;
    private javax.swing.JSpinner param37Spinner;
    private javax.swing.JComboBox<String> param38Combo;
    /**
     * dayModeBox1 is the fifth field of row 1 and shows parameter 39. These boxes are numbered by
     * row, not by parameter.
     */
    private javax.swing.JComboBox<String> dayModeBox1;
    private javax.swing.JSpinner param40Spinner;
    private javax.swing.JSpinner param41Spinner;
    private javax.swing.JSpinner param42Spinner;
    private javax.swing.JComboBox<String> param43Combo;
    private javax.swing.JComboBox<String> dayModeBox2;
    private javax.swing.JSpinner param45Spinner;
    private javax.swing.JSpinner param46Spinner;
    private javax.swing.JSpinner param47Spinner;
    private javax.swing.JComboBox<String> param48Combo;
    private javax.swing.JComboBox<String> dayModeBox3;
    private javax.swing.JSpinner param50Spinner;
    private javax.swing.JSpinner param51Spinner;
    private javax.swing.JSpinner param52Spinner;
    private javax.swing.JComboBox<String> param53Combo;
    private javax.swing.JComboBox<String> dayModeBox4;
    /**
     * Row 5 starts at 56, because 55 is the weekday mask of the second group.
     */
    private javax.swing.JSpinner param56Spinner;
    private javax.swing.JSpinner param57Spinner;
    private javax.swing.JSpinner param58Spinner;
    private javax.swing.JComboBox<String> param59Combo;
    private javax.swing.JComboBox<String> dayModeBox5;
    private javax.swing.JSpinner param61Spinner;
    private javax.swing.JSpinner param62Spinner;
    private javax.swing.JSpinner param63Spinner;
    private javax.swing.JComboBox<String> param64Combo;
    private javax.swing.JComboBox<String> dayModeBox6;
    private javax.swing.JSpinner param66Spinner;
    private javax.swing.JSpinner param67Spinner;
    private javax.swing.JSpinner param68Spinner;
    private javax.swing.JComboBox<String> param69Combo;
    private javax.swing.JComboBox<String> dayModeBox7;
    private javax.swing.JSpinner param71Spinner;
    private javax.swing.JSpinner param72Spinner;
    private javax.swing.JSpinner param73Spinner;
    private javax.swing.JComboBox<String> param74Combo;
    private javax.swing.JComboBox<String> dayModeBox8;
    /**
     * Row 9 starts at 77, because 76 is the weekday mask of the third group.
     */
    private javax.swing.JSpinner param77Spinner;
    private javax.swing.JSpinner param78Spinner;
    private javax.swing.JSpinner param79Spinner;
    private javax.swing.JComboBox<String> param80Combo;
    private javax.swing.JComboBox<String> dayModeBox9;
    private javax.swing.JSpinner param82Spinner;
    private javax.swing.JSpinner param83Spinner;
    private javax.swing.JSpinner param84Spinner;
    private javax.swing.JComboBox<String> param85Combo;
    private javax.swing.JComboBox<String> dayModeBox10;
    private javax.swing.JSpinner param87Spinner;
    private javax.swing.JSpinner param88Spinner;
    private javax.swing.JSpinner param89Spinner;
    private javax.swing.JComboBox<String> param90Combo;
    private javax.swing.JComboBox<String> dayModeBox11;
    private javax.swing.JSpinner param92Spinner;
    private javax.swing.JSpinner param93Spinner;
    private javax.swing.JSpinner param94Spinner;
    private javax.swing.JComboBox<String> param95Combo;
    private javax.swing.JComboBox<String> dayModeBox12;
    /**
     * DayN reflects bit N of the group's mask: parameter 34 for group 1, 55 for group 2 and 76 for
     * group 3.
     */
    private javax.swing.JCheckBox group1Day0;
    private javax.swing.JCheckBox group1Day1;
    private javax.swing.JCheckBox group1Day2;
    private javax.swing.JCheckBox group1Day3;
    private javax.swing.JCheckBox group1Day4;
    private javax.swing.JCheckBox group1Day5;
    private javax.swing.JCheckBox group1Day6;
    private javax.swing.JCheckBox group2Day0;
    private javax.swing.JCheckBox group2Day1;
    private javax.swing.JCheckBox group2Day2;
    private javax.swing.JCheckBox group2Day3;
    private javax.swing.JCheckBox group2Day4;
    private javax.swing.JCheckBox group2Day5;
    private javax.swing.JCheckBox group2Day6;
    private javax.swing.JCheckBox group3Day0;
    private javax.swing.JCheckBox group3Day1;
    private javax.swing.JCheckBox group3Day2;
    private javax.swing.JCheckBox group3Day3;
    private javax.swing.JCheckBox group3Day4;
    private javax.swing.JCheckBox group3Day5;
    private javax.swing.JCheckBox group3Day6;
    /**
     * rowLabel N is enabled together with the combo of row N, and only for applications that use
     * the rows.
     */
    private javax.swing.JLabel rowLabel1;
    private javax.swing.JLabel rowLabel2;
    private javax.swing.JLabel rowLabel3;
    private javax.swing.JLabel rowLabel4;
    private javax.swing.JLabel rowLabel5;
    private javax.swing.JLabel rowLabel6;
    private javax.swing.JLabel rowLabel7;
    private javax.swing.JLabel rowLabel8;
    private javax.swing.JLabel rowLabel9;
    private javax.swing.JLabel rowLabel10;
    private javax.swing.JLabel rowLabel11;
    private javax.swing.JLabel rowLabel12;
    /**
     * offsetSpinnerA shows parameter 4 and offsetSpinnerB shows parameter 5. Both use −15..15
     * whether or not the device reports Fahrenheit.
     */
    private javax.swing.JSpinner offsetSpinnerA;
    private javax.swing.JSpinner offsetSpinnerB;
    /**
     * modeBox shows parameter 6, which is stored one-based.
     */
    private javax.swing.JComboBox<String> modeBox;
    /**
     * param20Spinner uses the same unit-dependent range as the row temperatures.
     */
    private javax.swing.JSpinner param20Spinner;
    /**
     * infoLabel1 to 29 are visible only when the device is not in Fahrenheit mode. Labels from 30
     * up are visible only in Fahrenheit mode.
     */
    private javax.swing.JLabel infoLabel1;
    private javax.swing.JLabel infoLabel2;
    private javax.swing.JLabel infoLabel3;
    private javax.swing.JLabel infoLabel4;
    private javax.swing.JLabel infoLabel5;
    private javax.swing.JLabel infoLabel6;
    private javax.swing.JLabel infoLabel7;
    private javax.swing.JLabel infoLabel8;
    private javax.swing.JLabel infoLabel9;
    private javax.swing.JLabel infoLabel10;
    private javax.swing.JLabel infoLabel11;
    private javax.swing.JLabel infoLabel12;
    private javax.swing.JLabel infoLabel13;
    private javax.swing.JLabel infoLabel14;
    private javax.swing.JLabel infoLabel15;
    private javax.swing.JLabel infoLabel16;
    private javax.swing.JLabel infoLabel17;
    private javax.swing.JLabel infoLabel18;
    private javax.swing.JLabel infoLabel19;
    private javax.swing.JLabel infoLabel20;
    private javax.swing.JLabel infoLabel21;
    private javax.swing.JLabel infoLabel22;
    private javax.swing.JLabel infoLabel23;
    private javax.swing.JLabel infoLabel24;
    private javax.swing.JLabel infoLabel25;
    private javax.swing.JLabel infoLabel26;
    private javax.swing.JLabel infoLabel27;
    private javax.swing.JLabel infoLabel28;
    private javax.swing.JLabel infoLabel29;
    private javax.swing.JLabel infoLabel30;
    private javax.swing.JLabel infoLabel31;
    private javax.swing.JLabel infoLabel32;
    private javax.swing.JLabel infoLabel33;
    private javax.swing.JLabel infoLabel34;
    private javax.swing.JLabel infoLabel35;
    private javax.swing.JLabel infoLabel36;
    private javax.swing.JLabel infoLabel37;
    private javax.swing.JLabel infoLabel38;
    private javax.swing.JLabel infoLabel39;
    private javax.swing.JLabel infoLabel40;
    private javax.swing.JLabel infoLabel41;
    private javax.swing.JLabel infoLabel42;
    private javax.swing.JLabel infoLabel43;
    private javax.swing.JLabel infoLabel44;
    private javax.swing.JLabel infoLabel45;
    private javax.swing.JLabel infoLabel46;
    private javax.swing.JLabel infoLabel47;
    private javax.swing.JLabel infoLabel48;
    private javax.swing.JLabel infoLabel49;
    private javax.swing.JLabel infoLabel50;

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
            param130Combo.setSelectedIndex((int)transceiver.getParameter(130));
            param131Combo.setSelectedIndex((int)transceiver.getParameter(131));
            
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

}
