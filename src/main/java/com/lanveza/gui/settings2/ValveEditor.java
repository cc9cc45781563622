/*
 * Builds a tabbed Swing editor for one device configuration object and copies values between its
 * controls and that object in both directions. The constructor lays out every panel once with
 * absolute positions, and buildTabs then shows the Basic tab, the tabs for the chosen application
 * and the Sensors tab. showDeviceList copies the device's settings into the controls, converting
 * temperatures when Fahrenheit is selected. initTabs commits pending spinner edits and writes the
 * controls back, converting temperatures to Celsius. The device is held in a static field shared
 * by every instance, and the updatingFromDevice flag keeps the listeners from treating that fill
 * as user input. Buttons send numbered commands to the device, and the service tab shows RSSI
 * readings or error reports taken from it.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.ErrorSensor;
import com.lanveza.enocean.RssiSensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own ActionListener and ItemListener. The device buttons and the first two PTM unit
 * combos report to actionPerformed, which tells them apart by action command. The combos and the
 * monitor check report to itemStateChanged, which tells them apart by comparing the event source
 * against the fields.
 */
public class ValveEditor
   implements ConfigTabsView, ActionListener, ItemListener
{
   // GUI resources
   private static Properties language = AirConfig.getLanguage();
 
   /**
    * Holds the learned sensors shown on the Sensors tab. Its scroll pane and drop support stay off
    * until showDeviceList sees a device whose EnOcean ID is not -1. initTabs saves the list back
    * in its current order.
    */
   private com.lanveza.gui.DeviceSensorListPanel sensorListPanel;
	private JScrollPane sensorScroll;
   /**
    * Fixed at 430 by 627 pixels in the constructor. buildTabs empties and refills it each time the
    * application changes, so the tab indices depend on the application shown.
    */
   private JTabbedPane tabs;
   // device details
   private static com.lanveza.enocean.TKO.SmartDeviceConfig device = null;

   private JButton downButton;
 	private JButton upButton;
 	private JButton onButton;
 	private JButton offButton;
 	private JButton identButton;
 	private JButton errorButton;
 	private JButton reduceButton;
 	private JButton rssiButton;
 	private JPasswordField key1Field;
 	private JPasswordField key2Field;
 	private JPasswordField key3Field;
 	private JTextField firmwareField;
 	private JTextField identValueField;
   /**
    * Read from the UI colour settings when each instance is created, and used only for the
    * read-only firmware field.
    */
   private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
   private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");
 	private JLabel key1Label;
 	private JLabel key3Label;
 	private JLabel key2Label;
 	private JLabel sensorsLearnedLabel;
 	
   private JPanel basicPanel;
   private JPanel heatingPanel;
   private JPanel sensorsPanel;
   private JPanel servicePanel;
   private JPanel radioPanel;
   private JPanel applicationPanel;
   private JPanel firmwarePanel;
   private JPanel controlPanel;
   
   private JPanel heatingSettingsPanel;
   private JPanel heatingCorrectionPanel;
   private JPanel heatingPowerOnPanel;
   private JPanel twilightPanel;
   private JPanel hcCorrectionPanel;
 	
  private JComboBox<String> applicationCombo;
  private JComboBox<String> controllerTypeCombo;
  private JComboBox<String> outputCombo;
  private JComboBox<String> heatingPowerOnCombo;
  
  private JComboBox<String> hOutputCombo;
  private JComboBox<String> hPowerOnCombo;
  private JComboBox<String> cOutputCombo;
  private JComboBox<String> cPowerOnCombo;
  private JComboBox<String> hcControllerTypeCombo;
  private JComboBox<String> hcPipesCombo;
  
  private JComboBox<String> lightOnConditionCombo;
  private JComboBox<String> lightOffConditionCombo;

  private JComboBox<String> co2OnConditionCombo;
  private JComboBox<String> co2OffConditionCombo;

  private JComboBox<String> tempOnConditionCombo;
  private JComboBox<String> tempOffConditionCombo;

  private JComboBox<String> humOnConditionCombo;
  private JComboBox<String> humOffConditionCombo;

  private JComboBox<String> windowOpenCombo;
  private JComboBox<String> windowCloseCombo;

  private JComboBox<String> sensorMissingCombo;
  private JCheckBox crcCheck;
  private JCheckBox transmitStatusCheck;
  private JCheckBox serviceTelegramCheck;
  private JCheckBox monitorSensorCheck;
  private JCheckBox activeNonComfortCheck;
 
  /**
   * The absolute-temperature spinners in these groups get new models from applyUnitRanges on every
   * unit change and before every fill. The remaining spinners keep the models built in the
   * constructor for the life of the instance.
   */
  private JSpinner heatingBasicSpinner,
  setpointOffsetSpinner,
  heatingPSpinner,
  heatingISpinner,
  heatingPwmCycleSpinner,
  standbySpinner,
  ecoSpinner,
  freezeProtectionSpinner,
  ptmOnSpinner,
  ptmOffSpinner;
  private JLabel missingSignalLabel,
   freezeProtLabel;
  private JSpinner twilightOnSpinner,
   twilightOffSpinner;
  private JLabel twilightOnLabel,
   twilightOffLabel;
  /**
   * Humidity on/off setpoint panel at the top of the humidity tab. The base setpoint panel and the
   * output/power-on panel are added to the same tab further down in the constructor.
   */
  private JPanel t4HumidityControlPanel;
  private JSpinner humidityOnSpinner,
   humidityOffSpinner;
  private JLabel onSetpointLabel,
   offSetpointLabel,
   baseSetpointLabel,
   spOffsetLabel;
  /**
   * The base setpoint combo stands for fixed levels and the offset combo for percentages. initTabs
   * and showDeviceList convert between indices and stored values for both.
   */
  private JComboBox<String> baseSetpointCombo,
   spOffsetCombo;
  private JPanel hSettingsPanel;
  private JSpinner hBasicSpinner;
  private JLabel hOutputLabel,
   hBasicSetpointLabel,
   hFreezeProtLabel;
  private JSpinner hMinLimitSpinner,
   hSetpointOffsetSpinner,
   hFreezeProtSpinner,
   hPSpinner,
   hISpinner,
   hPwmCycleSpinner;
  private JLabel hSetpointOffsetLabel,
   hMinLimitLabel,
   hPLabel,
   hILabel,
   hPwmCycleLabel;
  private JSpinner hEcoSpinner,
   hStandbySpinner;
  private JLabel hEcoLabel,
   hStandbyLabel;
  private JPanel hPowerOnPanel;
  private JSpinner hMaxLimitSpinner;
  private JLabel hMaxLimitLabel;
  private JPanel coolingTabPanel;
  private JPanel settingsTabPanel;
  private JPanel specialTabPanel;
  private JPanel cSettingsPanel;
  private JSpinner cBasicSpinner;
  private JLabel cOutputLabel,
   cBasicSetpointLabel;
  private JSpinner cMinLimitSpinner,
   cSetpointOffsetSpinner,
   cPSpinner,
   cISpinner,
   cPwmCycleSpinner;
  private JLabel cSetpointOffsetLabel,
   cMinLimitLabel,
   cPLabel,
   cILabel,
   cPwmCycleLabel;
  private JSpinner cMaxLimitSpinner;
  private JLabel cMaxLimitLabel;
  private JPanel cCorrectionPanel;
  private JSpinner cEcoSpinner,
   cStandbySpinner;
  private JLabel cEcoLabel,
   cStandbyLabel;
  private JPanel cPowerOnPanel;
  private JPanel hcSettingsPanel;
  private JLabel hcControllerTypeLabel,
   hcPipesLabel;
  private JPanel hCorrectionPanel;
  private JPanel conditionPanel;
  private JPanel temperaturePanel;
  private JSpinner tempOnSpinner,
   tempOffSpinner;
  private JLabel tempOnLabel,
   tempOffLabel;
  private JPanel lightPanel;
  private JSpinner lightOnSpinner,
   lightOffSpinner;
  private JLabel lightOnLabel,
   lightOffLabel;
  private JPanel co2Panel;
  private JSpinner co2OnSpinner,
   co2OffSpinner;
  private JLabel co2OnLabel,
   co2OffLabel;
  private JPanel humidityPanel;
  private JSpinner humOnSpinner,
   humOffSpinner;
  private JLabel humOnLabel,
   humOffLabel;
  private JPanel windowPanel;
  private JLabel windowOnLabel,
   windowOffLabel;
  private JPanel lightingTabPanel;
  private JPanel humistatTabPanel;
  private JPanel heatingTabPanel;
  private JPanel delaysTabPanel;
  private JPanel serviceTabPanel;
  /**
   * Heating/cooling counterpart of activeNonComfortCheck, stored through the A5 setter rather than
   * the A12 one.
   */
  private JCheckBox hcActiveNonComfortCheck;
  private JPanel type6PowerOnPanel;
  private JComboBox<String> type6PowerOnCombo;
  /**
   * True while the temperature spinners hold Fahrenheit values. applyFormat sets it.
   * itemStateChanged compares it with tempFormatCombo, so each unit change converts only once, and
   * showDeviceList reads it to choose the conversion.
   */
  private boolean fahrenheit = false;
  /**
   * Index 0 means Celsius and index 1 Fahrenheit, as itemStateChanged and initTabs read it.
   */
  private JComboBox<String> tempFormatCombo;
  
  private JLabel basicUnitLabel;
  private JLabel ecoKelvinLabel;
  private JLabel standbyKelvinLabel;
  private JLabel twilightOnLuxLabel;
  private JLabel twilightOffLuxLabel;
  private JLabel onPercentLabel;
  private JLabel offPercentLabel;
  private JLabel hBasicUnitLabel;
  private JLabel hOffsetUnitLabel;
  private JLabel hcChangeOverUnitLabel;
  private JLabel hMinPercentLabel;
  private JLabel hMaxPercentLabel;
  private JLabel hPUnitLabel;
  private JLabel hIMinLabel;
  private JLabel hPwmMinLabel;
  private JLabel hStandbyKelvinLabel;
  private JLabel hEcoKelvinLabel;
  private JLabel cBasicUnitLabel;
  private JLabel cOffsetUnitLabel;
  private JLabel cMinPercentLabel;
  private JLabel cMaxPercentLabel;
  private JLabel cPUnitLabel;
  private JLabel cIMinLabel;
  private JLabel cPwmMinLabel;
  private JLabel cEcoKelvinLabel;
  private JLabel cStandbyKelvinLabel;

	private JLabel offsetUnitLabel;

	private JLabel freezeUnitLabel;

	private JLabel pUnitLabel;

	private JLabel tempOnUnitLabel;

	private JLabel tempOffUnitLabel;

	private JLabel hFreezeUnitLabel;

	private JLabel lightOffLuxLabel;

	private JLabel lightOnLuxLabel;

	private JLabel co2OffPpmLabel;

	private JLabel co2OnPpmLabel;

	private JLabel humOffPercentLabel;

	private JLabel humOnPercentLabel;

   private JScrollPane tableScroll;
   /**
    * Cached sensor table. showSensorTable sets this to null before each display, so the rows
    * always come from the current readings.
    */
   private JTable sensorTable = null;
 
   /**
    * Cached error table, cleared by showErrorTable the same way.
    */
   private JTable errorTable = null;
 
   private com.lanveza.gui.ArrayTableModel tableModel = null;
   private JPanel t4BaseSetpointPanel;
   private JPanel t3SettingsPanel;
   private JLabel t3OutputLabel;
   private JLabel t4OutputLabel;
   private JComboBox<String> t3OutputCombo;
   private JComboBox<String> t4OutputCombo;
   private JCheckBox pirCheck;
   private JLabel button0Label;
   private JPanel t3ButtonsPanel;
   private JComboBox<String> button0Combo;
   private JComboBox<String> button0SCombo;
   private JLabel button1Label;
   private JComboBox<String> button1Combo;
   private JComboBox<String> button1SCombo;
   /**
    * Change-over panel on the heating/cooling Settings tab. Its spinner holds an absolute
    * temperature and is converted with the others.
    */
   private JPanel hcChangeOverPanel;
   private JSpinner hcChangeOverSpinner;
   private JPanel ptmPanel;
   private JPanel reportPanel;
   private JPanel serviceControlPanel;
   /**
    * Lives on the PTM panel of the delays tab, not on the Basic tab. buildTabs shows it only for
    * lighting, but initTabs writes its state for every application.
    */
   private JCheckBox stairwayCheck;
   private JComboBox<String> t3PowerOnCombo;
   private JLabel t3PowerOnLabel;
   private JComboBox<String> t4PowerOnCombo;
   private JLabel t4PowerOnLabel;
   private JPanel t4HumidityPanel;
   /**
    * Sends the learn command. The sub mode it uses is the zero-based application index.
    */
   private JButton learnButton;
   /**
    * Eight unit combos: index 0 belongs to the PTM on delay and index 1 to the off delay. Java
    * cannot create an array of a generic type directly, so the array is made raw and cast, and the
    * unchecked warning is suppressed.
    */
   @SuppressWarnings("unchecked")
	private JComboBox<String>[] delayUnitCombos = (JComboBox<String>[])new JComboBox<?>[8];

   // Set while showDeviceList fills the controls, so that the
   // application combo's listener doesn't reset the device.
   private boolean updatingFromDevice = false;

   /**
    * Builds every panel up front, whether or not the starting application uses it, so buildTabs
    * only swaps finished panels in and out. Every panel uses a null layout, so each child needs
    * explicit bounds or it has zero size and does not show.
    */
   public ValveEditor()
   {
      // set up GUI components
      tabs = new JTabbedPane(SwingConstants.TOP);
      tabs.setBounds(5, 5, 430, 627);

      // build panels tab: Basic
      {
         // The Basic tab collects the application, radio, service, firmware and control panels.
         // These are placed top to bottom by their y bounds, not by the order they are built in.
         basicPanel = new JPanel();
         basicPanel.setLayout(null);

       	// Shared by the heating and cooling applications. buildTabs changes the settings border
       	// title for each and hides the freeze protection row for cooling.
       	heatingPanel = new JPanel();
       	heatingPanel.setLayout(null);

      	// Settings block at the top of heatingPanel. The correction and power-on panels below it
      	// start at y 395 and 544.
      	heatingSettingsPanel = new JPanel();
      	heatingSettingsPanel.setBounds(0, 4, 425, 386);
      	heatingPanel.add(heatingSettingsPanel);
      	heatingSettingsPanel.setLayout(null);

      	// Index 0 or 1 is stored as the A12 controller type. showDeviceList selects the device's
      	// stored value directly, so the stored value must be 0 or 1.
      	controllerTypeCombo = new JComboBox<String>();
      	controllerTypeCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_ControllerType.0"));
      	controllerTypeCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_ControllerType.1"));
      	{
      		// The default combo renderer is a JLabel, so this cast can centre the item text. The
      		// same block recurs for every combo below.
      		JLabel lbl = (JLabel) controllerTypeCombo.getRenderer();
      		lbl.setHorizontalAlignment(SwingConstants.CENTER);
      	}
      	controllerTypeCombo.setBounds(174, 25, 241, 25);
     		heatingSettingsPanel.add(controllerTypeCombo);

      	// Index 1 is written as an inverted output and index 0 as normal. showDeviceList maps the
      	// device flag back to the same indices.
      	outputCombo = new JComboBox<String>();
      	outputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_Output.0"));
      	outputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_Output.1"));
      	{
      		JLabel lbl = (JLabel) outputCombo.getRenderer();
      		lbl.setHorizontalAlignment(SwingConstants.CENTER);
      	}
      	outputCombo.setBounds(174, 61, 241, 25);
     		heatingSettingsPanel.add(outputCombo);

      	// Starts at 10 within 0 to 40. applyUnitRanges later replaces this model, so these bounds
      	// hold only until the first device is shown or the unit changes.
      	heatingBasicSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
      	heatingBasicSpinner.setBounds(341, 97, 50, 25);
      	heatingSettingsPanel.add(heatingBasicSpinner);

     		JLabel lbl_a12_ControllerType = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_ControllerType"));
     		lbl_a12_ControllerType.setHorizontalAlignment(SwingConstants.RIGHT);
     		lbl_a12_ControllerType.setBounds(10, 30, 154, 14);
     		heatingSettingsPanel.add(lbl_a12_ControllerType);

     		JLabel lbl_a12_Output = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Output"));
     		lbl_a12_Output.setHorizontalAlignment(SwingConstants.RIGHT);
     		lbl_a12_Output.setBounds(10, 66, 154, 14);
     		heatingSettingsPanel.add(lbl_a12_Output);

     		JLabel lbl_a12_BasicSetpoint = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_BasicSetpoint"));
     		lbl_a12_BasicSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
     		lbl_a12_BasicSetpoint.setBounds(0, 102, 330, 14);
     		heatingSettingsPanel.add(lbl_a12_BasicSetpoint);

     		// applyUnitRanges never touches this spinner, so its range stays 0 to 10 in both
     		// units. applyFormat does not convert its value.
     		setpointOffsetSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
     		setpointOffsetSpinner.setBounds(341, 133, 50, 25);
        heatingSettingsPanel.add(setpointOffsetSpinner);

        // The P value is handled as an absolute temperature. applyFormat, initTabs and
        // showDeviceList all convert it between units.
        heatingPSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
        heatingPSpinner.setBounds(341, 242, 50, 25);
        heatingSettingsPanel.add(heatingPSpinner);

        heatingISpinner = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
        heatingISpinner.setBounds(341, 278, 50, 25);
     		heatingSettingsPanel.add(heatingISpinner);

     		heatingPwmCycleSpinner = new JSpinner(new SpinnerNumberModel(20, 1, 99, 1));
     		heatingPwmCycleSpinner.setBounds(341, 350, 50, 25);
     		heatingSettingsPanel.add(heatingPwmCycleSpinner);

     		JLabel lbl_a12_SetpointOffset = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_SetpointOffset"));
     		lbl_a12_SetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
     		lbl_a12_SetpointOffset.setBounds(0, 138, 330, 14);
     		heatingSettingsPanel.add(lbl_a12_SetpointOffset);

     		JLabel pLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_P"));
     		pLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		pLabel.setBounds(0, 247, 330, 14);
     		heatingSettingsPanel.add(pLabel);

     		JLabel iLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_I"));
     		iLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		iLabel.setBounds(0, 283, 330, 14);
     		heatingSettingsPanel.add(iLabel);

     		JLabel lblPwmCycleTimer = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_PWMCycleTimer"));
     		lblPwmCycleTimer.setHorizontalAlignment(SwingConstants.RIGHT);
     		lblPwmCycleTimer.setBounds(0, 355, 330, 14);
     		heatingSettingsPanel.add(lblPwmCycleTimer);

     		// Shown only for the heating application. buildTabs hides it, with its label and unit,
     		// for cooling, but initTabs still stores its value for both.
     		freezeProtectionSpinner = new JSpinner(new SpinnerNumberModel(8, 0, 16, 1));
     		freezeProtectionSpinner.setBounds(341, 170, 50, 25);
     		heatingSettingsPanel.add(freezeProtectionSpinner);

     		freezeProtLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_FreezeProtection"));
     		freezeProtLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		freezeProtLabel.setBounds(0, 175, 330, 14);
     		heatingSettingsPanel.add(freezeProtLabel);

     		// The temperature unit labels are fields, not locals, because applyFormat rewrites
     		// their text between the Celsius and Fahrenheit signs.
     		offsetUnitLabel = new JLabel("\u00B0C");
     		offsetUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		offsetUnitLabel.setBounds(390, 133, 25, 25);
     		heatingSettingsPanel.add(offsetUnitLabel);

     		freezeUnitLabel = new JLabel("\u00B0C");
     		freezeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		freezeUnitLabel.setBounds(390, 170, 25, 25);
     		heatingSettingsPanel.add(freezeUnitLabel);

     		pUnitLabel = new JLabel("\u00B0C");
     		pUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		pUnitLabel.setBounds(390, 242, 25, 25);
     		heatingSettingsPanel.add(pUnitLabel);

     		JLabel lblMin = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Min"));
     		lblMin.setHorizontalAlignment(SwingConstants.RIGHT);
     		lblMin.setBounds(390, 278, 25, 25);
     		heatingSettingsPanel.add(lblMin);

     		JLabel lblMin_1 = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Min"));
     		lblMin_1.setHorizontalAlignment(SwingConstants.RIGHT);
     		lblMin_1.setBounds(390, 350, 25, 25);
     		heatingSettingsPanel.add(lblMin_1);

     		// Unit label for the basic setpoint row. applyFormat switches it together with the
     		// other temperature labels.
     		basicUnitLabel = new JLabel("\u00B0C");
     		basicUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		basicUnitLabel.setBounds(390, 97, 25, 25);
     		heatingSettingsPanel.add(basicUnitLabel);

      	// Setpoint correction for non-comfort modes. Its eco and standby spinners hold Kelvin
      	// differences, so their labels show K and never change.
      	heatingCorrectionPanel = new JPanel();
      	heatingCorrectionPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type12.panel_SetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
      	heatingCorrectionPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type12.panel_SetpointCorrection.Tooltip"));
      	heatingCorrectionPanel.setBounds(0, 395, 425, 144);
      	heatingPanel.add(heatingCorrectionPanel);
      	heatingCorrectionPanel.setLayout(null);

      	// Its selection is written through setA12SpCorrectionDuringNonComfort and read back from
      	// the device in showDeviceList.
      	activeNonComfortCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type12.check_ActiveDuringNonComfort"));
          activeNonComfortCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.Type12.check_ActiveDuringNonComfort.Tooltip"));
     		activeNonComfortCheck.setBounds(6, 21, 306, 23);
     		heatingCorrectionPanel.add(activeNonComfortCheck);

     		// applyFormat saves and restores the eco and standby values around the model swap,
     		// because their numbers do not change with the unit.
     		standbySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
     		standbySpinner.setBounds(341, 75, 50, 25);
     		heatingCorrectionPanel.add(standbySpinner);

     		ecoSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
     		ecoSpinner.setBounds(341, 40, 50, 25);
     		heatingCorrectionPanel.add(ecoSpinner);

     		JLabel ecoLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_Eco"));
     		ecoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		ecoLabel.setBounds(0, 45, 330, 14);
     		heatingCorrectionPanel.add(ecoLabel);

     		JLabel lbl_a12_standby = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_StandBy"));
     		lbl_a12_standby.setHorizontalAlignment(SwingConstants.RIGHT);
     		lbl_a12_standby.setBounds(0, 80, 330, 14);
     		heatingCorrectionPanel.add(lbl_a12_standby);

     		ecoKelvinLabel = new JLabel("K");
     		ecoKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		ecoKelvinLabel.setBounds(385, 40, 25, 25);
     		heatingCorrectionPanel.add(ecoKelvinLabel);

     		standbyKelvinLabel = new JLabel("K");
     		standbyKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		standbyKelvinLabel.setBounds(385, 75, 25, 25);
     		heatingCorrectionPanel.add(standbyKelvinLabel);

     		// Power-on status for heating and cooling. The three items map to indices 0 to 2,
     		// which are stored unchanged.
     		heatingPowerOnPanel = new JPanel();
     		heatingPowerOnPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type12.panel_PowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
     		heatingPowerOnPanel.setBounds(0, 544, 425, 52);
     		heatingPanel.add(heatingPowerOnPanel);
     		heatingPowerOnPanel.setLayout(null);

     		// The selected index goes straight into setA12PowerOnStatus. showDeviceList sets it
     		// from the device without a range check.
     		heatingPowerOnCombo = new JComboBox<String>();
     		heatingPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0"));
     		heatingPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1"));
     		heatingPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2"));
     		{
     			JLabel lbl = (JLabel) heatingPowerOnCombo.getRenderer();
     			lbl.setHorizontalAlignment(SwingConstants.CENTER);
     		}
     		heatingPowerOnCombo.setBounds(130, 16, 285, 25);
     		heatingPowerOnPanel.add(heatingPowerOnCombo);
      }

      {
         // Its buttons start disabled. showDeviceList enables them only for a device whose ID is
         // not -1, and actionPerformed relies on device being set when they fire.
         controlPanel = new JPanel();
         controlPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Control.Tooltip"));
         controlPanel.setBorder(new TitledBorder(null,
               language.getProperty("TKO_SRCDOPane.panel_Control"), //$NON-NLS-1$
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         controlPanel.setLayout(null);
         controlPanel.setBounds(0, 488, 425, 109);
         basicPanel.add(controlPanel);

         identButton = new JButton(language
               .getProperty("TKO_SRCDOPane.button_Ident")); //$NON-NLS-1$
         identButton.setToolTipText(language
               .getProperty("TKO_SRCDOPane.button_Ident.Tooltip")); //$NON-NLS-1$
         identButton.setBounds(140, 70, 100, 30);
         controlPanel.add(identButton);
         identButton.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
                     .getProperty("Filenames.Icons.btn_Ident")))); //$NON-NLS-1$
         identButton.setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
                           .getProperty("Filenames.Icons.btn_Ident_h"))));
         identButton.setEnabled(false);
         // Clicks are routed by this command string, not by the button reference, so each string
         // must match a case in actionPerformed.
         identButton.setActionCommand("blink");

         offButton = new JButton(language
               .getProperty("TKO_SRCDOPane.button_Off")); //$NON-NLS-1$
         offButton.setToolTipText(language
               .getProperty("TKO_SRCDOPane.button_Off.Tooltip")); //$NON-NLS-1$
         offButton.setBounds(10, 70, 100, 30);
         controlPanel.add(offButton);
         offButton.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_off"))));
         offButton.setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_off_h"))));
         offButton.setEnabled(false);
         offButton.setActionCommand("off");

         onButton = new JButton(language
               .getProperty("TKO_SRCDOPane.button_On")); //$NON-NLS-1$
         onButton.setToolTipText(language
               .getProperty("TKO_SRCDOPane.button_On.Tooltip")); //$NON-NLS-1$
         onButton.setBounds(10, 30, 100, 30);
         controlPanel.add(onButton);
         onButton.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_on"))));
         onButton.setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_on_h"))));
         onButton.setEnabled(false);
         onButton.setActionCommand("on");

         // Supplies the sub mode for the blink command. showDeviceList swaps in another
         // NumericDocument and seeds the text with 3 once a device with an ID is shown.
         identValueField = new JTextField();
         identValueField.setToolTipText(language.getProperty("TKO_SRCDOPane.input_IdentValue.Tooltip"));
         identValueField.setBounds(363, 68, 40, 30);
         controlPanel.add(identValueField);
         identValueField.setColumns(10);
         identValueField.setDocument(new com.lanveza.util.NumericDocument(2, 99, 0));
         identValueField.setHorizontalAlignment(SwingConstants.CENTER);
         
         // Sends the learn command through the lrn case, with the zero-based application index as
         // sub mode.
         learnButton = new JButton(language
         		.getProperty("TKO_SRCDOPane.button_LRN"));
         learnButton.setToolTipText(language
         		.getProperty("TKO_SRCDOPane.button_LRN.Tooltip"));
         learnButton.setEnabled(false);
         learnButton.setActionCommand("lrn");
         learnButton.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
         		.getProperty("Filenames.Icons.btn_learn"))));
         learnButton.setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
         		.getProperty("Filenames.Icons.btn_learn_h"))));
         learnButton.setBounds(140, 30, 100, 30);
         controlPanel.add(learnButton);
      }

      {
         // Firmware and key area. The key fields take three-digit numbers and the version field is
         // display only.
         firmwarePanel = new JPanel();
         firmwarePanel.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Firmware.Tooltip"));
         firmwarePanel.setBorder(new TitledBorder(null,
               language.getProperty("TKO_SRCDOPane.panel_Firmware"), //$NON-NLS-1$
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         firmwarePanel.setLayout(null);
         firmwarePanel.setBounds(0, 357, 425, 120);
         basicPanel.add(firmwarePanel);

         // The three key fields hide their digits. showDeviceList fills them zero-padded to three
         // characters, and initTabs parses them back in order from key 1 to key 3.
         key1Field = new JPasswordField();
         key1Field.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key1")); //$NON-NLS-1$
         key1Field.setBounds(125, 84, 46, 20);
         firmwarePanel.add(key1Field);
         key1Field.setColumns(10);
         key1Field.setDocument(new com.lanveza.util.NumericDocument(3, 255, 0));
         key1Field.setHorizontalAlignment(SwingConstants.CENTER);

         key2Field = new JPasswordField();
         key2Field.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key2")); //$NON-NLS-1$
         key2Field.setBounds(185, 84, 46, 20);
         firmwarePanel.add(key2Field);
         key2Field.setColumns(10);
         key2Field.setDocument(new com.lanveza.util.NumericDocument(3, 255, 0));
         key2Field.setHorizontalAlignment(SwingConstants.CENTER);

         key3Field = new JPasswordField();
         key3Field.setToolTipText(language.getProperty("TKO_SRCDOPane.input_Key3")); //$NON-NLS-1$
         key3Field.setBounds(245, 84, 46, 20);
         firmwarePanel.add(key3Field);
         key3Field.setColumns(10);
         key3Field.setDocument(new com.lanveza.util.NumericDocument(3, 255, 0));
         key3Field.setHorizontalAlignment(SwingConstants.CENTER);

         // Display only: it is neither focusable nor editable, and showDeviceList fills it from
         // the device's version string.
         firmwareField = new JTextField();
         firmwareField.setBounds(315, 79, 100, 30);
         firmwarePanel.add(firmwareField);
         firmwareField.setColumns(10);
         firmwareField.setFocusable(false);
         firmwareField.setBackground(firmwareBackground);
         firmwareField.setForeground(firmwareForeground);
         firmwareField.setEditable(false);
         firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
         
         key1Label = new JLabel(language
        		 .getProperty("TKO_SRCDOPane.label_Key1")); //$NON-NLS-1$
         key1Label.setBounds(125, 59, 46, 14);
         firmwarePanel.add(key1Label);
         
         key2Label = new JLabel(language
        		 .getProperty("TKO_SRCDOPane.label_Key2")); //$NON-NLS-1$
         key2Label.setBounds(185, 59, 46, 14);
         firmwarePanel.add(key2Label);
         
         key3Label = new JLabel(language
        		 .getProperty("TKO_SRCDOPane.label_Key3")); //$NON-NLS-1$
         key3Label.setBounds(245, 59, 46, 14);
         firmwarePanel.add(key3Label);
      }

      {
         // Service options. The monitor check controls whether sensorMissingCombo can be changed.
         servicePanel = new JPanel();
         servicePanel.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Service.Tooltip")); //$NON-NLS-1$
         servicePanel.setBorder(new TitledBorder(
               UIManager.getBorder("TitledBorder.border"),
               language.getProperty("TKO_SRCDOPane.panel_Service"), //$NON-NLS-1$
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         servicePanel.setLayout(null);
         servicePanel.setBounds(0, 186, 425, 160);
         basicPanel.add(servicePanel);

         transmitStatusCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_TransmitStatus"));
         transmitStatusCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.check_TransmitStatus.Tooltip"));
         transmitStatusCheck.setBounds(190, 20, 229, 23);
         servicePanel.add(transmitStatusCheck);

         serviceTelegramCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_ServiceTelegram"));
         serviceTelegramCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.check_ServiceTelegram.Tooltip"));
         serviceTelegramCheck.setBounds(190, 50, 229, 25);
         servicePanel.add(serviceTelegramCheck);

         // The only check box with an item listener. Toggling it enables or disables
         // sensorMissingCombo, which is set disabled later in the constructor to match this check
         // starting unselected.
         monitorSensorCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_MonitorSensor"));
         monitorSensorCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.check_MonitorSensor.Tooltip"));
         monitorSensorCheck.setBounds(190, 80, 229, 25);
         monitorSensorCheck.addItemListener(this);
         servicePanel.add(monitorSensorCheck);

         missingSignalLabel = new JLabel(language.getProperty("TKO_SRCDOPane.label_MissingSignal"));
         missingSignalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         missingSignalLabel.setBounds(48, 120, 132, 14);
         servicePanel.add(missingSignalLabel);

         // Its index is written as the missing-signal setting whether it is enabled or not. It can
         // only be changed while monitorSensorCheck is selected.
         sensorMissingCombo = new JComboBox<String>();
         sensorMissingCombo.setBounds(190, 117, 225, 25);
         sensorMissingCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.0"));
         sensorMissingCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.1"));
         sensorMissingCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_SensorMissing.Tooltip"));
         {
          JLabel lbl = (JLabel) sensorMissingCombo.getRenderer();
          lbl.setHorizontalAlignment(SwingConstants.CENTER);
         }
         servicePanel.add(sensorMissingCombo);
      }

      {
         // Radio options: only the CRC check, written through setCrc for every application.
         radioPanel = new JPanel();
         radioPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Radio.Tooltip")); //$NON-NLS-1$
         radioPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
         		language.getProperty("TKO_SRCDOPane.panel_Radio"), //$NON-NLS-1$
           TitledBorder.LEADING, TitledBorder.TOP, null, null));
         radioPanel.setLayout(null);
         radioPanel.setBounds(0, 115, 425, 60);
         basicPanel.add(radioPanel);

         crcCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.check_CRC"));
         crcCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.check_CRC.Tooltip"));
         crcCheck.setBounds(190, 20, 225, 25);
        radioPanel.add(crcCheck);
      }

      {
         // Holds the application combo and, added later, the temperature format combo beneath it.
         applicationPanel = new JPanel();
         applicationPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.panel_Application.Tooltip")); //$NON-NLS-1$
         applicationPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
               language.getProperty("TKO_SRCDOPane.panel_Application"), //$NON-NLS-1$
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         applicationPanel.setLayout(null);
         applicationPanel.setBounds(0, 10, 425, 94);
         basicPanel.add(applicationPanel);
         
         // Its items and listener are added near the end of the constructor, once every panel that
         // buildTabs needs exists.
         applicationCombo = new JComboBox<String>();
         applicationCombo.setBounds(190, 20, 225, 25);
         {
            JLabel lbl = (JLabel) applicationCombo.getRenderer();
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
         }

      }

      // set up action listeners
      learnButton.addActionListener(this);
      onButton.addActionListener(this);
      offButton.addActionListener(this);
      identButton.addActionListener(this);
      
		{
			// Lighting tab. The buttons panel goes at the top, the twilight panel in the middle
			// and the output/power-on settings below; the first and last are added later in the
			// constructor.
			lightingTabPanel = new JPanel();
			lightingTabPanel.setLayout(null);
			
			{
        // Twilight setpoints in lux go to the device unconverted. Both spinners keep their 0 to
        // 60000 model in every unit mode.
        twilightPanel = new JPanel();
        twilightPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type3.panel_Twilight"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        twilightPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Twilight.Tooltip"));
        twilightPanel.setBounds(0, 130, 425, 138);
        lightingTabPanel.add(twilightPanel);
        twilightPanel.setLayout(null);
        
        twilightOnSpinner = new JSpinner(new SpinnerNumberModel(300, 0, 60000, 1));
        twilightOnSpinner.setBounds(320, 24, 70, 25);
        twilightPanel.add(twilightOnSpinner);
        
        twilightOffSpinner = new JSpinner(new SpinnerNumberModel(300, 0, 60000, 1));
        twilightOffSpinner.setBounds(320, 60, 70, 25);
        twilightPanel.add(twilightOffSpinner);
        
        twilightOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_LightOnSetpoint"));
        twilightOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        twilightOnLabel.setBounds(10, 29, 300, 14);
        twilightPanel.add(twilightOnLabel);
        
        twilightOffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_LightOffSetpoint"));
        twilightOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        twilightOffLabel.setBounds(10, 65, 300, 14);
        twilightPanel.add(twilightOffLabel);

     		twilightOnLuxLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Lux"));
     		twilightOnLuxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		twilightOnLuxLabel.setBounds(390, 24, 25, 25);
     		twilightPanel.add(twilightOnLuxLabel);

     		twilightOffLuxLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Lux"));
     		twilightOffLuxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     		twilightOffLuxLabel.setBounds(390, 60, 25, 25);
     		twilightPanel.add(twilightOffLuxLabel);

     		// PIR option, stored through setA3Pir only when the lighting application is saved.
     		pirCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type3.cb_PIR"));
     		pirCheck.setBounds(256, 98, 150, 23);
     		twilightPanel.add(pirCheck);
			}
		}
		
		{
			// Humidity tab. Its base setpoint and output panels are built further down and
			// positioned under the control panel.
			humistatTabPanel = new JPanel();
			humistatTabPanel.setLayout(null);
			
			{
				t4HumidityControlPanel = new JPanel();
				t4HumidityControlPanel.setLayout(null);
				t4HumidityControlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				t4HumidityControlPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl.Tooltip"));
				t4HumidityControlPanel.setBounds(0, 11, 425, 108);
				humistatTabPanel.add(t4HumidityControlPanel);

				// The on setpoint starts at 60 and the off setpoint at 20, both 0 to 100. Neither
				// is converted between units.
				humidityOnSpinner = new JSpinner(new SpinnerNumberModel(60, 0, 100, 1));
				humidityOnSpinner.setBounds(350, 24, 50, 25);
				t4HumidityControlPanel.add(humidityOnSpinner);

				humidityOffSpinner = new JSpinner(new SpinnerNumberModel(20, 0, 100, 1));
				humidityOffSpinner.setBounds(350, 60, 50, 25);
				t4HumidityControlPanel.add(humidityOffSpinner);

				onSetpointLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_OnSetpoint"));
				onSetpointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				onSetpointLabel.setBounds(0, 29, 340, 14);
				t4HumidityControlPanel.add(onSetpointLabel);

				offSetpointLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_OffSetpoint"));
				offSetpointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				offSetpointLabel.setBounds(0, 65, 340, 14);
				t4HumidityControlPanel.add(offSetpointLabel);

				onPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_Percent"));
				onPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				onPercentLabel.setBounds(390, 24, 25, 25);
				t4HumidityControlPanel.add(onPercentLabel);

				offPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_Percent"));
				offPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				offPercentLabel.setBounds(390, 60, 25, 25);
				t4HumidityControlPanel.add(offPercentLabel);
			}
		}
		
		{
			// Shared settings for the heating/cooling application: controller type, pipes, the
			// non-comfort correction and the change-over temperature.
			settingsTabPanel = new JPanel();
			settingsTabPanel.setLayout(null);
			
			{
				// Controller type and pipes for heating/cooling. Both store their selected index
				// directly.
				hcSettingsPanel = new JPanel();
				hcSettingsPanel.setLayout(null);
				hcSettingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_HCSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hcSettingsPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HCSettings.Tooltip"));
				hcSettingsPanel.setBounds(0, 11, 425, 110);
				settingsTabPanel.add(hcSettingsPanel);

				hcControllerTypeCombo = new JComboBox<String>();
				hcControllerTypeCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.0"));
				hcControllerTypeCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.1"));
				hcControllerTypeCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_ControllerType.Tooltip"));
				{
					JLabel lbl = (JLabel) hcControllerTypeCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				hcControllerTypeCombo.setBounds(174, 25, 241, 25);
				hcSettingsPanel.add(hcControllerTypeCombo);

				hcPipesCombo = new JComboBox<String>();
				hcPipesCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.0"));
				hcPipesCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.1"));
				hcPipesCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_Pipes.Tooltip"));
				{
					JLabel lbl = (JLabel) hcPipesCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				hcPipesCombo.setBounds(174, 61, 241, 25);
				// Starts disabled, so the user cannot change it. showDeviceList still shows the
				// device's value, and initTabs writes the selected index back.
				hcPipesCombo.setEnabled(false);
				hcSettingsPanel.add(hcPipesCombo);

				hcControllerTypeLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_ControllerType"));
				hcControllerTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hcControllerTypeLabel.setBounds(10, 30, 154, 14);
				hcSettingsPanel.add(hcControllerTypeLabel);

				hcPipesLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Pipes"));
				hcPipesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hcPipesLabel.setBounds(10, 66, 154, 14);
				hcSettingsPanel.add(hcPipesLabel);
			}
			
			{
				// Holds only the non-comfort check for heating/cooling. The eco and standby values
				// sit on the separate heating and cooling tabs.
				hcCorrectionPanel = new JPanel();
				hcCorrectionPanel.setLayout(null);
				hcCorrectionPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_SetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hcCorrectionPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_SetpointCorrection.Tooltip"));
				hcCorrectionPanel.setBounds(0, 132, 425, 82);
				settingsTabPanel.add(hcCorrectionPanel);
				
				hcActiveNonComfortCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.Type5.check_ActiveDuringNonComfort"));
				hcActiveNonComfortCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.check_ActiveDuringNonComfort.Tooltip"));
				hcActiveNonComfortCheck.setHorizontalAlignment(SwingConstants.RIGHT);
				hcActiveNonComfortCheck.setBounds(113, 31, 306, 23);
				hcCorrectionPanel.add(hcActiveNonComfortCheck);
			}
			
			{
				// The change-over panel's tooltip is cleared and then set again two lines later,
				// so only the second value shows.
				hcChangeOverPanel = new JPanel();
				hcChangeOverPanel.setLayout(null);
				hcChangeOverPanel.setToolTipText(null);
				hcChangeOverPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type5.panel_HCChangeOver"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hcChangeOverPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HCChangeOver.Tooltip"));
				hcChangeOverPanel.setBounds(0, 225, 425, 82);
				settingsTabPanel.add(hcChangeOverPanel);
				
				// Starts at 22 within 0 to 40. applyUnitRanges widens it to 0 to 255 in Celsius
				// and 32 to 491 in Fahrenheit.
				hcChangeOverSpinner = new JSpinner(new SpinnerNumberModel(22, 0, 40, 1));
				hcChangeOverSpinner.setBounds(346, 31, 50, 25);
				hcChangeOverPanel.add(hcChangeOverSpinner);
				
				JLabel lblHeatingcoolingChangeoverTemperature = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HCChangeOver"));
				lblHeatingcoolingChangeoverTemperature.setHorizontalAlignment(SwingConstants.RIGHT);
				lblHeatingcoolingChangeoverTemperature.setBounds(59, 36, 277, 14);
				hcChangeOverPanel.add(lblHeatingcoolingChangeoverTemperature);

				hcChangeOverUnitLabel = new JLabel("\u00B0C");
				hcChangeOverUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hcChangeOverUnitLabel.setBounds(390, 31, 25, 25);
				hcChangeOverPanel.add(hcChangeOverUnitLabel);
			}
		}
		
		{
			// Heating half of the heating/cooling application. It uses the same y positions as
			// heatingPanel for its settings, correction and power-on parts, but has its own
			// controls and minimum and maximum limits.
			heatingTabPanel = new JPanel();
			heatingTabPanel.setLayout(null);
			
			{
				hSettingsPanel = new JPanel();
				hSettingsPanel.setLayout(null);
				hSettingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hSettingsPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HSettings.Tooltip"));
				hSettingsPanel.setBounds(0, 4, 425, 386);
				heatingTabPanel.add(hSettingsPanel);

				hOutputCombo = new JComboBox<String>();
				hOutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.0"));
				hOutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.1"));
				hOutputCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_HOutput.Tooltip"));
				{
					JLabel lbl = (JLabel) hOutputCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				hOutputCombo.setBounds(174, 25, 241, 25);
				hSettingsPanel.add(hOutputCombo);

				hBasicSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
				hBasicSpinner.setBounds(341, 61, 50, 25);
				hSettingsPanel.add(hBasicSpinner);

				hOutputLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HOutput"));
				hOutputLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hOutputLabel.setBounds(10, 30, 154, 14);
				hSettingsPanel.add(hOutputLabel);

				hBasicSetpointLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HBasicSetpoint"));
				hBasicSetpointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hBasicSetpointLabel.setBounds(0, 66, 330, 14);
				hSettingsPanel.add(hBasicSetpointLabel);

				// Minimum and maximum output limits in percent. They are stored as shown in every
				// unit mode.
				hMinLimitSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
				hMinLimitSpinner.setBounds(341, 170, 50, 25);
				hSettingsPanel.add(hMinLimitSpinner);

				hSetpointOffsetSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
				hSetpointOffsetSpinner.setBounds(341, 97, 50, 25);
				hSettingsPanel.add(hSetpointOffsetSpinner);

				hFreezeProtSpinner = new JSpinner(new SpinnerNumberModel(8, 0, 16, 1));
				hFreezeProtSpinner.setBounds(341, 133, 50, 25);
				hSettingsPanel.add(hFreezeProtSpinner);

				hFreezeProtLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type12.label_FreezeProtection"));
				hFreezeProtLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hFreezeProtLabel.setBounds(0, 138, 330, 14);
				hSettingsPanel.add(hFreezeProtLabel);

				hFreezeUnitLabel = new JLabel("\u00B0C");
				hFreezeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hFreezeUnitLabel.setBounds(390, 133, 25, 25);
				hSettingsPanel.add(hFreezeUnitLabel);

				hPSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
				hPSpinner.setBounds(341, 242, 50, 25);
				hSettingsPanel.add(hPSpinner);

				hISpinner = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
				hISpinner.setBounds(341, 278, 50, 25);
				hSettingsPanel.add(hISpinner);

				hPwmCycleSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 99, 1));
				hPwmCycleSpinner.setBounds(341, 350, 50, 25);
				hSettingsPanel.add(hPwmCycleSpinner);

				hSetpointOffsetLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HSetpointOffset"));
				hSetpointOffsetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hSetpointOffsetLabel.setBounds(0, 102, 330, 14);
				hSettingsPanel.add(hSetpointOffsetLabel);

				hMinLimitLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMinLimit"));
				hMinLimitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hMinLimitLabel.setBounds(0, 175, 330, 14);
				hSettingsPanel.add(hMinLimitLabel);

				hPLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HP"));
				hPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hPLabel.setBounds(0, 247, 330, 14);
				hSettingsPanel.add(hPLabel);

				hILabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HI"));
				hILabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hILabel.setBounds(0, 283, 330, 14);
				hSettingsPanel.add(hILabel);

				hPwmCycleLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HPWMCycleTimer"));
				hPwmCycleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hPwmCycleLabel.setBounds(0, 355, 330, 14);
				hSettingsPanel.add(hPwmCycleLabel);

				// Starts at the top of its range, so a new view shows the full 0 to 100 band.
				hMaxLimitSpinner = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
				hMaxLimitSpinner.setBounds(341, 206, 50, 25);
				hSettingsPanel.add(hMaxLimitSpinner);

				hMaxLimitLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMaxLimit"));
				hMaxLimitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hMaxLimitLabel.setBounds(0, 211, 330, 14);
				hSettingsPanel.add(hMaxLimitLabel);

				hBasicUnitLabel = new JLabel("\u00B0C");
				hBasicUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hBasicUnitLabel.setBounds(390, 61, 25, 25);
				hSettingsPanel.add(hBasicUnitLabel);

				hOffsetUnitLabel = new JLabel("\u00B0C");
				hOffsetUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hOffsetUnitLabel.setBounds(390, 97, 25, 25);
				hSettingsPanel.add(hOffsetUnitLabel);

				hMinPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent"));
				hMinPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hMinPercentLabel.setBounds(390, 170, 25, 25);
				hSettingsPanel.add(hMinPercentLabel);

				hMaxPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent"));
				hMaxPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hMaxPercentLabel.setBounds(390, 206, 25, 25);
				hSettingsPanel.add(hMaxPercentLabel);

				hPUnitLabel = new JLabel("\u00B0C");
				hPUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hPUnitLabel.setBounds(390, 242, 25, 25);
				hSettingsPanel.add(hPUnitLabel);

				hIMinLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min"));
				hIMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hIMinLabel.setBounds(390, 278, 25, 25);
				hSettingsPanel.add(hIMinLabel);

				hPwmMinLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min"));
				hPwmMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hPwmMinLabel.setBounds(390, 350, 25, 25);
				hSettingsPanel.add(hPwmMinLabel);
			}
			
			{
				// Eco and standby corrections for heating in Kelvin. applyFormat preserves their
				// values across a unit change.
				hCorrectionPanel = new JPanel();
				hCorrectionPanel.setLayout(null);
				hCorrectionPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HSetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hCorrectionPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HSetpointCorrection.Tooltip"));
				hCorrectionPanel.setBounds(0, 395, 425, 144);
				heatingTabPanel.add(hCorrectionPanel);
				
				hEcoSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				hEcoSpinner.setBounds(341, 40, 50, 25);
				hCorrectionPanel.add(hEcoSpinner);

				hStandbySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				hStandbySpinner.setBounds(341, 75, 50, 25);
				hCorrectionPanel.add(hStandbySpinner);

				hEcoLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HEco"));
				hEcoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hEcoLabel.setBounds(0, 45, 330, 14);
				hCorrectionPanel.add(hEcoLabel);

				hStandbyLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HStandBy"));
				hStandbyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hStandbyLabel.setBounds(0, 80, 330, 14);
				hCorrectionPanel.add(hStandbyLabel);

				hStandbyKelvinLabel = new JLabel("K");
				hStandbyKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hStandbyKelvinLabel.setBounds(385, 75, 25, 25);
				hCorrectionPanel.add(hStandbyKelvinLabel);

				hEcoKelvinLabel = new JLabel("K");
				hEcoKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				hEcoKelvinLabel.setBounds(385, 40, 25, 25);
				hCorrectionPanel.add(hEcoKelvinLabel);
			}
			
			{
				// Power-on status for the heating half. The index is stored with
				// setA5hPowerOnStatus.
				hPowerOnPanel = new JPanel();
				hPowerOnPanel.setLayout(null);
				hPowerOnPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_HPowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				hPowerOnPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_HPowerOnStatus.Tooltip"));
				hPowerOnPanel.setBounds(0, 544, 425, 52);
				heatingTabPanel.add(hPowerOnPanel);

				hPowerOnCombo = new JComboBox<String>();
				hPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.0"));
				hPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.1"));
				hPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.2"));
				hPowerOnCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_HPowerOn.Tooltip"));
				{
					JLabel lbl = (JLabel) hPowerOnCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				hPowerOnCombo.setBounds(130, 16, 285, 25);
				hPowerOnPanel.add(hPowerOnCombo);
			}
		}
		
		{
			// Cooling tab for heating/cooling, mirroring the heating tab field by field with
			// c-prefixed controls.
			coolingTabPanel = new JPanel();
			coolingTabPanel.setLayout(null);
			
			{
				cSettingsPanel = new JPanel();
				cSettingsPanel.setLayout(null);
				cSettingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				cSettingsPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CSettings.Tooltip"));
				cSettingsPanel.setBounds(0, 4, 425, 386);
				coolingTabPanel.add(cSettingsPanel);

				cOutputCombo = new JComboBox<String>();
				cOutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.0"));
				cOutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.1"));
				cOutputCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_COutput.Tooltip"));
				{
					JLabel lbl = (JLabel) cOutputCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				cOutputCombo.setBounds(174, 25, 241, 25);
				cSettingsPanel.add(cOutputCombo);

				cBasicSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 40, 1));
				cBasicSpinner.setBounds(341, 61, 50, 25);
				cSettingsPanel.add(cBasicSpinner);

				cOutputLabel = new JLabel("Output");
				cOutputLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cOutputLabel.setBounds(10, 30, 154, 14);
				cSettingsPanel.add(cOutputLabel);

				cBasicSetpointLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CBasicSetpoint"));
				cBasicSetpointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cBasicSetpointLabel.setBounds(0, 66, 330, 14);
				cSettingsPanel.add(cBasicSetpointLabel);

				// Cooling output limits in percent, stored through setA5cMinLimit and
				// setA5cMaxLimit.
				cMinLimitSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
				cMinLimitSpinner.setBounds(341, 170, 50, 25);
				cSettingsPanel.add(cMinLimitSpinner);

				cSetpointOffsetSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
				cSetpointOffsetSpinner.setBounds(341, 97, 50, 25);
				cSettingsPanel.add(cSetpointOffsetSpinner);

				cPSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 30, 1));
				cPSpinner.setBounds(341, 242, 50, 25);
				cSettingsPanel.add(cPSpinner);

				cISpinner = new JSpinner(new SpinnerNumberModel(300, 0, 600, 1));
				cISpinner.setBounds(341, 278, 50, 25);
				cSettingsPanel.add(cISpinner);

				cPwmCycleSpinner = new JSpinner(new SpinnerNumberModel(20, 0, 99, 1));
				cPwmCycleSpinner.setBounds(341, 350, 50, 25);
				cSettingsPanel.add(cPwmCycleSpinner);

				cSetpointOffsetLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CSetpointOffset"));
				cSetpointOffsetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cSetpointOffsetLabel.setBounds(0, 102, 330, 14);
				cSettingsPanel.add(cSetpointOffsetLabel);

				cMinLimitLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CMinLimit"));
				cMinLimitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cMinLimitLabel.setBounds(0, 175, 330, 14);
				cSettingsPanel.add(cMinLimitLabel);

				cPLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CP"));
				cPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cPLabel.setBounds(0, 247, 330, 14);
				cSettingsPanel.add(cPLabel);

				cILabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CI"));
				cILabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cILabel.setBounds(0, 283, 330, 14);
				cSettingsPanel.add(cILabel);

				cPwmCycleLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_CPWMCycleTimer"));
				cPwmCycleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cPwmCycleLabel.setBounds(0, 355, 330, 14);
				cSettingsPanel.add(cPwmCycleLabel);

				cMaxLimitSpinner = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
				cMaxLimitSpinner.setBounds(341, 206, 50, 25);
				cSettingsPanel.add(cMaxLimitSpinner);

				cMaxLimitLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HMaxLimit"));
				cMaxLimitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cMaxLimitLabel.setBounds(0, 211, 330, 14);
				cSettingsPanel.add(cMaxLimitLabel);

				cBasicUnitLabel = new JLabel("\u00B0C");
				cBasicUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cBasicUnitLabel.setBounds(390, 61, 25, 25);
				cSettingsPanel.add(cBasicUnitLabel);

				cOffsetUnitLabel = new JLabel("\u00B0C");
				cOffsetUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cOffsetUnitLabel.setBounds(390, 97, 25, 25);
				cSettingsPanel.add(cOffsetUnitLabel);

				cMinPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent"));
				cMinPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cMinPercentLabel.setBounds(390, 170, 25, 25);
				cSettingsPanel.add(cMinPercentLabel);

				cMaxPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Percent"));
				cMaxPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cMaxPercentLabel.setBounds(390, 206, 25, 25);
				cSettingsPanel.add(cMaxPercentLabel);

				cPUnitLabel = new JLabel("\u00B0C");
				cPUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cPUnitLabel.setBounds(390, 242, 25, 25);
				cSettingsPanel.add(cPUnitLabel);

				cIMinLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min"));
				cIMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cIMinLabel.setBounds(390, 278, 25, 25);
				cSettingsPanel.add(cIMinLabel);

				cPwmMinLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_Min"));
				cPwmMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cPwmMinLabel.setBounds(390, 350, 25, 25);
				cSettingsPanel.add(cPwmMinLabel);
			}
			
			{
				// Cooling eco and standby corrections in Kelvin, restored unchanged by
				// applyFormat.
				cCorrectionPanel = new JPanel();
				cCorrectionPanel.setLayout(null);
				cCorrectionPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CSetpointCorrection"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				cCorrectionPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CSetpointCorrection.Tooltip"));
				cCorrectionPanel.setBounds(0, 395, 425, 144);
				coolingTabPanel.add(cCorrectionPanel);

				cEcoSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				cEcoSpinner.setBounds(341, 40, 50, 25);
				cCorrectionPanel.add(cEcoSpinner);

				cStandbySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
				cStandbySpinner.setBounds(341, 75, 50, 25);
				cCorrectionPanel.add(cStandbySpinner);

				cEcoLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HEco"));
				cEcoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cEcoLabel.setBounds(0, 45, 330, 14);
				cCorrectionPanel.add(cEcoLabel);

				cStandbyLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type5.label_HStandBy"));
				cStandbyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cStandbyLabel.setBounds(0, 80, 330, 14);
				cCorrectionPanel.add(cStandbyLabel);

				cEcoKelvinLabel = new JLabel("K");
				cEcoKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cEcoKelvinLabel.setBounds(385, 40, 25, 25);
				cCorrectionPanel.add(cEcoKelvinLabel);

				cStandbyKelvinLabel = new JLabel("K");
				cStandbyKelvinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				cStandbyKelvinLabel.setBounds(385, 75, 25, 25);
				cCorrectionPanel.add(cStandbyKelvinLabel);
			}

			{
				// Cooling power-on status. The index is stored with setA5cPowerOnStatus.
				cPowerOnPanel = new JPanel();
				cPowerOnPanel.setLayout(null);
				cPowerOnPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type5.panel_CPowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				cPowerOnPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.panel_CPowerOnStatus.Tooltip"));
				cPowerOnPanel.setBounds(0, 544, 425, 52);
				coolingTabPanel.add(cPowerOnPanel);
				
				cPowerOnCombo = new JComboBox<String>();
				cPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.0"));
				cPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.1"));
				cPowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.2"));
				cPowerOnCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type5.combo_CPowerOn.Tooltip"));
				{
					JLabel lbl = (JLabel) cPowerOnCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				cPowerOnCombo.setBounds(130, 16, 285, 25);
				cPowerOnPanel.add(cPowerOnCombo);
			}
		}
		
		{
			// Shown only for the lighting application. It holds the PTM on/off delays and the
			// stairway check that is added later.
			delaysTabPanel = new JPanel();
			delaysTabPanel.setLayout(null);
			
      {
        // PTM delay panel. Each delay is a spinner value plus a unit combo, which initTabs folds
        // into one stored number.
        ptmPanel = new JPanel();
        ptmPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Delays.panel_PTM"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        ptmPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Delays.panel_PTM.Tooltip"));
        ptmPanel.setBounds(0, 11, 425, 120);
        delaysTabPanel.add(ptmPanel);
        ptmPanel.setLayout(null);
        {
          // A 9-point version of the default combo font, taken from a throwaway combo, for the
          // unit combos that are only 45 pixels wide.
          Font	smallFont = new JComboBox<String>().getFont().deriveFont(9.0f);
          // Builds all eight unit combos with minutes at index 0 and seconds at index 1, which is
          // the order initTabs and showDeviceList rely on.
          for (int i = 0; i < 8; ++i)
          {
            delayUnitCombos[i] = new JComboBox<String>();
            delayUnitCombos[i].addItem(language.getProperty("TKO_SRCDOPane.Delays.min"));
            delayUnitCombos[i].addItem(language.getProperty("TKO_SRCDOPane.Delays.sec"));
				    delayUnitCombos[i].setFont(smallFont);
            {
              JLabel lbl = (JLabel) delayUnitCombos[i].getRenderer();
              lbl.setHorizontalAlignment(SwingConstants.CENTER);
            }
            switch (i)
            {
            	// Cases 0 and 1 attach the listener and command and then fall through to the
            	// bounds shared with the other even or odd indices.
            	case 0:
							delayUnitCombos[i].addActionListener(this);
							delayUnitCombos[i].setActionCommand("PTMON");
            	case 2:
            	case 4:
            	case 6:
										// ON
	                delayUnitCombos[i].setBounds(370, 20, 45, 25);
	                break;
	              case 1:
	            	  	delayUnitCombos[i].addActionListener(this);
	            	  	delayUnitCombos[i].setActionCommand("PTMOFF");
	              case 3:
	              case 5:
	              case 7:
										// OFF
	                delayUnitCombos[i].setBounds(370, 56, 45, 25);
	                break;
              	default: break;
            }  
          }
          // With a range of 0 to 127, a minutes value plus 128 in initTabs lands in 128 to 255,
          // never overlapping the 0 to 127 seconds values.
          ptmOnSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
          ptmOnSpinner.setBounds(311, 20, 50, 25);
          ptmPanel.add(ptmOnSpinner);
          ptmOffSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
          ptmOffSpinner.setBounds(311, 56, 50, 25);
          ptmPanel.add(ptmOffSpinner);
          JLabel lbl_PTM_On = new JLabel(language.getProperty("TKO_SRCDOPane.Delays.label_on"));
          lbl_PTM_On.setHorizontalAlignment(SwingConstants.RIGHT);
          lbl_PTM_On.setBounds(0, 25, 300, 14);
          ptmPanel.add(lbl_PTM_On);
          JLabel lbl_PTM_Off = new JLabel(language.getProperty("TKO_SRCDOPane.Delays.label_off"));
          lbl_PTM_Off.setHorizontalAlignment(SwingConstants.RIGHT);
          lbl_PTM_Off.setBounds(0, 61, 300, 14);
          ptmPanel.add(lbl_PTM_Off);
          // Only the first two unit combos are placed, beside the on and off spinners at y 20 and
          // 56.
          ptmPanel.add(delayUnitCombos[0]);
          ptmPanel.add(delayUnitCombos[1]);
        }
      }

		}
		
		{ // Panes.Sensors ---------------------------------------------------
      // Sensors tab, added last by buildTabs for every application.
      sensorsPanel = new JPanel();

      sensorListPanel = new com.lanveza.gui.DeviceSensorListPanel(401);
      sensorScroll = sensorListPanel.getScrollPane();
      // Scrolling and drop are disabled until showDeviceList sees a device with an ID, and it
      // toggles both together.
      sensorScroll.setEnabled(false);
      sensorListPanel.setDropEnabled(false);
      sensorScroll.setToolTipText(language.getProperty("TKO_SRCDOPane.sensorPane.Tooltip")); //$NON-NLS-1$
      sensorScroll.setBounds(10, 41, 376, 551);
      sensorsPanel.add(sensorScroll);
      
      // Moves the selected learned sensor one place up. The new order is what initTabs saves.
      upButton = new JButton(""); //$NON-NLS-1$
      upButton.setBounds(390, 171, 30, 110);
      upButton
         .setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_up")))); //$NON-NLS-1$
      upButton
         .setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_up_h")))); //$NON-NLS-1$
      upButton.setEnabled(false);
      upButton.setActionCommand("up");
      upButton.addActionListener(this);
      sensorsPanel.setLayout(null);
      sensorsPanel.add(upButton);

      // Moves the selected learned sensor one place down, the counterpart of upButton.
      downButton = new JButton(""); //$NON-NLS-1$
      downButton.setBounds(390, 311, 30, 110);
      downButton
         .setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_Down")))); //$NON-NLS-1$
      downButton
         .setRolloverIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon(language
               .getProperty("Filenames.Icons.btn_Down_h")))); //$NON-NLS-1$
      downButton.setEnabled(false);
      downButton.setActionCommand("down");
      downButton.addActionListener(this);
      sensorsPanel.add(downButton);
      
      // clearSelection appends the learned count in parentheses to this text.
      sensorsLearnedLabel = new JLabel(language.getProperty("TKO_SRCDOPane.label_SensorsLearned")); //$NON-NLS-1$
      sensorsLearnedLabel.setBounds(12, 15, 272, 14);
      sensorsPanel.add(sensorsLearnedLabel);
		}

		{
			// Service tab, which is not among the tabs buildTabs adds. It holds the report table
			// and the reduce, RSSI and error buttons.
			serviceTabPanel = new JPanel();
			serviceTabPanel.setLayout(null);
			
			{
				// Report area whose scroll pane shows either the RSSI table or the error table.
				reportPanel = new JPanel();
				reportPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Service.panel_Report"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				reportPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Report.Tooltip"));
				reportPanel.setBounds(0, 11, 425, 451);
				serviceTabPanel.add(reportPanel);
				reportPanel.setLayout(null);

				// Its viewport is swapped by showSensorTable, showErrorTable and clearTable, and
				// its vertical scroll bar is always visible.
				tableScroll = new JScrollPane();
				tableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				tableScroll.setBounds(10, 21, 405, 419);
				reportPanel.add(tableScroll);
			}
			
			{
				serviceControlPanel = new JPanel();
				serviceControlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Service.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				serviceControlPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.Tooltip"));
				serviceControlPanel.setBounds(0, 473, 425, 126);
				serviceTabPanel.add(serviceControlPanel);
				serviceControlPanel.setLayout(null);

				// Sends command 7 with sub mode 0 through the reduce case.
				reduceButton = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Reduce"));
				reduceButton.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Reduce.Tooltip"));
				reduceButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_reduce"))));
				reduceButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_reduce_h"))));
				reduceButton.setEnabled(false);
				reduceButton.setActionCommand("reduce");
				reduceButton.addActionListener(this);
				reduceButton.setBounds(10, 45, 170, 30);
				serviceControlPanel.add(reduceButton);

				// Requests RSSI readings: command 8 with sub mode 2.
				rssiButton = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Report"));
				rssiButton.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Report.Tooltip"));
				rssiButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_rssi"))));
				rssiButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_rssi_h"))));
				rssiButton.setEnabled(false);
				rssiButton.setActionCommand("getrssi");
				rssiButton.addActionListener(this);
				rssiButton.setBounds(245, 25, 170, 30);
				serviceControlPanel.add(rssiButton);

				// Requests error reports: command 8 with sub mode 1, so only the sub mode tells
				// this request from the RSSI one.
				errorButton = new JButton(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Error"));
				errorButton.setToolTipText(language.getProperty("TKO_SRCDOPane.Service.panel_Control.button_Error.Tooltip"));
				errorButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log"))));
				errorButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
				errorButton.setEnabled(false);
				errorButton.setActionCommand("geterror");
				errorButton.addActionListener(this);
				errorButton.setBounds(245, 73, 170, 30);
				serviceControlPanel.add(errorButton);
			}
		}

		{
			// The six items stand for device applications 1 to 6. Adding the first item to an
			// empty combo selects it, but the listener is attached only after setSelectedIndex(0),
			// so building the list raises no itemStateChanged call.
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.0"));
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.1"));
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.2"));
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.3"));
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.4"));
			applicationCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_Application.5"));
			applicationCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_Application.Tooltip"));
			// Index 0 is selected explicitly, so buildTabs at the end of the constructor shows the
			// first application's tabs.
			applicationCombo.setSelectedIndex(0);
			applicationPanel.add(applicationCombo);
			// From here on every selection change, made by the user or by showDeviceList, reaches
			// itemStateChanged.
			applicationCombo.addItemListener(this);

			// Also gets its listener only after its initial selection, so construction leaves
			// fahrenheit false and the spinners in Celsius.
			tempFormatCombo = new JComboBox<String>();
			tempFormatCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_TempFormat.0"));
			tempFormatCombo.addItem(language.getProperty("TKO_SRCDOPane.combo_TempFormat.1"));
			tempFormatCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.combo_TempFormat.Tooltip"));
			tempFormatCombo.setSelectedIndex(0);
			{
				JLabel lbl = (JLabel) tempFormatCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			tempFormatCombo.setBounds(190, 56, 225, 25);
			tempFormatCombo.addItemListener(this);
			applicationPanel.add(tempFormatCombo);

			// Disabled to match monitorSensorCheck starting unselected. From now on that check's
			// listener controls it.
			sensorMissingCombo.setEnabled(false);
		}

		{
			// Special tab: five condition panels stacked inside conditionPanel, with the power-on
			// panel below it.
			specialTabPanel = new JPanel();
			specialTabPanel.setLayout(null);

			{
				// Container for the temperature, light, CO2, humidity and window panels, at y 24,
				// 127, 230, 333 and 434.
				conditionPanel = new JPanel();
				conditionPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_Condition"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				conditionPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Condition.Tooltip"));
				conditionPanel.setBounds(0, 0, 425, 546);
				specialTabPanel.add(conditionPanel);
				conditionPanel.setLayout(null);
			}

			{
				temperaturePanel = new JPanel();
				temperaturePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_Temperature"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				temperaturePanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Temperature.Tooltip"));
				temperaturePanel.setBounds(10, 24, 405, 103);
				conditionPanel.add(temperaturePanel);
				temperaturePanel.setLayout(null);

				// Uses a Double model with steps of 0.1, unlike the integer temperature spinners,
				// so applyFormat and initTabs read its value as a Double. It stays disabled until
				// its condition combo leaves index 0.
				tempOnSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 6553.5, 0.1));
				tempOnSpinner.setBounds(285, 24, 80, 25);
				tempOnSpinner.setEnabled(false);
				temperaturePanel.add(tempOnSpinner);

				tempOffSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 6553.5, 0.1));
				tempOffSpinner.setBounds(285, 60, 80, 25);
				tempOffSpinner.setEnabled(false);
				temperaturePanel.add(tempOffSpinner);

				// Four conditions. Index 0 disables the value spinner beside it and any other
				// index enables it, in itemStateChanged.
				tempOnConditionCombo = new JComboBox<String>();
				tempOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				tempOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				tempOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				tempOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				tempOnConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) tempOnConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				tempOnConditionCombo.addItemListener(this);
				tempOnConditionCombo.setBounds(218, 24, 57, 25);
				temperaturePanel.add(tempOnConditionCombo);

				tempOffConditionCombo = new JComboBox<String>();
				tempOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				tempOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				tempOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				tempOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				tempOffConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) tempOffConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				tempOffConditionCombo.addItemListener(this);
				tempOffConditionCombo.setBounds(218, 60, 57, 25);
				temperaturePanel.add(tempOffConditionCombo);

				tempOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on"));
				tempOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				tempOnLabel.setBounds(0, 29, 210, 14);
				temperaturePanel.add(tempOnLabel);

				tempOffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off"));
				tempOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				tempOffLabel.setBounds(0, 65, 210, 14);
				temperaturePanel.add(tempOffLabel);

				tempOnUnitLabel = new JLabel("\u00B0C");
				tempOnUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				tempOnUnitLabel.setBounds(370, 24, 25, 25);
				temperaturePanel.add(tempOnUnitLabel);

				tempOffUnitLabel = new JLabel("\u00B0C");
				tempOffUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				tempOffUnitLabel.setBounds(370, 60, 25, 25);
				temperaturePanel.add(tempOffUnitLabel);
			}

			{
				lightPanel = new JPanel();
				lightPanel.setLayout(null);
				lightPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Light"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				lightPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Light.Tooltip"));
				lightPanel.setBounds(10, 127, 405, 103);
				conditionPanel.add(lightPanel);

				// Light levels from 0 to 65535, stored unconverted. They start disabled like every
				// condition value spinner.
				lightOnSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
				lightOnSpinner.setBounds(285, 24, 80, 25);
				lightOnSpinner.setEnabled(false);
				lightPanel.add(lightOnSpinner);

				lightOffSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
				lightOffSpinner.setBounds(285, 60, 80, 25);
				lightOffSpinner.setEnabled(false);
				lightPanel.add(lightOffSpinner);

				lightOnConditionCombo = new JComboBox<String>();
				lightOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				lightOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				lightOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				lightOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				lightOnConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) lightOnConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				lightOnConditionCombo.addItemListener(this);
				lightOnConditionCombo.setBounds(218, 24, 57, 25);
				lightPanel.add(lightOnConditionCombo);

				lightOffConditionCombo = new JComboBox<String>();
				lightOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				lightOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				lightOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				lightOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				lightOffConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) lightOffConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				lightOffConditionCombo.addItemListener(this);
				lightOffConditionCombo.setBounds(218, 60, 57, 25);
				lightPanel.add(lightOffConditionCombo);

				lightOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on"));
				lightOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				lightOnLabel.setBounds(0, 29, 210, 14);
				lightPanel.add(lightOnLabel);

				lightOffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off"));
				lightOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				lightOffLabel.setBounds(0, 65, 210, 14);
				lightPanel.add(lightOffLabel);
			}

			{
				co2Panel = new JPanel();
				co2Panel.setLayout(null);
				co2Panel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_CO2"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				co2Panel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_CO2.Tooltip"));
				co2Panel.setBounds(10, 230, 405, 103);
				conditionPanel.add(co2Panel);

				// CO2 values from 0 to 65535 in ppm, stored unconverted, with the same enable rule
				// tied to their condition combos.
				co2OnSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
				co2OnSpinner.setBounds(285, 24, 80, 25);
				co2OnSpinner.setEnabled(false);
				co2Panel.add(co2OnSpinner);

				co2OffSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
				co2OffSpinner.setBounds(285, 60, 80, 25);
				co2OffSpinner.setEnabled(false);
				co2Panel.add(co2OffSpinner);

				co2OnConditionCombo = new JComboBox<String>();
				co2OnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				co2OnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				co2OnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				co2OnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				co2OnConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) co2OnConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				co2OnConditionCombo.addItemListener(this);
				co2OnConditionCombo.setBounds(218, 24, 57, 25);
				co2Panel.add(co2OnConditionCombo);

				co2OffConditionCombo = new JComboBox<String>();
				co2OffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				co2OffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				co2OffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				co2OffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				co2OffConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) co2OffConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				co2OffConditionCombo.addItemListener(this);
				co2OffConditionCombo.setBounds(218, 60, 57, 25);
				co2Panel.add(co2OffConditionCombo);

				co2OnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on"));
				co2OnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				co2OnLabel.setBounds(0, 29, 210, 14);
				co2Panel.add(co2OnLabel);

				co2OffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off"));
				co2OffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				co2OffLabel.setBounds(0, 65, 210, 14);
				co2Panel.add(co2OffLabel);
			}

			{
				humidityPanel = new JPanel();
				humidityPanel.setLayout(null);
				humidityPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Humidity"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				humidityPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Humidity.Tooltip"));
				humidityPanel.setBounds(10, 333, 405, 103);
				conditionPanel.add(humidityPanel);

				// Humidity values from 0 to 100 percent, enabled by their condition combos like
				// the others.
				humOnSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
				humOnSpinner.setBounds(285, 24, 80, 25);
				humOnSpinner.setEnabled(false);
				humidityPanel.add(humOnSpinner);

				humOffSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
				humOffSpinner.setBounds(285, 60, 80, 25);
				humOffSpinner.setEnabled(false);
				humidityPanel.add(humOffSpinner);

				humOnConditionCombo = new JComboBox<String>();
				humOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				humOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				humOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				humOnConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				humOnConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) humOnConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				humOnConditionCombo.addItemListener(this);
				humOnConditionCombo.setBounds(218, 24, 57, 25);
				humidityPanel.add(humOnConditionCombo);

				humOffConditionCombo = new JComboBox<String>();
				humOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.0"));
				humOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.1"));
				humOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.2"));
				humOffConditionCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.3"));
				humOffConditionCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Condition.Tooltip"));
				{
					JLabel lbl = (JLabel) humOffConditionCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				humOffConditionCombo.addItemListener(this);
				humOffConditionCombo.setBounds(218, 60, 57, 25);
				humidityPanel.add(humOffConditionCombo);

				humOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on"));
				humOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				humOnLabel.setBounds(0, 29, 210, 14);
				humidityPanel.add(humOnLabel);

				humOffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off"));
				humOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				humOffLabel.setBounds(0, 65, 210, 14);
				humidityPanel.add(humOffLabel);
			}

			{
				// Window conditions have no value spinner, only open and close combos.
				windowPanel = new JPanel();
				windowPanel.setLayout(null);
				windowPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type6.panel_Window"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				windowPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_Window.Tooltip"));
				windowPanel.setBounds(10, 434, 405, 103);
				conditionPanel.add(windowPanel);

				windowOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_on"));
				windowOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				windowOnLabel.setBounds(0, 29, 210, 14);
				windowPanel.add(windowOnLabel);

				windowOffLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_off"));
				windowOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				windowOffLabel.setBounds(0, 65, 210, 14);
				windowPanel.add(windowOffLabel);

				// itemStateChanged keeps the open and close choices from sharing the same non-zero
				// index.
				windowOpenCombo = new JComboBox<String>();
				windowOpenCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.0"));
				windowOpenCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.1"));
				windowOpenCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.2"));
				windowOpenCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.Tooltip"));
				{
					JLabel lbl = (JLabel) windowOpenCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				windowOpenCombo.addItemListener(this);
				windowOpenCombo.setBounds(220, 24, 175, 25);
				windowPanel.add(windowOpenCombo);

				windowCloseCombo = new JComboBox<String>();
				windowCloseCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.0"));
				windowCloseCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.1"));
				windowCloseCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.2"));
				windowCloseCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_Window.Tooltip"));
				{
					JLabel lbl = (JLabel) windowCloseCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				windowCloseCombo.addItemListener(this);
				windowCloseCombo.setBounds(220, 60, 175, 25);
				windowPanel.add(windowCloseCombo);
			}

			{
				// Power-on status for the special application, stored with setA6PowerOnStatus.
				type6PowerOnPanel = new JPanel();
				type6PowerOnPanel.setLayout(null);
				type6PowerOnPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Type6.panel_PowerOnStatus"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				type6PowerOnPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.panel_PowerOnStatus.Tooltip"));
				type6PowerOnPanel.setBounds(0, 547, 425, 52);
				specialTabPanel.add(type6PowerOnPanel);

				type6PowerOnCombo = new JComboBox<String>();
				type6PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.0"));
				type6PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.1"));
				type6PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.2"));
				type6PowerOnCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type6.combo_PowerOn.Tooltip"));
				{
					JLabel lbl = (JLabel) type6PowerOnCombo.getRenderer();
					lbl.setHorizontalAlignment(SwingConstants.CENTER);
				}
				type6PowerOnCombo.setBounds(130, 16, 285, 25);
				type6PowerOnPanel.add(type6PowerOnCombo);
			}
		}

		{
			// Placed on ptmPanel, below the two delay rows at y 88. It can be added only now
			// because ptmPanel was built earlier.
			stairwayCheck = new JCheckBox(language.getProperty("TKO_SRCDOPane.Delays.check_StairwayCTRL"));
			stairwayCheck.setToolTipText(language.getProperty("TKO_SRCDOPane.Delays.check_StairwayCTRL.Tooltip"));
			stairwayCheck.setBounds(10, 88, 405, 23);
			ptmPanel.add(stairwayCheck);
		}

		{
			// Output and power-on settings for lighting, below the twilight panel at y 279.
			t3SettingsPanel = new JPanel();
			t3SettingsPanel.setLayout(null);
			t3SettingsPanel.setToolTipText(null);
			t3SettingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type3.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			t3SettingsPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Settings.Tooltip"));
			t3SettingsPanel.setBounds(0, 279, 425, 108);
			lightingTabPanel.add(t3SettingsPanel);

			t3OutputCombo = new JComboBox<String>();
			t3OutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.0"));
			t3OutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.1"));
			t3OutputCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.Tooltip"));
			{
				JLabel lbl = (JLabel) t3OutputCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			t3OutputCombo.setBounds(256, 28, 159, 25);
			t3SettingsPanel.add(t3OutputCombo);

			t3OutputLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Output"));
			t3OutputLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			t3OutputLabel.setBounds(191, 33, 55, 14);
			t3SettingsPanel.add(t3OutputLabel);

			t3PowerOnCombo = new JComboBox<String>();
			t3PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0"));
			t3PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1"));
			t3PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2"));
			{
				JLabel lbl = (JLabel) t3PowerOnCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			t3PowerOnCombo.setBounds(256, 69, 159, 25);
			t3SettingsPanel.add(t3PowerOnCombo);

			t3PowerOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_PowerOnStatus"));
			t3PowerOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			t3PowerOnLabel.setBounds(91, 74, 155, 14);
			t3SettingsPanel.add(t3PowerOnLabel);
		}

		{
			// Button assignment panel at the top of the lighting tab.
			t3ButtonsPanel = new JPanel();
			t3ButtonsPanel.setLayout(null);
			t3ButtonsPanel.setToolTipText(null);
			t3ButtonsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type3.panel_Buttons"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			t3ButtonsPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.panel_Buttons.Tooltip"));
			t3ButtonsPanel.setBounds(0, 11, 425, 108);
			lightingTabPanel.add(t3ButtonsPanel);

			// Six actions for button 0. The index is stored with setA3Button0 and read back with
			// getA3Button0.
			button0Combo = new JComboBox<String>();
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.0"));
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.1"));
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.2"));
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.3"));
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.4"));
			button0Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.5"));
			button0Combo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0.Tooltip"));
			{
				JLabel lbl = (JLabel) button0Combo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			button0Combo.setBounds(85, 27, 159, 25);
			t3ButtonsPanel.add(button0Combo);

			button0Label = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Button0"));
			button0Label.setHorizontalAlignment(SwingConstants.RIGHT);
			button0Label.setBounds(20, 32, 55, 14);
			t3ButtonsPanel.add(button0Label);

			button1Label = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Button1"));
			button1Label.setHorizontalAlignment(SwingConstants.RIGHT);
			button1Label.setBounds(20, 68, 55, 14);
			t3ButtonsPanel.add(button1Label);

			button1Combo = new JComboBox<String>();
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.0"));
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.1"));
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.2"));
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.3"));
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.4"));
			button1Combo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.5"));
			button1Combo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1.Tooltip"));
			{
				JLabel lbl = (JLabel) button1Combo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			button1Combo.setBounds(85, 63, 159, 25);
			t3ButtonsPanel.add(button1Combo);

			// Second combos per button with three items each. They are hidden below, yet their
			// indices still travel to and from the device.
			button0SCombo = new JComboBox<String>();
			button0SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.0"));
			button0SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.1"));
			button0SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.2"));
			button0SCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button0S.Tooltip"));
			{
				JLabel lbl = (JLabel) button0SCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			button0SCombo.setBounds(256, 27, 159, 25);
			t3ButtonsPanel.add(button0SCombo);

			button1SCombo = new JComboBox<String>();
			button1SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.0"));
			button1SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.1"));
			button1SCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.2"));
			button1SCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Button1S.Tooltip"));
			{
				JLabel lbl = (JLabel) button1SCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			button1SCombo.setBounds(256, 63, 159, 25);
			t3ButtonsPanel.add(button1SCombo);

			// Hidden from the user, but showDeviceList still selects their indices and initTabs
			// stores them for lighting, so the device's values pass through unchanged.
			button0SCombo.setVisible(false);
			button1SCombo.setVisible(false);
		}

		{
			// Base setpoint panel on the humidity tab, between the humidity control panel and the
			// output panel.
			t4BaseSetpointPanel = new JPanel();
			t4BaseSetpointPanel.setLayout(null);
			t4BaseSetpointPanel.setToolTipText(null);
			t4BaseSetpointPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_BaseSetpoint"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			t4BaseSetpointPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_BaseSetpoint.Tooltip"));
			t4BaseSetpointPanel.setBounds(0, 130, 425, 108);
			humistatTabPanel.add(t4BaseSetpointPanel);

			// Output and power-on settings for humidity, at y 250 under the base setpoint panel.
			t4HumidityPanel = new JPanel();
			t4HumidityPanel.setLayout(null);
			t4HumidityPanel.setToolTipText(null);
			t4HumidityPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			t4HumidityPanel.setToolTipText(language.getProperty("TKO_SRCDOPane.Type4.panel_HumidityControl.Tooltip"));
			t4HumidityPanel.setBounds(0, 250, 425, 108);
			humistatTabPanel.add(t4HumidityPanel);

			// Uses the lighting output texts. Index 1 is stored as inverted through
			// setA4OutputInverted.
			t4OutputCombo = new JComboBox<String>();
			t4OutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.0"));
			t4OutputCombo.addItem(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.1"));
			t4OutputCombo.setToolTipText(language.getProperty("TKO_SRCDOPane.Type3.combo_Output.Tooltip"));
			{
				JLabel lbl = (JLabel) t4OutputCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			t4OutputCombo.setBounds(256, 28, 159, 25);
			t4HumidityPanel.add(t4OutputCombo);

			t4PowerOnCombo = new JComboBox<String>();
			t4PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.0"));
			t4PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.1"));
			t4PowerOnCombo.addItem(language.getProperty("TKO_SRCDOPane.Type12.combo_PowerOn.2"));
			{
				JLabel lbl = (JLabel) t4PowerOnCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			t4PowerOnCombo.setBounds(256, 69, 159, 25);
			t4HumidityPanel.add(t4PowerOnCombo);

			t4OutputLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_Output"));
			t4OutputLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			t4OutputLabel.setBounds(191, 33, 55, 14);
			t4HumidityPanel.add(t4OutputLabel);

			t4PowerOnLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type3.label_PowerOnStatus"));
			t4PowerOnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			t4PowerOnLabel.setBounds(91, 74, 155, 14);
			t4HumidityPanel.add(t4PowerOnLabel);

			// Six items whose indices stand for 40 to 90 in steps of 10 in initTabs and
			// showDeviceList; for example, index 2 is stored as 60.
			baseSetpointCombo = new JComboBox<String>();
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.0"));
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.1"));
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.2"));
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.3"));
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.4"));
			baseSetpointCombo.addItem(language.getProperty("TKO_SRCDOPane.Type4.dd_BaseSP.5"));
			baseSetpointCombo.setBounds(318, 26, 97, 20);
			t4BaseSetpointPanel.add(baseSetpointCombo);
			{
				JLabel lbl = (JLabel) baseSetpointCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}

			spOffsetCombo = new JComboBox<String>();
			// Items 0% to 30%. The selected index is the value stored, so index 12 shows 12% and
			// stores 12.
			for (int i = 0; i < 31; i++)
				spOffsetCombo.addItem(i + "%");
			spOffsetCombo.setBounds(318, 66, 97, 20);
			{
				JLabel lbl = (JLabel) spOffsetCombo.getRenderer();
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			t4BaseSetpointPanel.add(spOffsetCombo);

			baseSetpointLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_BaseSetpoint"));
			baseSetpointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			baseSetpointLabel.setBounds(155, 29, 140, 14);
			t4BaseSetpointPanel.add(baseSetpointLabel);

			spOffsetLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type4.label_SPOffset"));
			spOffsetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			spOffsetLabel.setBounds(155, 69, 140, 14);
			t4BaseSetpointPanel.add(spOffsetLabel);
		}

		{
			// Unit labels for the light, CO2 and humidity rows of the special tab. They sit at x
			// 370, the same column as the temperature unit labels.
			lightOffLuxLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_lux"));
			lightOffLuxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lightOffLuxLabel.setBounds(370, 60, 25, 25);
			lightPanel.add(lightOffLuxLabel);

			lightOnLuxLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_lux"));
			lightOnLuxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lightOnLuxLabel.setBounds(370, 24, 25, 25);
			lightPanel.add(lightOnLuxLabel);

			co2OffPpmLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_ppm"));
			co2OffPpmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			co2OffPpmLabel.setBounds(370, 60, 25, 25);
			co2Panel.add(co2OffPpmLabel);

			co2OnPpmLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_ppm"));
			co2OnPpmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			co2OnPpmLabel.setBounds(370, 24, 25, 25);
			co2Panel.add(co2OnPpmLabel);

			humOffPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_percent"));
			humOffPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			humOffPercentLabel.setBounds(370, 60, 25, 25);
			humidityPanel.add(humOffPercentLabel);

			humOnPercentLabel = new JLabel(language.getProperty("TKO_SRCDOPane.Type6.label_percent"));
			humOnPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			humOnPercentLabel.setBounds(370, 24, 25, 25);
			humidityPanel.add(humOnPercentLabel);
		}

		// Shows the tabs for index 0, the selection made above, before any device is set.
		buildTabs(applicationCombo.getSelectedIndex());
   }
   
   /**
    * Returns the same pane for the whole life of the instance, while buildTabs changes its
    * contents.
    */
   @Override
   public final JTabbedPane getTabbedPane()
   {
      return tabs;
   }

   /*
    * The ItemListener interface
    */
   @Override
   public void itemStateChanged(ItemEvent arg0)
   {
      // Tells sources apart by identity. A JComboBox reports both the deselected and the newly
      // selected item, so each branch can run twice per change; getSelectedIndex already returns
      // the new index in both calls.
      Object	comp;

      if ((comp = arg0.getSource()) instanceof JComboBox)
      {
      	@SuppressWarnings("unchecked")
				JComboBox<String>	comboBox = (JComboBox<String>) comp;

				if (comboBox == applicationCombo)
      	{
      		// A shown device's application is set on every selection, including while showDeviceList
      		// fills the controls. Only a choice made by the user resets the device to its defaults
      		// and reloads the controls from it.
      		if (device != null)
      			device.setApplication(applicationCombo.getSelectedIndex() + 1);
          // setItemState with false skips initTabs, so the old control values are not written over
          // the fresh defaults before showDeviceList reloads them.
          if (!updatingFromDevice && device != null)
          {
          	device.resetToDefaults();
            setItemState(device, false);
          }
          // Runs for user choices and for fills alike, so the tab set always follows the selected
          // index. Because of the paired events it runs twice per change with the same result.
          buildTabs(applicationCombo.getSelectedIndex());
          return;
      	} 

      	// Index 0 disables the temperature spinner and any other condition enables it. initTabs
      	// stores the spinner value either way.
      	if (comboBox == tempOnConditionCombo)
				{
      		if (tempOnConditionCombo.getSelectedIndex() == 0)
					{
						tempOnSpinner.setEnabled(false);
						return;
					}
      		tempOnSpinner.setEnabled(true);
					return;
				}

      	if (comboBox == tempOffConditionCombo)
				{
      		if (tempOffConditionCombo.getSelectedIndex() == 0)
					{
						tempOffSpinner.setEnabled(false);
						return;
					}
      		tempOffSpinner.setEnabled(true);
					return;
				}

      	// Lux conditions follow the same rule: a change from 0 to any other index enables
      	// lightOnSpinner, and a change back disables it.
      	if (comboBox == lightOnConditionCombo)
				{
      		if (lightOnConditionCombo.getSelectedIndex() == 0)
					{
						lightOnSpinner.setEnabled(false);
						return;
					}
      		lightOnSpinner.setEnabled(true);
					return;
				}

      	if (comboBox == lightOffConditionCombo)
				{
      		if (lightOffConditionCombo.getSelectedIndex() == 0)
					{
						lightOffSpinner.setEnabled(false);
						return;
					}
      		lightOffSpinner.setEnabled(true);
					return;
				}

      	// For example, choosing condition 2 for CO2 on enables co2OnSpinner, and choosing 0 again
      	// disables it while keeping its value.
      	if (comboBox == co2OnConditionCombo)
				{
      		if (co2OnConditionCombo.getSelectedIndex() == 0)
					{
						co2OnSpinner.setEnabled(false);
						return;
					}
      		co2OnSpinner.setEnabled(true);
					return;
				}

      	if (comboBox == co2OffConditionCombo)
				{
      		if (co2OffConditionCombo.getSelectedIndex() == 0)
					{
						co2OffSpinner.setEnabled(false);
						return;
					}
      		co2OffSpinner.setEnabled(true);
					return;
				}

      	// Humidity on and off work the same way. When showDeviceList sets these combos, these
      	// branches enable the spinners to match the device.
      	if (comboBox == humOnConditionCombo)
				{
      		if (humOnConditionCombo.getSelectedIndex() == 0)
					{
						humOnSpinner.setEnabled(false);
						return;
					}
      		humOnSpinner.setEnabled(true);
					return;
				}

      	if (comboBox == humOffConditionCombo)
				{
      		if (humOffConditionCombo.getSelectedIndex() == 0)
					{
						humOffSpinner.setEnabled(false);
						return;
					}
      		humOffSpinner.setEnabled(true);
					return;
				}

      	// A non-zero open choice equal to the close choice puts the close combo back to 0. For
      	// example, with close at 2, choosing 2 for open leaves open at 2 and close at 0. Index 0
      	// returns early, so the event from that reset changes nothing further.
      	if (comboBox == windowOpenCombo)
				{
      		if (windowOpenCombo.getSelectedIndex() == 0)
						return;
      		if (windowOpenCombo.getSelectedIndex() == windowCloseCombo.getSelectedIndex())
						windowCloseCombo.setSelectedIndex(0);
					return;
				}

      	// Mirror of the open rule: the combo changed last keeps its choice and the other falls
      	// back to 0.
      	if (comboBox == windowCloseCombo)
				{
      		if (windowCloseCombo.getSelectedIndex() == 0)
						return;
      		if (windowCloseCombo.getSelectedIndex() == windowOpenCombo.getSelectedIndex())
						windowOpenCombo.setSelectedIndex(0);
					return;
				}

      	// Converts only when the selection disagrees with fahrenheit. applyFormat has already
      	// updated the flag by the second of the paired events, so that event does nothing.
      	if (comboBox == tempFormatCombo)
      	{
      		if (fahrenheit && tempFormatCombo.getSelectedIndex() == 0)
      			applyFormat(false);
      		else if (!fahrenheit && tempFormatCombo.getSelectedIndex() == 1)
      			applyFormat(true);
      		return;
				}
      }
      else if (comp instanceof JCheckBox)
      {
      	JCheckBox cBox;
      	
      	// Keeps sensorMissingCombo usable only while monitoring is on. initTabs stores its
      	// selection in both states.
      	if ((cBox = (JCheckBox) comp) == monitorSensorCheck)
      	{
      		if (cBox.isSelected())
      			sensorMissingCombo.setEnabled(true);
      		else
      			sensorMissingCombo.setEnabled(false);
      	}
      }
   }
   
   /**
    * Swaps the temperature spinners between units. Every value is read first, because
    * applyUnitRanges installs new models that reset each spinner to its lower bound; the values
    * are then converted and written back.
    */
   private void applyFormat(boolean argToFahrenheit)
   {
    int a12Basic = (int)((Integer)heatingBasicSpinner.getValue()).intValue();
    int a12Freeze = ((Integer)freezeProtectionSpinner.getValue()).intValue();
    int a12P = ((Integer)heatingPSpinner.getValue()).intValue();
    int a5cBasic = ((Integer)cBasicSpinner.getValue()).intValue();
    int a5HcChangeOver = ((Integer)hcChangeOverSpinner.getValue()).intValue();
    int a5cP = ((Integer)cPSpinner.getValue()).intValue();
    int a5hBasic = ((Integer)hBasicSpinner.getValue()).intValue();
    int a5hP = ((Integer)hPSpinner.getValue()).intValue();
    int a5hFreeze = ((Integer)hFreezeProtSpinner.getValue()).intValue();
    double a6TempOn = ((Double)tempOnSpinner.getValue()).doubleValue();
    double a6TempOff = ((Double)tempOffSpinner.getValue()).doubleValue();
    // The eco and standby offsets are read only so they can be written back unchanged after their
    // models are replaced.
    int a12Eco = ((Integer)ecoSpinner.getValue()).intValue();
    int a12Sb = ((Integer)standbySpinner.getValue()).intValue();
    int a5hEco = ((Integer)hEcoSpinner.getValue()).intValue();
    int a5hSb = ((Integer)hStandbySpinner.getValue()).intValue();
    int a5cEco = ((Integer)cEcoSpinner.getValue()).intValue();
    int a5cSb = ((Integer)cStandbySpinner.getValue()).intValue();

    // The flag and the unit labels change before the values are written, so the signs beside the
    // spinners match the newly installed models.
    if (argToFahrenheit)
   	{
    	fahrenheit = true;
    	applyUnitRanges(true);
    	basicUnitLabel.setText("\u00B0F");
    	offsetUnitLabel.setText("\u00B0F");
    	freezeUnitLabel.setText("\u00B0F");
    	pUnitLabel.setText("\u00B0F");
    	hBasicUnitLabel.setText("\u00B0F");
    	hOffsetUnitLabel.setText("\u00B0F");
    	hcChangeOverUnitLabel.setText("\u00B0F");
    	hPUnitLabel.setText("\u00B0F");
    	cBasicUnitLabel.setText("\u00B0F");
    	cOffsetUnitLabel.setText("\u00B0F");
    	cPUnitLabel.setText("\u00B0F");
    	tempOnUnitLabel.setText("\u00B0F");
    	tempOffUnitLabel.setText("\u00B0F");
    	hFreezeUnitLabel.setText("\u00B0F");
    	// convert to Fahrenheit
    	a12Basic = BitUtil.toFahrenheit(a12Basic);
    	a12Freeze = BitUtil.toFahrenheit(a12Freeze);
    	a12P = BitUtil.toFahrenheit(a12P);
    	a5cBasic = BitUtil.toFahrenheit(a5cBasic);
    	a5HcChangeOver = BitUtil.toFahrenheit(a5HcChangeOver);
    	a5cP = BitUtil.toFahrenheit(a5cP);
    	a5hBasic = BitUtil.toFahrenheit(a5hBasic);
    	a5hP = BitUtil.toFahrenheit(a5hP);
    	a5hFreeze = BitUtil.toFahrenheit(a5hFreeze);
    	// The Precise variants are used for the two special temperatures, which hold doubles in
    	// steps of 0.1 rather than whole degrees.
    	a6TempOn = BitUtil.toFahrenheitPrecise(a6TempOn);
    	a6TempOff = BitUtil.toFahrenheitPrecise(a6TempOff);
   	}
    else
   	{
    	fahrenheit = false;
    	applyUnitRanges(false);
    	basicUnitLabel.setText("\u00B0C");
    	offsetUnitLabel.setText("\u00B0C");
    	freezeUnitLabel.setText("\u00B0C");
    	pUnitLabel.setText("\u00B0C");
    	hBasicUnitLabel.setText("\u00B0C");
    	hOffsetUnitLabel.setText("\u00B0C");
    	hcChangeOverUnitLabel.setText("\u00B0C");
    	hPUnitLabel.setText("\u00B0C");
    	cBasicUnitLabel.setText("\u00B0C");
    	cOffsetUnitLabel.setText("\u00B0C");
    	cPUnitLabel.setText("\u00B0C");
    	tempOnUnitLabel.setText("\u00B0C");
    	tempOffUnitLabel.setText("\u00B0C");
    	hFreezeUnitLabel.setText("\u00B0C");
    	// convert to Celsius
    	a12Basic = BitUtil.toCelsius(a12Basic);
    	a12Freeze = BitUtil.toCelsius(a12Freeze);
    	a12P = BitUtil.toCelsius(a12P);
    	a5cBasic = BitUtil.toCelsius(a5cBasic);
    	a5HcChangeOver = BitUtil.toCelsius(a5HcChangeOver);
    	a5cP = BitUtil.toCelsius(a5cP);
    	a5hBasic = BitUtil.toCelsius(a5hBasic);
    	a5hP = BitUtil.toCelsius(a5hP);
    	a5hFreeze = BitUtil.toCelsius(a5hFreeze);
    	a6TempOn = BitUtil.toCelsiusPrecise(a6TempOn);
    	a6TempOff = BitUtil.toCelsiusPrecise(a6TempOff);
   	}
    // Written only after applyUnitRanges; values set before the model swap would be lost to the
    // reset.
    heatingBasicSpinner.setValue(a12Basic);
  	freezeProtectionSpinner.setValue(a12Freeze);
  	heatingPSpinner.setValue(a12P);
    cBasicSpinner.setValue(a5cBasic);
    hcChangeOverSpinner.setValue(a5HcChangeOver);
    hFreezeProtSpinner.setValue(a5hFreeze);
    cPSpinner.setValue(a5cP);
    hBasicSpinner.setValue(a5hBasic);
    hPSpinner.setValue(a5hP);
    tempOnSpinner.setValue(a6TempOn);
    tempOffSpinner.setValue(a6TempOff);
    // Restores the Kelvin offsets that the new models reset to 0.
    ecoSpinner.setValue(a12Eco);
    standbySpinner.setValue(a12Sb);
    hEcoSpinner.setValue(a5hEco);
    hStandbySpinner.setValue(a5hSb);
    cEcoSpinner.setValue(a5cEco);
    cStandbySpinner.setValue(a5cSb);
   }
   
   /**
    * When setupTabs is true, initTabs first writes the controls into the device held before the
    * switch. The new object then becomes the device and is shown. The argument must be a
    * SmartDeviceConfig or null; a null passes the cast, and showDeviceList then returns early.
    */
   @Override
   public final void setItemState(Object anObject, boolean setupTabs)
	{
		if (setupTabs)
			initTabs();
		device = (com.lanveza.enocean.TKO.SmartDeviceConfig) anObject;
		showDeviceList();
	}

	/*
	 * The ActionListener interface
	 */
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		// Routes on the action command. Device branches set a sub mode where needed and send a
		// numbered command; the buttons that reach them are enabled only after showDeviceList sees
		// a device with an ID.
		String	cmd;

		switch (cmd = arg0.getActionCommand())
		{
			case "up":
				// Moves the row at the current selection one place up in the list that initTabs
				// saves later.
				sensorListPanel.moveSensorUp(sensorListPanel.getSelectedRow());
				break;
			case "down":
				sensorListPanel.moveSensorDown(sensorListPanel.getSelectedRow());
				break;
			case "on":
				// On and off send commands 2 and 3 without setting a sub mode, so the device keeps
				// whichever sub mode was set last.
				device.sendCommand(2);
				break;
			case "off":
				device.sendCommand(3);
				break;
			// The field text, for example 3 after showDeviceList, becomes the sub mode before
			// command 170 is sent.
			case "blink":
				// Empty text sends no request.
				try {
					device.setSubMode(Integer.parseInt(identValueField.getText()));
				} catch (NumberFormatException e) {
					break;
				}
				device.sendCommand(170);
				break;
			// The sub mode here is the zero-based combo index, not the one-based number passed to
			// setApplication, so heating sends 0 while the device stores application 1.
			case "lrn":
				device.setSubMode(applicationCombo.getSelectedIndex());
				device.sendCommand(5);
				break;
			// Sub mode 0 is set explicitly before command 7, so an earlier sub mode does not carry
			// over.
			case "reduce":
				device.setSubMode(0);
				device.sendCommand(7);
				break;
			// RSSI and error requests share command 8 and differ only in sub mode: 2 for RSSI, 1
			// for errors.
			case "getrssi":
				device.setSubMode(2);
				device.sendCommand(8);
				break;
			case "geterror":
				device.setSubMode(1);
				device.sendCommand(8);
				break;
			default :
		}
	}

	/**
	 * Stores the control contents into the device.
	 */
	@Override
	public final void initTabs()
	{
		// Without a device nothing is stored. Only the selected application's settings are
		// written, plus the common ones after the switch, so values shown for other applications
		// stay as the device had them.
		if (device != null)
		{
			// commitEdit moves text typed in a spinner's editor into its model, so a value typed
			// without pressing Enter or leaving the field is still saved. A parse failure is
			// ignored and the spinner keeps its last valid value.
			try { heatingBasicSpinner.commitEdit(); } catch (Exception ex) {}
			try { setpointOffsetSpinner.commitEdit(); } catch (Exception ex) {}
			try { heatingPSpinner.commitEdit(); } catch (Exception ex) {}
			try { heatingISpinner.commitEdit(); } catch (Exception ex) {}
			try { heatingPwmCycleSpinner.commitEdit(); } catch (Exception ex) {}
			try { standbySpinner.commitEdit(); } catch (Exception ex) {}
			try { ecoSpinner.commitEdit(); } catch (Exception ex) {}
			try { freezeProtectionSpinner.commitEdit(); } catch (Exception ex) {}
			try { ptmOnSpinner.commitEdit(); } catch (Exception ex) {}
			try { ptmOffSpinner.commitEdit(); } catch (Exception ex) {}
			try { twilightOnSpinner.commitEdit(); } catch (Exception ex) {}	
			try { twilightOffSpinner.commitEdit(); } catch (Exception ex) {}	
			try { humidityOnSpinner.commitEdit(); } catch (Exception ex) {}	
			try { humidityOffSpinner.commitEdit(); } catch (Exception ex) {}	
			try { hBasicSpinner.commitEdit(); } catch (Exception ex) {}	
			try { hMinLimitSpinner.commitEdit(); } catch (Exception ex) {}
			try { hSetpointOffsetSpinner.commitEdit(); } catch (Exception ex) {}
			try { hFreezeProtSpinner.commitEdit(); } catch (Exception ex) {}
			try { hPSpinner.commitEdit(); } catch (Exception ex) {}
			try { hISpinner.commitEdit(); } catch (Exception ex) {}
			try { hPwmCycleSpinner.commitEdit(); } catch (Exception ex) {}
			try { hEcoSpinner.commitEdit(); } catch (Exception ex) {}
			try { hStandbySpinner.commitEdit(); } catch (Exception ex) {}
			try { hMaxLimitSpinner.commitEdit(); } catch (Exception ex) {}
			try { cBasicSpinner.commitEdit(); } catch (Exception ex) {}
			try { cMinLimitSpinner.commitEdit(); } catch (Exception ex) {}
			try { cSetpointOffsetSpinner.commitEdit(); } catch (Exception ex) {}
			try { cPSpinner.commitEdit(); } catch (Exception ex) {}
			try { cISpinner.commitEdit(); } catch (Exception ex) {}
			try { cPwmCycleSpinner.commitEdit(); } catch (Exception ex) {}
			try { cMaxLimitSpinner.commitEdit(); } catch (Exception ex) {}
			try { cEcoSpinner.commitEdit(); } catch (Exception ex) {}
			try { cStandbySpinner.commitEdit(); } catch (Exception ex) {}
			try { tempOnSpinner.commitEdit(); } catch (Exception ex) {}
			try { tempOffSpinner.commitEdit(); } catch (Exception ex) {}
			try { lightOnSpinner.commitEdit(); } catch (Exception ex) {}
			try { lightOffSpinner.commitEdit(); } catch (Exception ex) {}
			try { co2OnSpinner.commitEdit(); } catch (Exception ex) {}
			try { co2OffSpinner.commitEdit(); } catch (Exception ex) {}
			try { humOnSpinner.commitEdit(); } catch (Exception ex) {}
			try { humOffSpinner.commitEdit(); } catch (Exception ex) {}
			try { hcChangeOverSpinner.commitEdit(); } catch (Exception ex) {}
		
			// Switches on the one-based application number. Each labelled break leaves only the
			// switch, and the common settings below run for every application.
			storeSettings:
      switch (applicationCombo.getSelectedIndex() + 1)
			{
				case 1: // Heizung
				case 2: // Kühlung
        {
    			// Heating and cooling share one set of controls and the A12 setters, so both
    			// applications are stored through this block.
    			int	hBasic = ((Integer)heatingBasicSpinner.getValue()).intValue();
    	    int hFreezeProt = ((Integer)freezeProtectionSpinner.getValue()).intValue();
    	    int	hP = ((Integer)heatingPSpinner.getValue()).intValue();
    			if (tempFormatCombo.getSelectedIndex() == 1)
  				{
    				// Temperatures from Fahrenheit back to Celsius
    				hBasic = BitUtil.toCelsius(hBasic);
    				hFreezeProt = BitUtil.toCelsius(hFreezeProt);
    				hP = BitUtil.toCelsius(hP);
  				}
    			device.setA12ControllerType(controllerTypeCombo.getSelectedIndex());
    			// Output index 1 means inverted and 0 normal, the same mapping showDeviceList uses
    			// in reverse.
    			if (outputCombo.getSelectedIndex() == 1)
    				device.setA12OutputInverted(true);
    			else
    				device.setA12OutputInverted(false);
    			device.setA12BasicSetpoint(hBasic);
    			device.setA12SetpointOffset(((Integer)setpointOffsetSpinner.getValue()).intValue());
     			device.setA12FreezeProtection(hFreezeProt);
    			device.setA12OperationP(hP);
    			device.setA12OperationI((Integer)heatingISpinner.getValue());
  				device.setA12PwmCycleTime(((Integer)heatingPwmCycleSpinner.getValue()).intValue());
    			device.setA12SpCorrectionDuringNonComfort(activeNonComfortCheck.isSelected());
      		device.setA12SpCorrectionEco((Integer)ecoSpinner.getValue());
    			device.setA12SpCorrectionSb((Integer)standbySpinner.getValue());
    			device.setA12PowerOnStatus(heatingPowerOnCombo.getSelectedIndex());
        }
		  	break storeSettings;
				// Lighting values are not temperatures, so nothing here depends on the unit mode.
				case 3: // 3 = Licht
        {
				  device.setA3TwilightOnSetpoint(((Integer)twilightOnSpinner.getValue()).intValue());
				  device.setA3TwilightOffSetpoint((Integer)twilightOffSpinner.getValue());
				  if (t3OutputCombo.getSelectedIndex() == 1)
						device.setA3OutputInverted(true);
					else
						device.setA3OutputInverted(false);
				  device.setA3Pir(pirCheck.isSelected());
					device.setA3PowerOnStatus(t3PowerOnCombo.getSelectedIndex());
				  // Button assignments are stored as indices. The hidden second combos are stored
				  // too, carrying whatever value showDeviceList put there.
				  device.setA3Button0(button0Combo.getSelectedIndex());
					device.setA3Button1(button1Combo.getSelectedIndex());
				  // The hidden combos keep the index showDeviceList set unless the device lacked a
				  // lighting block, in which case they keep their current selection.
				  device.setA3Button0s(button0SCombo.getSelectedIndex());
					device.setA3Button1s(button1SCombo.getSelectedIndex());
        }
		  	break storeSettings;
				case 4: // 4 = Feuchte
        {
				  device.setA4OnSetpoint(((Integer)humidityOnSpinner.getValue()).intValue());
				  device.setA4OffSetpoint(((Integer)humidityOffSpinner.getValue()).intValue());
				  if (t4OutputCombo.getSelectedIndex() == 1)
						device.setA4OutputInverted(true);
					else
						device.setA4OutputInverted(false);
					device.setA4PowerOnStatus(t4PowerOnCombo.getSelectedIndex());
					// Maps indices 0 to 5 to 40 to 90 in steps of 10; for example, index 3 stores
					// 70. Any other index stores no base setpoint.
					switch(baseSetpointCombo.getSelectedIndex())
					{
						case 0:
				      device.setA4BaseSetpoint(40);
				      break;
						case 1:
				      device.setA4BaseSetpoint(50);
				      break;
						case 2:
				      device.setA4BaseSetpoint(60);
				      break;
						case 3:
				      device.setA4BaseSetpoint(70);
				      break;
						case 4:
				      device.setA4BaseSetpoint(80);
				      break;
						case 5:
				      device.setA4BaseSetpoint(90);
				      break;
					}
				  // Stores the index itself as the percentage offset, 0 to 30.
				  device.setA4SpOffset(spOffsetCombo.getSelectedIndex());
        }
        break storeSettings;
				// The heating/cooling application writes three groups: shared settings, the
				// heating half and the cooling half.
				case 5: // 5 = Heizung/Kühlung
        {
			  	int	cBasic = ((Integer)cBasicSpinner.getValue()).intValue();
			  	int	hcChangeOver = ((Integer)hcChangeOverSpinner.getValue()).intValue();
			  	int	cP = ((Integer)cPSpinner.getValue()).intValue();
			  	int hBasic = ((Integer)hBasicSpinner.getValue()).intValue();
			  	int hP = ((Integer)hPSpinner.getValue()).intValue();
			  	int hFreezeProt = ((Integer)hFreezeProtSpinner.getValue()).intValue();
    			if (tempFormatCombo.getSelectedIndex() == 1)
  				{
    				// Temperatures from Fahrenheit back to Celsius
			  		cBasic = BitUtil.toCelsius(cBasic);
			  		hcChangeOver = BitUtil.toCelsius(hcChangeOver);
			  		cP = BitUtil.toCelsius(cP);
			  		hBasic = BitUtil.toCelsius(hBasic);
			  		hP = BitUtil.toCelsius(hP);
			  		hFreezeProt = BitUtil.toCelsius(hFreezeProt);	
  				}
  				// The pipes index is stored even though its combo stays disabled, so the value
  				// shown from the device is written back.
  				device.setA5ControllerType(hcControllerTypeCombo.getSelectedIndex());
   				device.setA5Pipes(hcPipesCombo.getSelectedIndex());
		  		device.setA5SpCorrectionDuringNonComfort(hcActiveNonComfortCheck.isSelected());
		  		if (hOutputCombo.getSelectedIndex() == 0)
  					device.setA5hOutputInverted(false);
  				else
  					device.setA5hOutputInverted(true);
  				device.setA5hBasicSetpoint(hBasic);
  				device.setA5hSetpointOffset(((Integer)hSetpointOffsetSpinner.getValue()).intValue());
  				device.setA5hMinLimit(((Integer)hMinLimitSpinner.getValue()).intValue());
					device.setA5hMaxLimit(((Integer)hMaxLimitSpinner.getValue()).intValue());
  				device.setA5hPwmCycleTime(((Integer)hPwmCycleSpinner.getValue()).intValue());
					device.setA5hOperationP(hP);
  				device.setA5hOperationI(((Integer)hISpinner.getValue()).intValue());
  				device.setA5hSpCorrectionSb(((Integer)hStandbySpinner.getValue()).intValue());
  				device.setA5hSpCorrectionEco(((Integer)hEcoSpinner.getValue()).intValue());
  				device.setA5hPowerOnStatus(hPowerOnCombo.getSelectedIndex());
  				if (hOutputCombo.getSelectedIndex() == 0)
  					device.setA5hOutputInverted(false);
  				else
  					device.setA5hOutputInverted(true);
				  device.setA5cBasicSetpoint(cBasic);
      		device.setA5cSetpointOffset(((Integer)cSetpointOffsetSpinner.getValue()).intValue());
				  // Stored from the converted value, so the device receives the change-over
				  // temperature in Celsius in both display modes.
				  device.setA5HcChangeoverTemp(hcChangeOver);
				  device.setA5cMinLimit(((Integer)cMinLimitSpinner.getValue()).intValue());
					device.setA5cMaxLimit(((Integer)cMaxLimitSpinner.getValue()).intValue());
      		device.setA5cPwmCycleTime((Integer)cPwmCycleSpinner.getValue());
      		device.setA5cOperationP(cP);
      		device.setA5cOperationI(((Integer)cISpinner.getValue()).intValue());
      		device.setA5cSpCorrectionEco((Integer)cEcoSpinner.getValue());
      		device.setA5cSpCorrectionSb((Integer)cStandbySpinner.getValue());
      		device.setA5cPowerOnStatus(cPowerOnCombo.getSelectedIndex());
      		if (cOutputCombo.getSelectedIndex() == 0)
      			device.setA5cOutputInverted(false);
      		else
      			device.setA5cOutputInverted(true);
        }
      	break storeSettings;
				// Special temperatures are doubles. In Fahrenheit mode they are converted with the
				// precise variants before they are stored.
				case 6: // 6 = Spezial
        {
					Double	doubleValue = ((Double) tempOnSpinner.getValue()).doubleValue();
					Double	doubleValue2 = ((Double) tempOffSpinner.getValue()).doubleValue();
			  	if (tempFormatCombo.getSelectedIndex() == 1)
			  	{
			  		doubleValue = BitUtil.toCelsiusPrecise(doubleValue);
			  		doubleValue2 = BitUtil.toCelsiusPrecise(doubleValue2);
			  	}
        	// Each condition index is stored together with its value, including the values of
        	// disabled spinners, which keep whatever they held last.
        	device.setA6TempOnCondition(tempOnConditionCombo.getSelectedIndex());
        	device.setA6TempOffCondition(tempOffConditionCombo.getSelectedIndex());
				  device.setA6TempOnValue(doubleValue.doubleValue());
				  device.setA6TempOffValue(doubleValue2.doubleValue());
				  device.setA6LuxOnCondition(lightOnConditionCombo.getSelectedIndex());
        	device.setA6LuxOffCondition(lightOffConditionCombo.getSelectedIndex());
				  device.setA6LuxOnValue(((Integer)lightOnSpinner.getValue()).intValue());
				  device.setA6LuxOffValue((Integer)lightOffSpinner.getValue());
        	device.setA6CoOnCondition(co2OnConditionCombo.getSelectedIndex());
        	device.setA6CoOffCondition(co2OffConditionCombo.getSelectedIndex());
				  device.setA6CoOnValue((Integer)co2OnSpinner.getValue());
				  device.setA6CoOffValue((Integer)co2OffSpinner.getValue());
        	device.setA6RhOnCondition(humOnConditionCombo.getSelectedIndex());
				  device.setA6RhOnValue((Integer)humOnSpinner.getValue());
        	device.setA6RhOffCondition(humOffConditionCombo.getSelectedIndex());
				  device.setA6RhOffValue((Integer)humOffSpinner.getValue());
        	device.setA6WindowOnCondition(windowOpenCombo.getSelectedIndex());
        	device.setA6WindowOffCondition(windowCloseCombo.getSelectedIndex());
					device.setA6PowerOnStatus(type6PowerOnCombo.getSelectedIndex());
        }
				break storeSettings;
			}
		  
			// Common settings for every application follow. The application is stored again as
			// index plus one; for example, index 4 becomes 5.
			device.setApplication(applicationCombo.getSelectedIndex() + 1);
			device.setCrc(crcCheck.isSelected());
			device.setOutputStatusTransmit(transmitStatusCheck.isSelected());
			device.setServiceTelegram(serviceTelegramCheck.isSelected());
			device.setMonitorSensorComm(monitorSensorCheck.isSelected());
			// Stored whether or not sensorMissingCombo is enabled.
			device.setSensorMissingSignal(sensorMissingCombo.getSelectedIndex());
			// Keys are parsed in order inside one try. If a field does not hold a number, that key
			// and those after it are not stored, while earlier ones already are.
			try
			{
				device.setKey1(Integer.parseInt(key1Field.getText()));
				device.setKey2(Integer.parseInt(key2Field.getText()));
				device.setKey3(Integer.parseInt(key3Field.getText()));
			}
			catch (Exception ex)
			{}
			// Minutes are stored as the spinner value plus 128 and seconds as the plain value, so
			// 5 minutes becomes 133 and 5 seconds stays 5. showDeviceList decodes with the same
			// 128 threshold.
			if (delayUnitCombos[0].getSelectedIndex() == 0) // Minutes
				device.setPtmDelayOn((((Integer)ptmOnSpinner.getValue()).intValue()) + 128);
			else // Seconds
				device.setPtmDelayOn((Integer)ptmOnSpinner.getValue());
			if (delayUnitCombos[1].getSelectedIndex() == 0) // Minutes
				device.setPtmDelayOff((((Integer)ptmOffSpinner.getValue()).intValue()) + 128);
			else // Seconds
				device.setPtmDelayOff((Integer)ptmOffSpinner.getValue());
			// Written for every application, although buildTabs shows the check only for lighting.
			device.setStairwayCtrl(stairwayCheck.isSelected());
			
      // The learned sensor list is saved last, in the order the up and down buttons left it.
      device.setLearnedDevices(sensorListPanel.getSensors(), 1);
    	} 
	}

	/**
	 * Shows the device's settings in the controls.
	 */
	@Override
	public final void showDeviceList()
	{
		// Set before anything else, so every listener fired while the controls are filled sees it.
		updatingFromDevice = true;
		
		if (device == null)
			return;
		
		{
			// Installs the models for the current unit first, which resets the temperature
			// spinners to their lower bounds before the branches below set the device's values.
			// Spinners of applications the device does not use keep those lower bounds.
			applyUnitRanges(fahrenheit);
			sensorListPanel.setSmartDevice(device);
			// An ID of -1 disables the sensor list and every device button. Any other ID enables
			// them and limits drops to the device's profile names.
			if (device.getEnoceanID() != -1)
			{
				sensorScroll.setEnabled(true);
				sensorListPanel.setDropEnabled(true);
				sensorListPanel.setAllowedProfiles(device.getProfileNames());
		      upButton.setEnabled(true);
			   downButton.setEnabled(true);
				onButton.setEnabled(true);
				offButton.setEnabled(true);
				learnButton.setEnabled(true);
				identButton.setEnabled(true);
				reduceButton.setEnabled(true);
				rssiButton.setEnabled(true);
				errorButton.setEnabled(true);
				identValueField.setEnabled(true);
				// Replacing the document empties the field, so the text is then seeded with 3 as
				// the default sub mode for the blink command.
				identValueField.setDocument(new com.lanveza.util.NumericDocument(3, 255, 0));
				identValueField.setText("3");
			}
			else
			{
				sensorScroll.setEnabled(false);
				sensorListPanel.setDropEnabled(false);
				sensorListPanel.setAllowedProfiles(new String[0]);
		      upButton.setEnabled(false);
			   downButton.setEnabled(false);
				onButton.setEnabled(false);
				offButton.setEnabled(false);
				learnButton.setEnabled(false);
				identButton.setEnabled(false);
				reduceButton.setEnabled(false);
				rssiButton.setEnabled(false);
				errorButton.setEnabled(false);
				identValueField.setEnabled(false);
			}
				
			// The firmware text is refreshed for devices with and without an ID.
			firmwareField.setText(device.getVersionString());
			
			// Read once here and used both to pick which blocks below to fill and to select the
			// application combo at the end.
			int	application = device.getApplication();

			String v;
			int i;
			
			// Common settings are filled for every application, matching the common part of
			// initTabs.
			crcCheck.setSelected(device.isCrc());
			transmitStatusCheck.setSelected(device.isOutputStatusTransmit());
			serviceTelegramCheck.setSelected(device.isServiceTelegram());
			monitorSensorCheck.setSelected(device.isMonitorSensorComm());
			sensorMissingCombo.setSelectedIndex(device.getSensorMissingSignal());

			// Pads each key to three digits, so 7 becomes 007 and 42 becomes 042. Values with
			// three or more digits are shown as they are.
			v = Integer.toString(device.getKey1());
			for (i = v.length(); i < 3; ++i)
				v = "0".concat(v);
			key1Field.setText(v);

			v = Integer.toString(device.getKey2());
			for (i = v.length(); i < 3; ++i)
				v = "0".concat(v);
			key2Field.setText(v);

			v = Integer.toString(device.getKey3());
			for (i = v.length(); i < 3; ++i)
				v = "0".concat(v);
			key3Field.setText(v);

			// Application 0 fills every application's controls. Applications 1 and 2 share the
			// heating controls.
			if (application == 0 || application == 1 || application == 2) // 2 = Kühlung
			{
				int	v12Basic;

				controllerTypeCombo.setSelectedIndex(device.getA12ControllerType());
				if (device.isA12OutputInverted())
					outputCombo.setSelectedIndex(1);
				else
					outputCombo.setSelectedIndex(0);
				if (fahrenheit)
				{
					// In Fahrenheit the basic setpoint is floored at 50, matching the floor of 10
					// in the Celsius branch under the conversion rule in applyUnitRanges. A stored
					// value whose conversion falls below 50 shows as 50.
					if ((v12Basic = BitUtil.toFahrenheit(device.getA12BasicSetpoint())) < 50)
						heatingBasicSpinner.setValue(50);
					else
						heatingBasicSpinner.setValue(v12Basic);
					freezeProtectionSpinner.setValue(BitUtil.toFahrenheit(device.getA12FreezeProtection()));
					heatingPSpinner.setValue(BitUtil.toFahrenheit(device.getA12OperationP()));
					// The eco and standby corrections are shown unconverted in both units.
					standbySpinner.setValue(device.getA12SpCorrectionSb());
					ecoSpinner.setValue(device.getA12SpCorrectionEco());
				}
				else
				{
					// In Celsius the basic setpoint is floored at 10, so a stored 4 shows as 10
					// even though the model allows 0.
					if ((v12Basic = device.getA12BasicSetpoint()) < 10)
						heatingBasicSpinner.setValue(10);
					else
						heatingBasicSpinner.setValue(v12Basic);
					freezeProtectionSpinner.setValue(device.getA12FreezeProtection());
					heatingPSpinner.setValue( device.getA12OperationP());
					standbySpinner.setValue(device.getA12SpCorrectionSb());
					ecoSpinner.setValue(device.getA12SpCorrectionEco());
				}
				// These rows do not depend on the unit and are filled after the unit-specific
				// branch.
				setpointOffsetSpinner.setValue(device.getA12SetpointOffset());
				heatingISpinner.setValue(device.getA12OperationI());
				heatingPwmCycleSpinner.setValue(device.getA12PwmCycleTime());
				activeNonComfortCheck.setSelected(device.isA12SpCorrectionDuringNonComfort());
				heatingPowerOnCombo.setSelectedIndex(device.getA12PowerOnStatus());
			}

			// Lighting controls are filled for lighting devices and for application 0.
			if (application == 0 || application == 3)
			{
				twilightOnSpinner.setValue(device.getA3TwilightOnSetpoint());
				twilightOffSpinner.setValue(device.getA3TwilightOffSetpoint());
				if (device.isA3OutputInverted())
					t3OutputCombo.setSelectedIndex(1);
				else
					t3OutputCombo.setSelectedIndex(0);
				pirCheck.setSelected(device.isA3Pir());
				t3PowerOnCombo.setSelectedIndex(device.getA3PowerOnStatus());
				button0Combo.setSelectedIndex(device.getA3Button0());
				button1Combo.setSelectedIndex(device.getA3Button1());
				button0SCombo.setSelectedIndex(device.getA3Button0s());
				button1SCombo.setSelectedIndex(device.getA3Button1s());
			}

			// Humidity controls are filled for humidity devices and for application 0.
			if (application == 0 || application == 4)
			{
				humidityOnSpinner.setValue(device.getA4OnSetpoint());
				humidityOffSpinner.setValue(device.getA4OffSetpoint());
				if (device.isA4OutputInverted())
					t4OutputCombo.setSelectedIndex(1);
				else
					t4OutputCombo.setSelectedIndex(0);
				t4PowerOnCombo.setSelectedIndex(device.getA4PowerOnStatus());
				// Only the six values 40 to 90 in steps of 10 select an entry. Any other value
				// leaves the combo on its previous index, which initTabs would then store.
				switch (device.getA4BaseSetpoint())
				{
					case 40:
						baseSetpointCombo.setSelectedIndex(0);
			      break;
					case 50:
						baseSetpointCombo.setSelectedIndex(1);
			      break;
					case 60:
			      baseSetpointCombo.setSelectedIndex(2);
			      break;
					case 70:
			      baseSetpointCombo.setSelectedIndex(3);
			      break;
					case 80:
			      baseSetpointCombo.setSelectedIndex(4);
			      break;
					case 90:
			      baseSetpointCombo.setSelectedIndex(5);
			      break;
					default : 
			}
				// The stored offset is used directly as the index, so it must lie in 0 to 30.
				spOffsetCombo.setSelectedIndex(device.getA4SpOffset());
			}

			// Heating/cooling controls are filled for application 5 and for application 0.
			if (application == 0 || application == 5)
			{
				hcControllerTypeCombo.setSelectedIndex(device.getA5ControllerType());
				hcPipesCombo.setSelectedIndex(device.getA5Pipes());
				hcActiveNonComfortCheck.setSelected(device.isA5SpCorrectionDuringNonComfort());
				if (device.isA5hOutputInverted())
					hOutputCombo.setSelectedIndex(1);
				else
					hOutputCombo.setSelectedIndex(0);
				if (fahrenheit)
				{
					int	v5Basic;
					// The same floors, 50 °F and 10 °C, apply to both the heating and the cooling
					// basic setpoints.
					if ((v5Basic = BitUtil.toFahrenheit(device.getA5hBasicSetpoint())) < 50)
						hBasicSpinner.setValue(50);
					else
					{
						hBasicSpinner.setValue(v5Basic);
						hBasicSpinner.setEnabled(true);
					}
					// Freeze protection, change-over and P values are converted, while eco and
					// standby are not.
					hFreezeProtSpinner.setValue(BitUtil.toFahrenheit(device.getA5FreezeProtection()));
					hcChangeOverSpinner.setValue(BitUtil.toFahrenheit(device.getA5HcChangeoverTemp()));
					hPSpinner.setValue(BitUtil.toFahrenheit(device.getA5hOperationP()));
					hEcoSpinner.setValue(device.getA5hSpCorrectionEco());
					hStandbySpinner.setValue(device.getA5hSpCorrectionSb());
					if ((v5Basic = BitUtil.toFahrenheit(device.getA5cBasicSetpoint())) < 50)
						cBasicSpinner.setValue(50);
					else
					{
						cBasicSpinner.setValue(v5Basic);
						cBasicSpinner.setEnabled(true);
					}
					cPSpinner.setValue(BitUtil.toFahrenheit(device.getA5cOperationP()));
					cEcoSpinner.setValue(device.getA5cSpCorrectionEco());
					cStandbySpinner.setValue(device.getA5cSpCorrectionSb());
				}
				else
				{
					int	v5Basic;
					if ((v5Basic = device.getA5hBasicSetpoint()) < 10)
						hBasicSpinner.setValue(10);
					else
					{
						hBasicSpinner.setValue(v5Basic);
						hBasicSpinner.setEnabled(true);
					}
					hFreezeProtSpinner.setValue(device.getA5FreezeProtection());
					hcChangeOverSpinner.setValue(device.getA5HcChangeoverTemp());
					hPSpinner.setValue(device.getA5hOperationP());
					hEcoSpinner.setValue(device.getA5hSpCorrectionEco());
					hStandbySpinner.setValue(device.getA5hSpCorrectionSb());
					if ((v5Basic = device.getA5cBasicSetpoint()) < 10)
						cBasicSpinner.setValue(10);
					else
					{
						cBasicSpinner.setValue(v5Basic);
						cBasicSpinner.setEnabled(true);
					}
					cPSpinner.setValue(device.getA5cOperationP());
					cEcoSpinner.setValue(device.getA5cSpCorrectionEco());
					cStandbySpinner.setValue(device.getA5cSpCorrectionSb());
				}
				hSetpointOffsetSpinner.setValue(device.getA5hSetpointOffset());
				hMinLimitSpinner.setValue(device.getA5hMinLimit());
				hMaxLimitSpinner.setValue(device.getA5hMaxLimit());
				hISpinner.setValue(device.getA5hOperationI());
				hPwmCycleSpinner.setValue(device.getA5hPwmCycleTime());
				hPowerOnCombo.setSelectedIndex(device.getA5hPowerOnStatus());
				cSetpointOffsetSpinner.setValue(device.getA5cSetpointOffset());
				cMinLimitSpinner.setValue(device.getA5cMinLimit());
				cMaxLimitSpinner.setValue(device.getA5cMaxLimit());
				cISpinner.setValue(device.getA5cOperationI());
				cPwmCycleSpinner.setValue(device.getA5cPwmCycleTime());
				cPowerOnCombo.setSelectedIndex(device.getA5cPowerOnStatus());
				if (device.isA5cOutputInverted())
					cOutputCombo.setSelectedIndex(1);
				else
					cOutputCombo.setSelectedIndex(0);
			}

			// Special controls are filled for application 6 and for application 0.
			if (application == 0 || application == 6)
			{
				// The precise conversion keeps the double values. Setting the condition combos
				// afterwards fires itemStateChanged whenever an index changes, which enables or
				// disables the matching spinner.
				if (fahrenheit)
				{
					tempOnSpinner.setValue(BitUtil.toFahrenheitPrecise(device.getA6TempOnValue()));
					tempOffSpinner.setValue(BitUtil.toFahrenheitPrecise(device.getA6TempOffValue()));
				}
				else
				{
					tempOnSpinner.setValue(device.getA6TempOnValue());
					tempOffSpinner.setValue(device.getA6TempOffValue());
				}
				// A changed condition index fires the listener above, so after the fill each value
				// spinner's enabled state matches its condition.
				tempOnConditionCombo.setSelectedIndex(device.getA6TempOnCondition());
				tempOffConditionCombo.setSelectedIndex(device.getA6TempOffCondition());
				lightOnConditionCombo.setSelectedIndex(device.getA6LuxOnCondition());
				lightOnSpinner.setValue(device.getA6LuxOnValue());
				lightOffConditionCombo.setSelectedIndex(device.getA6LuxOffCondition());
				lightOffSpinner.setValue(device.getA6LuxOffValue());
				co2OnConditionCombo.setSelectedIndex(device.getA6CoOnCondition());
				co2OnSpinner.setValue(device.getA6CoOnValue());
				co2OffConditionCombo.setSelectedIndex(device.getA6CoOffCondition());
				co2OffSpinner.setValue(device.getA6CoOffValue());
				humOnConditionCombo.setSelectedIndex(device.getA6RhOnCondition());
				humOnSpinner.setValue(device.getA6RhOnValue());
				humOffConditionCombo.setSelectedIndex(device.getA6RhOffCondition());
				humOffSpinner.setValue(device.getA6RhOffValue());
				// Setting the window combos fires the same-choice rule, so two equal non-zero
				// stored conditions would leave the open combo at 0.
				windowOpenCombo.setSelectedIndex(device.getA6WindowOnCondition());
				windowCloseCombo.setSelectedIndex(device.getA6WindowOffCondition());
				type6PowerOnCombo.setSelectedIndex(device.getA6PowerOnStatus());
			}

			// Values below 128 are seconds. Values of 128 and above are minutes with 128 removed,
			// so 133 shows 5 with the unit combo on minutes.
			if (device.getPtmDelayOn() < 128)
			{
				ptmOnSpinner.setValue(device.getPtmDelayOn());
				delayUnitCombos[0].setSelectedIndex(1); // Seconds
			}
			else
			{
				ptmOnSpinner.setValue(device.getPtmDelayOn() - 128);
				delayUnitCombos[0].setSelectedIndex(0); // Minutes
			}
			if (device.getPtmDelayOff() < 128)
			{
				ptmOffSpinner.setValue(device.getPtmDelayOff());
				delayUnitCombos[1].setSelectedIndex(1); // Seconds
			}
			else
			{
				ptmOffSpinner.setValue(device.getPtmDelayOff() - 128);
				delayUnitCombos[1].setSelectedIndex(0); // Minutes
			}
			stairwayCheck.setSelected(device.isStairwayCtrl());
			
			// Die Anwendung beginnt bei 0, die Application jedoch bei 1!
			if (application != 0)
				--application;
			// This selection fires itemStateChanged when the index changes. updatingFromDevice
			// keeps that call from resetting the device, while the call still rebuilds the tabs.
			applicationCombo.setSelectedIndex(application);

			// RSSI readings take precedence: the error table appears only when there are no
			// readings, and the table area is emptied when neither list has entries.
			sensorListPanel.setSensors(device.getLearnedDevices(1));
      if (device.getRssiReadings().size() > 0)
     		showSensorTable();
      else if (device.getErrorReports().size() > 0)
      	showErrorTable();
      else
      	clearTable();
		}
		// Refreshes the learned-sensor count after the list above has been replaced.
		clearSelection();
		// Cleared only after every control has been filled.
		updatingFromDevice = false;
	}

	/**
	 * Rebuilds the tab list from scratch from the zero-based combo index. Basic always comes first
	 * and Sensors last, with the application's own tabs between them; for example, choice 4 gives
	 * Basic, Settings, Heating, Cooling and Sensors.
	 */
	private void buildTabs(int choice)
	{
		// Removing every tab first lets the same panel objects be added again in a new order
		// without duplicates.
		tabs.removeAll();
		tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Basic"), null, basicPanel, null);
		switch (choice)
  	{
			case 0: // Heizung
      	// The unit combo is visible only for choices 0, 1 and 4. Each case sets its visibility, so
      	// no earlier choice leaves it shown by mistake.
      	tempFormatCombo.setVisible(true);
      	freezeProtectionSpinner.setVisible(true);
      	freezeProtLabel.setVisible(true);
     		freezeUnitLabel.setVisible(true);
      	heatingSettingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.HeatingSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
      	// Heating and cooling reuse the same heatingPanel. Only its border title, the tab title
      	// and the freeze protection row differ.
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, heatingPanel, null);
      	stairwayCheck.setVisible(false);
      	break;
      case 1: // Kühlung
      	tempFormatCombo.setVisible(true);
      	// Cooling hides the freeze protection row, but the spinner keeps its value, and initTabs
      	// still stores it.
      	freezeProtectionSpinner.setVisible(false);
      	freezeProtLabel.setVisible(false);
     		freezeUnitLabel.setVisible(false);
      	heatingSettingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.CoolingSettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, heatingPanel, null);
      	stairwayCheck.setVisible(false);
      	break;
      case 2: // Licht
      	tempFormatCombo.setVisible(false);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.LightingControl"), null, lightingTabPanel, null);
      	// Only lighting gets the delays tab, and only there is the stairway check visible.
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Delays"), null, delaysTabPanel, null);
      	stairwayCheck.setVisible(true);
      	break;
      case 3: // Feuchte
      	tempFormatCombo.setVisible(false);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Humistat"), null, humistatTabPanel, null);
      	stairwayCheck.setVisible(false);
      	break;
      case 4: // Heizung/Kühlung
      	tempFormatCombo.setVisible(true);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Settings"), null, settingsTabPanel, null);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, heatingTabPanel, null);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, coolingTabPanel, null);
      	stairwayCheck.setVisible(false);
      	break;
      case 5: // Spezial
      	tempFormatCombo.setVisible(false);
      	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Special"), null, specialTabPanel, null);
      	stairwayCheck.setVisible(false);
      	break;
      // Any other choice, such as -1 with nothing selected, leaves only Basic and Sensors.
      default:
      	break;
    }
  	// Sensors is added after the application tabs, so it is always the last tab.
  	tabs.addTab(language.getProperty("TKO_SRCDOPane.Panes.Sensors"), null, sensorsPanel, null);
  	tabs.repaint();
 	}

	/**
	 * Each setModel replaces the spinner's value with the lower bound of the new range, so callers
	 * must set the real values afterwards. The Fahrenheit bounds are the Celsius ones converted as
	 * F = C × 9/5 + 32: 0 °C gives 32, 40 gives 104, 30 gives 86, 16 gives 60.8 (rounded to 61),
	 * and 255 gives 491. The eco and standby offsets are in Kelvin and keep their range.
	 */
	private void applyUnitRanges(boolean fahrenheit)
	{
		// Called by applyFormat on a unit change and by showDeviceList before each fill.
		if (fahrenheit)
		{
			heatingBasicSpinner.setModel(new SpinnerNumberModel(32, 32, 104, 1));
			freezeProtectionSpinner.setModel(new SpinnerNumberModel(32, 32, 61, 1));
			hFreezeProtSpinner.setModel(new SpinnerNumberModel(32, 32, 61, 1));
			heatingPSpinner.setModel(new SpinnerNumberModel(32, 32, 86, 1));
			// The standby and eco models get the same 0 to 40 range in both branches, but
			// replacing them still resets their values to 0.
			standbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			ecoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			cBasicSpinner.setModel(new SpinnerNumberModel(32, 32, 104, 1));
			hcChangeOverSpinner.setModel(new SpinnerNumberModel(32, 32, 491, 1));
			cPSpinner.setModel(new SpinnerNumberModel(32, 32, 86, 1));
			cEcoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			cStandbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hBasicSpinner.setModel(new SpinnerNumberModel(32, 32, 104, 1));
			hPSpinner.setModel(new SpinnerNumberModel(32, 32, 86, 1));
			hEcoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hStandbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
		}
		else
		{
			// The Celsius lower bound for the basic setpoints is 0, while showDeviceList floors
			// device values at 10, so a setpoint below 10 can only be entered by the user.
			heatingBasicSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			freezeProtectionSpinner.setModel(new SpinnerNumberModel(0, 0, 16, 1));
			hFreezeProtSpinner.setModel(new SpinnerNumberModel(0, 0, 16, 1));
			heatingPSpinner.setModel(new SpinnerNumberModel(0, 0, 30, 1));
			standbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			ecoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			cBasicSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hcChangeOverSpinner.setModel(new SpinnerNumberModel(0, 0, 255, 1));
			cPSpinner.setModel(new SpinnerNumberModel(0, 0, 30, 1));
			cEcoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			cStandbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hBasicSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hPSpinner.setModel(new SpinnerNumberModel(0, 0, 30, 1));
			hEcoSpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
			hStandbySpinner.setModel(new SpinnerNumberModel(0, 0, 40, 1));
		}
	}
	
	/**
	 * Rebuilt each time the sensor table is shown, with its rows read from the device at that point.
	 * tableModel is shared with the error table and holds whichever of the two was built last.
	 */
	private JTable getSensorTable()
	{
		if (sensorTable == null)
		{
			// The 11 columns match sensorRows: the sensor ID followed by readings #1 to #10, taken
			// from reading indices 0 to 9.
			String[] columnNames =
			{
				"Sensor", "#1", "#2", "#3", "#4", "#5", "#6", "#7", "#8", "#9", "#10"
			};
			// Without a device, sensorRows returns null and that null is handed to the model as
			// is.
			tableModel = new com.lanveza.gui.ArrayTableModel(sensorRows(),
					columnNames, 11);
			// The table is built around the freshly created model, which replaces the model of any
			// table built before it.
			sensorTable = new JTable(tableModel);
			sensorTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	    sensorTable.setRowHeight(20);
		}
		return sensorTable;
	}
	
	/**
	 * Rebuilt each time the error table is shown, from the error reports present at that point.
	 * It replaces tableModel with its own model.
	 */
	private JTable getErrorTable()
	{
		if (errorTable == null)
		{
			// Two columns that match errorRows: the sensor ID and its error code.
			String[] columnNames =
			{
				"Sensor", "Error-Code"
			};
			tableModel = new com.lanveza.gui.ArrayTableModel(errorRows(),
					columnNames, 2);
			errorTable = new JTable(tableModel);
			errorTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	    errorTable.setRowHeight(20);
		}
		return errorTable;
	}
	
	/**
	 * Static because it reads only the static device. It returns null without a device and
	 * otherwise one row per RSSI reading.
	 */
	private static Object[][] sensorRows()
	{
		if (device == null)
			return null;
	  // The array is sized from the list once, while the loop reads the size on each pass, so the
	  // list must not change while the rows are built.
	  Object[][] result = new Object[device.getRssiReadings().size()][11];
	  for (int i = 0; i < device.getRssiReadings().size(); i++)
	  {
	  	// Each entry is cast to RssiSensor, so any other element type throws ClassCastException.
	  	RssiSensor sensor = (RssiSensor) device.getRssiReadings().get(i);
	  	result[i][0] = sensor.getIdString(false);
	  	result[i][1] = sensor.getRssi(0);
	  	result[i][2] = sensor.getRssi(1);
	  	result[i][3] = sensor.getRssi(2);
	  	result[i][4] = sensor.getRssi(3);
	  	result[i][5] = sensor.getRssi(4);
	  	result[i][6] = sensor.getRssi(5);
	  	result[i][7] = sensor.getRssi(6);
	  	result[i][8] = sensor.getRssi(7);
	  	result[i][9] = sensor.getRssi(8);
	  	result[i][10] = sensor.getRssi(9);
	  }
	  return result;
	}
	
	/**
	 * Same pattern as sensorRows for error reports: null without a device, otherwise one row per
	 * report.
	 */
	private static Object[][] errorRows()
	{
		if (device == null)
			return null;
	  // Sized once from the report list, so the list has to stay the same length while the loop
	  // runs.
	  Object[][] result = new Object[device.getErrorReports().size()][2];
	  for (int i = 0; i < device.getErrorReports().size(); i++)
	  {
	  	ErrorSensor sensor = (ErrorSensor) device.getErrorReports().get(i);
	  	result[i][0] = sensor.getIdString(false);
	  	result[i][1] = sensor.getError();
	  }
	  return result;
	}
  
  /**
   * Drops the cached table so getSensorTable builds one from the current readings, then shows it
   * in the report area.
   */
  private void showSensorTable()
  {
  	// Without this reset, getSensorTable would return the table built from the readings at an
  	// earlier display.
  	sensorTable = null;
  	tableScroll.setViewportView(getSensorTable());
  }
 
  /**
   * Drops the cached error table for the same reason and shows a fresh one.
   */
  private void showErrorTable()
  {
  	errorTable = null;
  	tableScroll.setViewportView(getErrorTable());
  }
  
  /**
   * Leaves the report scroll pane with an empty viewport when the device has neither readings nor
   * errors.
   */
  private void clearTable()
  {
  	tableScroll.setViewportView(null);
  }
  
  /**
   * Passes the flag to the device's setVisible rather than changing any control. Without a device
   * it does nothing.
   */
  @Override
  public final void setEditable(boolean visible)
   {
      if (device != null)
         device.setVisible(visible);
   }

   /**
    * Forgets the device and reloads the language properties. Because device is static, this clears
    * it for every instance, while the controls keep their current state and text.
    */
   @Override
   public final void disableControls()
   {
      device = null;
      language = AirConfig.getLanguage();
   }

   /**
    * Rewrites the learned label as the base text plus the learned count in parentheses, for
    * example " (4)" for four sensors. It reads device without a null check, so a device must be
    * set.
    */
   @Override
   public final void clearSelection()
   {
   	sensorsLearnedLabel.setText(language
          .getProperty("TKO_SRCDOPane.label_SensorsLearned") + " (" + device.getLearnedDevices(1).size() + ")"); //$NON-NLS-1$
   }

	/**
	 * This view has no device combo, so the getter returns null and callers have to handle that.
	 */
	@Override
	public final JComboBox<String> getDeviceCombo()
	{
		return null;
	}
	
	/**
	 * This view has no enable check box, so this getter also returns null.
	 */
	@Override
	public final JCheckBox getEnableCheckBox()
	{
		return null;
	}
}
