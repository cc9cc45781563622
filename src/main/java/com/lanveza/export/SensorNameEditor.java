/*
 * A Swing window for renaming one sensor and the data points it exposes. The constructor stores
 * the gateway, sensor and mode, then calls buildCustomNames to fill customNames with stored
 * CustomName entries from DeviceVectors, or with generated defaults where none is stored. It then
 * lays out the fixed-position controls and calls buildTable, which sorts those entries into a
 * JTable. Losing focus on the name field writes the text into the sensor and into every collected
 * CustomName, then registers each one again with DeviceVectors. The quick-edit buttons prepend or
 * append text to a whole column and track the added lengths so that undo can strip them again.
 */
package com.lanveza.export;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensor.config.BinaryValuePoint;
import com.lanveza.sensor.config.Datapoint;
import com.lanveza.util.IconLoader;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Creates a Gui element to create better human readable name for an enabled sensor point, which can be exported to EBOX
 */
public final class SensorNameEditor extends JFrame implements ActionListener
{
	private static final long			serialVersionUID	= -2052943905726616144L;
	/** international language properties */
	private static Properties			language			= AirConfig.getLanguage();
	private JPanel						contentPanel;
	/**
	 * One entry per data point, filled by buildCustomNames and sorted in buildTable. The same
	 * objects sit in column 2 of the table rows and are renamed by the name field's focus
	 * listener.
	 */
	private Vector<CustomName>			customNames;
	private JTextField					sensorIdField;
	private JTextField					nameField;
	private JTextField					locationField;
	/**
	 * Stays null until the first buildTable call creates it. The null check lets a later
	 * buildTable call reuse the pane and only swap the table in its viewport.
	 */
	private JScrollPane					tableScrollPane		= null;
	private JTable						table;
	/**
	 * Never read here except by buildTable, which puts this reference into column 3 of every row.
	 */
	private StcBacnetDevice				gateway;
	private EnoceanSensor				sensor;
	/**
	 * Chooses the branch of buildCustomNames: false walks the messages found by passing 1 to the
	 * profile lookups, plus status entries; true walks those found by passing 2.
	 */
	private boolean						outputMode;
	/**
	 * Holds the text that the left and right buttons add to every cell of the selected column.
	 */
	private JTextField					quickEditField;
	/**
	 * Together with descriptionRadioButton this decides whether quick edit and undo act on column
	 * 0 (names) or column 1 (descriptions).
	 */
	private JRadioButton				nameRadioButton;
	private JRadioButton				descriptionRadioButton;
	/**
	 * Running total of characters prepended to column 0, so undo can cut them off. Example:
	 * prepend "A-", then "B-", and the count is 4; "B-A-x" becomes "x" after substring(4).
	 */
	private int							namePrefixLength			= 0;
	/**
	 * Running total of characters appended to column 0. Undo trims this many from the end of every
	 * name.
	 */
	private int							nameSuffixLength			= 0;
	/**
	 * Same as namePrefixLength, but for column 1.
	 */
	private int							descriptionPrefixLength		= 0;
	/**
	 * Same as nameSuffixLength, but for column 1.
	 */
	private int							descriptionSuffixLength		= 0;

	/**
	 * The gateway is only passed through to the table rows. output picks which set of data points
	 * is listed. The sensor is read for its id, profile and names, and is also written to by the
	 * field listeners.
	 */
	public SensorNameEditor(StcBacnetDevice gatewayDevice, EnoceanSensor sensor, boolean output)
	{
		setIconImage(IconLoader.getOemSoftwareIcon());
		gateway = gatewayDevice;
		this.sensor = sensor;
		outputMode = output;

		// Must follow the three assignments above, because it reads sensor and outputMode. It must
		// also come before buildTable, which sizes its data array from customNames.
		buildCustomNames();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The size is fixed and resizing is off, because every child below is placed by absolute
		// bounds.
		setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 762, 465);
		setResizable(false);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		// With a null layout, no component shows unless it gets explicit bounds through setBounds.
		contentPanel.setLayout(null);

		JLabel lblSensor = new JLabel(language.getProperty("SingleNameCreator.lblSensor"));
		JLabel lblName = new JLabel(language.getProperty("SingleNameCreator.lblName"));
		JLabel lblLocation = new JLabel(language.getProperty("SingleNameCreator.lblLocation"));
		lblSensor.setBounds(10, 10, 80, 20);
		lblName.setBounds(10, 40, 80, 20);
		lblLocation.setBounds(10, 70, 80, 20);
		contentPanel.add(lblSensor);
		contentPanel.add(lblName);
		contentPanel.add(lblLocation);

		// The read-only field shows the id from getIdString(false). The stored-name lookups below
		// and in buildCustomNames use getIdString(true) as their key.
		sensorIdField = new JTextField("0x" + sensor.getIdString(false) + ", " + sensor.getProfile());
		sensorIdField.setBounds(90, 10, 200, 20);
		sensorIdField.setEditable(false);
		contentPanel.add(sensorIdField);
		// A stored custom sensor name takes precedence over the sensor's display name as the
		// field's starting text.
		if (DeviceVectors.getCustomSensorName(this.sensor.getIdString(true)) != null)
		{
			nameField = new JTextField(DeviceVectors.getCustomSensorName(this.sensor.getIdString(true)));
		}
		else
		{
			nameField = new JTextField(sensor.getDisplayName());
		}
		nameField.setBounds(90, 40, 200, 20);
		contentPanel.add(nameField);
		locationField = new JTextField(sensor.getLongDesc());
		locationField.setBounds(90, 70, 200, 20);
		contentPanel.add(locationField);

		// Only focusLost does any work. Edits are applied when the field loses focus, not on each
		// keystroke.
		nameField.addFocusListener(new FocusListener()
		{
			@Override
			public final void focusGained(FocusEvent event)
			{
				return;
			}

			@Override
			public final void focusLost(FocusEvent event)
			{
				// The text is compared with getDisplayName, not with the stored custom name. A
				// field prefilled from a stored name that differs from the display name is
				// therefore written back on every focus loss, even without edits.
				if (!(sensor.getDisplayName().equals(nameField.getText())))
				{
					// The name text goes into the sensor through setDescription.
					sensor.setDescription(nameField.getText());
					// Every point entry of this sensor gets the same sensor name and is passed to
					// DeviceVectors.addCustomName again. Untouched default entries are included,
					// so after this call they are stored as well.
					for (int i = 0; i < customNames.size(); i++)
					{
						customNames.get(i).setSensorName(nameField.getText());
						DeviceVectors.addCustomName(customNames.get(i));
					}
				}
			}
		});

		locationField.addFocusListener(new FocusListener()
		{
			@Override
			public final void focusGained(FocusEvent event)
			{
				return;
			}

			@Override
			public final void focusLost(FocusEvent event)
			{
				// The comparison uses getLongDesc, the same getter that filled the field, so an
				// unchanged field causes no write.
				if (!(sensor.getLongDesc().equals(locationField.getText())))
				{
					sensor.setLocation(locationField.getText());
				}
			}
		});

		// Each button's action command string is what actionPerformed switches on: "close",
		// "left", "right" and "undo".
		JButton btnClose = new JButton(language.getProperty("SingleNameCreator.btnClose"));
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		btnClose.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btnClose.setBounds(657, 50, 89, 40);
		contentPanel.add(btnClose);

		quickEditField = new JTextField();
		quickEditField.setBounds(377, 40, 200, 20);
		contentPanel.add(quickEditField);

		JLabel lblQuickEdit = new JLabel(language.getProperty("SingleNameCreator.lblQuickEdit"));
		lblQuickEdit.setBounds(377, 13, 71, 20);
		contentPanel.add(lblQuickEdit);

		JButton btnLeft = new JButton(language.getProperty("SingleNameCreator.btnLeft"));
		btnLeft.setActionCommand("left");
		btnLeft.addActionListener(this);
		btnLeft.setBounds(377, 69, 85, 20);
		contentPanel.add(btnLeft);

		JButton btnRight = new JButton(language.getProperty("SingleNameCreator.btnRight"));
		btnRight.setActionCommand("right");
		btnRight.addActionListener(this);
		btnRight.setBounds(462, 69, 85, 20);
		contentPanel.add(btnRight);

		nameRadioButton = new JRadioButton(language.getProperty("SingleNameCreator.rdbtnName"));
		nameRadioButton.setBounds(454, 13, 67, 23);
		contentPanel.add(nameRadioButton);

		descriptionRadioButton = new JRadioButton(language.getProperty("SingleNameCreator.rdbtnDesc"));
		descriptionRadioButton.setBounds(523, 13, 67, 23);
		contentPanel.add(descriptionRadioButton);

		// The group makes the two radio buttons exclusive. Selecting the name button next makes
		// quick edit act on names until the user switches.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(nameRadioButton);
		radioButtonGroup.add(descriptionRadioButton);

		nameRadioButton.setSelected(true);

		// The undo button has only an icon and no text. It reverses all quick-edit additions to
		// the selected column at once, not just the last one.
		JButton btnUndo = new JButton("");
		btnUndo.setIcon(new ImageIcon(IconLoader.getNamedIcon("Undo.png")));
		btnUndo.setActionCommand("undo");
		btnUndo.addActionListener(this);
		btnUndo.setBounds(547, 69, 30, 20);
		contentPanel.add(btnUndo);

		// Runs last because it needs both customNames and contentPanel, which is where the scroll
		// pane is added.
		buildTable();
	}

	/**
	 * Collects the stored custom names of the sensor's data points, or default names for those without one.
	 */
	private void buildCustomNames()
	{
		// A new vector on each call, so entries from an earlier call are dropped.
		customNames = new Vector<>();
		String objName;
		// Every lookup key is this id plus a message number and a point number. Message -1 holds
		// per-sensor status entries such as heartbeat, signal and RSSI.
		String id = sensor.getIdString(true);
		// Default names start with this prefix. For id "ABCD", the default for message 0, point 1
		// of a window handle is "0xABCD [0] (1) Window Handle", with description "[F6-10-00]
		// Window Handle".
		objName = "0x" + id;

		// Every entry here follows one rule: use the stored CustomName for the key if
		// getCustomName returns one, otherwise create a default with a generated name and
		// description.
		if (!(outputMode))
		{
			String objDesc = "";
			// Within the F6 family the exact profile prefix decides the points. Message 0, point 1
			// is always the device itself, and the points after it depend on the variant. An F6
			// profile that matches no branch still gets the three status entries added at the end.
			if (sensor.getProfile().startsWith("F6"))
			{
				if (sensor.getProfile().startsWith("F6-10-00"))
				{
					objDesc = "Window Handle";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Handle Position",
								"[" + sensor.getProfile() + "] Window Handle"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-10-01"))
				{
					objDesc = "Window Handle ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}

					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Handle Position",
								"[" + sensor.getProfile() + "] Window Handle"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-01-01"))
				{
					objDesc = "Push button";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-02-01") || sensor.getProfile().startsWith("F6-02-02")
						|| sensor.getProfile().startsWith("F6-02-03"))
				{
					// Two-rocker variants expose four points: the device, Rocker1, Rocker2 and
					// EnergyBow at points 1 to 4.
					objDesc = "Rocker Switch, 2 Rocker";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker1",
								"[" + sensor.getProfile() + "] Rocker1"));
					}
					if (DeviceVectors.getCustomName(id, 0, 3) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 3));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 3, objName + " Rocker2",
								"[" + sensor.getProfile() + "] Rocker2"));
					}
					if (DeviceVectors.getCustomName(id, 0, 4) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 4));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 4, objName + " EnergyBow",
								"[" + sensor.getProfile() + "] EnergyBow"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-02-04"))
				{
					objDesc = "Rocker Switch, ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker1",
								"[" + sensor.getProfile() + "] Rocker1"));
					}
					if (DeviceVectors.getCustomName(id, 0, 3) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 3));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 3, objName + " Rocker2",
								"[" + sensor.getProfile() + "] Rocker2"));
					}
					if (DeviceVectors.getCustomName(id, 0, 4) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 4));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 4, objName + " EnergyBow",
								"[" + sensor.getProfile() + "] EnergyBow"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-03"))
				{
					// Four-rocker profiles expose six points: the device, Rocker1 to Rocker4, and
					// EnergyBow at point 6.
					objDesc = "Rocker Switch, 4 Rocker";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker1",
								"[" + sensor.getProfile() + "] Rocker1"));
					}
					if (DeviceVectors.getCustomName(id, 0, 3) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 3));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 3, objName + " Rocker2",
								"[" + sensor.getProfile() + "] Rocker2"));
					}
					if (DeviceVectors.getCustomName(id, 0, 4) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 4));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 4, objName + " Rocker3",
								"[" + sensor.getProfile() + "] Rocker3"));
					}
					if (DeviceVectors.getCustomName(id, 0, 5) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 5));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 5, objName + " Rocker4",
								"[" + sensor.getProfile() + "] Rocker4"));
					}
					if (DeviceVectors.getCustomName(id, 0, 6) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 6));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 6, objName + " EnergyBow",
								"[" + sensor.getProfile() + "] EnergyBow"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-04-01"))
				{
					objDesc = "KeyCard";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-04-02"))
				{
					objDesc = "KeyCard ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-00"))
				{
					objDesc = "Wind Speed Threshold";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-01"))
				{
					objDesc = "Liquid Leakage Sensor";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-02"))
				{
					objDesc = "Smoke Alarm";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				// Runs for every F6 profile after the variant branch, adding message -1 points 1
				// (heartbeat), 2 (signal) and 3 (RSSI).
				if (DeviceVectors.getCustomName(id, -1, 1) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 1));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 1, objName + " {HeartBeat}",
							"[" + sensor.getProfile() + "] Sensor heartbeat check"));
				}
				if (DeviceVectors.getCustomName(id, -1, 2) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 2));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 2, objName + " {Signal}",
							"[" + sensor.getProfile() + "] Signal"));
				}
				if (DeviceVectors.getCustomName(id, -1, 3) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 3));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 3, objName + " {RSSI}",
							"[" + sensor.getProfile() + "] SignalStrength"));
				}
			}
			else if (sensor.getProfile().startsWith("D5"))
			{
				// D5 profiles get one device point plus the same three status entries that F6
				// profiles get.
				objDesc = "Single Input Contact";
				if (DeviceVectors.getCustomName(id, 0, 1) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, 0, 1));
				}
				else
				{
					customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc, "[" + sensor.getProfile() + "] " + objDesc));
				}
				if (DeviceVectors.getCustomName(id, -1, 1) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 1));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 1, objName + " {HeartBeat}",
							"[" + sensor.getProfile() + "] Sensor heartbeat check"));
				}
				if (DeviceVectors.getCustomName(id, -1, 2) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 2));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 2, objName + " {Signal}",
							"[" + sensor.getProfile() + "] Signal"));
				}
				if (DeviceVectors.getCustomName(id, -1, 3) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, -1, 3));
				}
				else
				{
					customNames.add(new CustomName(id, -1, 3, objName + " {RSSI}",
							"[" + sensor.getProfile() + "] SignalStrength"));
				}
			}
			else if (sensor.getProfile().startsWith("A5") || sensor.getProfile().startsWith("D2") || sensor.getProfile().startsWith("D1"))
			{
				// The message number comes from findFirstMessageID, and the message from
				// findProfileMessageFor with 1 as its last argument. If that finds nothing,
				// message 1 is tried. If both fail, the method returns, customNames stays empty,
				// and the table has no rows.
				int messageID = DeviceVectors.findFirstMessageID(sensor.getProfile(), true);
				Profile readPayloadMessage = DeviceVectors.findProfileMessageFor(sensor.getProfile(), messageID, 1);
				if (readPayloadMessage == null)
				{
					readPayloadMessage = DeviceVectors.findProfileMessageFor(sensor.getProfile(), 1, 1);
					if (readPayloadMessage == null)
					{
						return;
					}
					messageID = 1;
				}

				/**
				 * already added default names
				 */
				boolean heartBeat = false;
				boolean signal = false;
				boolean manufacturer = false;
				boolean signalStrength = false;
				Vector<Datapoint> payloads;
				while (readPayloadMessage != null)
				{
					payloads = readPayloadMessage.getPayloads();
					for (int i = 0; i < payloads.size(); i++)
					{
						// A BinaryValuePoint payload is listed as message -1, point 7, not under
						// its own id. This happens once per such payload, so two of them give two
						// rows with the same key.
						if (payloads.get(i) instanceof BinaryValuePoint)
						{
							if (DeviceVectors.getCustomName(id, -1, 7) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 7));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 7, objName + " {Send Queue}",
										"[" + sensor.getProfile() + "] " + readPayloadMessage.getTitle() + ", Message waiting to be sent"));
							}
						}
						else
						{
							// Built from the message number, the payload id and its description.
							// Example: message 2, payload 3, "Temperature" gives "0xABCD [2] (3)
							// Temperature".
							String payloadName = objName + " [" + readPayloadMessage.getMessageID() + "] (" + payloads.get(i).getId() + ") " + payloads.get(i).getDescription();
							if (DeviceVectors.getCustomName(id, readPayloadMessage.getMessageID(), payloads.get(i).getId()) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, readPayloadMessage.getMessageID(), payloads.get(i).getId()));
							}
							else
							{
								customNames.add(new CustomName(id, readPayloadMessage.getMessageID(), payloads.get(i).getId(), payloadName, "["
										+ sensor.getProfile() + "] " + readPayloadMessage.getTitle() + ", " + payloads.get(i).getDescription()));
							}
						}
						if (heartBeat == false)
						{
							heartBeat = true;
							if (DeviceVectors.getCustomName(id, -1, 1) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 1));
							}
							else
							{
								// The default descriptions of status entries include the title of
								// the message that was current when they were added, which is the
								// first message with a payload.
								customNames.add(new CustomName(id, -1, 1, objName + " {HeartBeat}", "["
										+ sensor.getProfile() + "] " + readPayloadMessage.getTitle() + ", Sensor heartbeat check"));
							}
						}
						if (signal == false)
						{
							signal = true;
							if (DeviceVectors.getCustomName(id, -1, 2) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 2));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 2, objName + " {Signal}",
										"[" + sensor.getProfile() + "] " + readPayloadMessage.getTitle() + ", Signal"));
							}
						}
						if (manufacturer == false)
						{
							manufacturer = true;
							if (DeviceVectors.getCustomName(id, -1, 4) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 4));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 4, objName + " {Manufacturer}",
										"[" + sensor.getProfile() + "] " + readPayloadMessage.getTitle() + ", Manufacturer ID"));
							}
						}
						if (signalStrength == false)
						{
							signalStrength = true;
							if (DeviceVectors.getCustomName(id, -1, 3) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 3));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 3, objName + " {RSSI}", "[" + sensor.getProfile() + "] " + readPayloadMessage.getTitle()
										+ ", SignalStrength"));
							}
						}
					}
					// Advances from the last message number. The loop ends when
					// findNextProfileMessage returns null. messageID is updated only for a
					// non-null result, so the next call continues from this message.
					readPayloadMessage = DeviceVectors.findNextProfileMessage(sensor.getProfile(), messageID, 1);
					if (readPayloadMessage != null)
					{
						messageID = readPayloadMessage.getMessageID();
					}
				}
			}
		}
		else
		{
			// Output mode uses the same lookup-or-default rule. F6 profiles here expose only two
			// points each, and unlike the other mode no message -1 status entries are added for F6
			// or D5.
			String objDesc;
			if (sensor.getProfile().startsWith("F6"))
			{
				if (sensor.getProfile().startsWith("F6-10-00"))
				{
					objDesc = "Window Handle";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Handle Position",
								"[" + sensor.getProfile() + "] Window Handle"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-10-01"))
				{
					objDesc = "Window Handle ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Handle Position",
								"[" + sensor.getProfile() + "] Window Handle"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-01"))
				{
					objDesc = "Push button";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-02-01") || sensor.getProfile().startsWith("F6-02-02")
						|| sensor.getProfile().startsWith("F6-02-03"))
				{
					// In this mode, rocker variants list a single "Rocker" point at point 2
					// instead of separate rockers and EnergyBow.
					objDesc = "Rocker Switch";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker",
								"[" + sensor.getProfile() + "] Rocker"));

					}
				}
				else if (sensor.getProfile().startsWith("F6-02-04"))
				{
					objDesc = "Rocker Switch, ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker",
								"[" + sensor.getProfile() + "] Rocker"));

					}
				}
				else if (sensor.getProfile().startsWith("F6-03"))
				{
					objDesc = "Rocker Switch";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Rocker",
								"[" + sensor.getProfile() + "] Rocker"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-04-01"))
				{
					objDesc = "KeyCard";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-04-02"))
				{
					objDesc = "KeyCard ERP2";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-00"))
				{
					objDesc = "Wind Speed Threshold";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-01"))
				{
					objDesc = "Liquid Leakage Sensor";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
				else if (sensor.getProfile().startsWith("F6-05-02"))
				{
					objDesc = "Smoke Alarm";
					if (DeviceVectors.getCustomName(id, 0, 1) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 1));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc,
								"[" + sensor.getProfile() + "] " + objDesc));
					}
					if (DeviceVectors.getCustomName(id, 0, 2) != null)
					{
						customNames.add(DeviceVectors.getCustomName(id, 0, 2));
					}
					else
					{
						customNames.add(new CustomName(id, 0, 2, objName + " Status",
								"[" + sensor.getProfile() + "] Status"));
					}
				}
			}
			else if (sensor.getProfile().startsWith("D5"))
			{
				// D5 in output mode lists only the device point.
				objDesc = "Single Input Contact";
				if (DeviceVectors.getCustomName(id, 0, 1) != null)
				{
					customNames.add(DeviceVectors.getCustomName(id, 0, 1));
				}
				else
				{
					customNames.add(new CustomName(id, 0, 1, objName + " [" + 0 + "] (" + 1 + ") " + objDesc, "[" + sensor.getProfile() + "] " + objDesc));
				}
			}
			else if (sensor.getProfile().startsWith("A5") || sensor.getProfile().startsWith("D2") || sensor.getProfile().startsWith("D1"))
			{
				// findFirstMessageID gets false here, and the lookups get 2. If the first message
				// is missing, getLowestMessageID supplies another number. A negative result or a
				// missing message returns early and leaves customNames empty.
				int messageID = DeviceVectors.findFirstMessageID(sensor.getProfile(), false);
				Profile writeSetpointMessage = DeviceVectors.findProfileMessageFor(sensor.getProfile(), messageID, 2);
				if (writeSetpointMessage == null)
				{
					messageID = DeviceVectors.getLowestMessageID(sensor.getProfile(), 2);
					if (messageID < 0)
					{
						return;
					}
					writeSetpointMessage = DeviceVectors.findProfileMessageFor(sensor.getProfile(), messageID, 2);
					if (writeSetpointMessage == null)
					{
						return;
					}
				}

				/**
				 * already added default names
				 */
				boolean manufacturer = false;
				boolean sendFlag = false;
				Vector<Datapoint> payloads;
				while (writeSetpointMessage != null)
				{

					payloads = writeSetpointMessage.getPayloads();
					for (int i = 0; i < payloads.size(); i++)
					{

						String payloadName = objName + " [" + writeSetpointMessage.getMessageID() + "] (" + payloads.get(i).getId() + ") " + payloads.get(i).getDescription();
						if (DeviceVectors.getCustomName(id, writeSetpointMessage.getMessageID(), payloads.get(i).getId()) != null)
						{
							customNames.add(DeviceVectors.getCustomName(id, writeSetpointMessage.getMessageID(), payloads.get(i).getId()));
						}
						else
						{
							customNames
									.add(new CustomName(id, writeSetpointMessage.getMessageID(), payloads.get(i).getId(), payloadName, "[" + sensor.getProfile() + "] "
											+ writeSetpointMessage.getTitle() + ", " + payloads.get(i).getDescription()));
						}

						if (sendFlag == false)
						{
							sendFlag = true;
							if (DeviceVectors.getCustomName(id, -1, 5) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 5));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 5, objName + " {Sending}",
										"[" + sensor.getProfile() + "] " + writeSetpointMessage.getTitle() + ", Radio Signal Creation Flag"));
							}
							// The multi-message check is inside the sendFlag block, so it runs at
							// most once per call.
							if (writeSetpointMessage.isMultiMessage() == true)
							{
								if (DeviceVectors.getCustomName(id, -1, 6) != null)
								{
									customNames.add(DeviceVectors.getCustomName(id, -1, 6));
								}
								else
								{
									customNames.add(new CustomName(id, -1, 6, objName + " {Msg.Selector}", "["
											+ sensor.getProfile() + "] " + writeSetpointMessage.getTitle() + ", Radio Signal Message ID Selector"));
								}
							}
						}
						if (manufacturer == false)
						{
							manufacturer = true;
							if (DeviceVectors.getCustomName(id, -1, 4) != null)
							{
								customNames.add(DeviceVectors.getCustomName(id, -1, 4));
							}
							else
							{
								customNames.add(new CustomName(id, -1, 4, objName + " {Manufacturer}",
										"[" + sensor.getProfile() + "] " + writeSetpointMessage.getTitle() + ", Manufacturer ID"));
							}
						}
					}
					// Same stepping as the other mode, but with 2 as the last argument, until
					// findNextProfileMessage returns null.
					writeSetpointMessage = DeviceVectors.findNextProfileMessage(sensor.getProfile(), messageID, 2);
					if (writeSetpointMessage != null)
					{
						messageID = writeSetpointMessage.getMessageID();
					}
				}
			}
		}
	}

	/**
	 * Fills the table with the sorted custom names.
	 */
	private void buildTable()
	{
		// There are four model columns. The last two have fixed labels and hold the CustomName
		// object and the gateway, not text.
		String[] columnNames = { language.getProperty("SingleNameCreator.ColumnName.Name"), language.getProperty("SingleNameCreator.ColumnName.Description"),
				"objectCN", "objectEBOX" };

		// One row per entry. An empty customNames gives a table with zero rows.
		Object[][] data = new Object[customNames.size()][4];

		// Sorting happens before the array is filled, so model row i is the i-th CustomName in its
		// natural order. Collections.sort requires CustomName to be Comparable.
		Collections.sort(customNames);
		for (int i = 0; i < customNames.size(); i++)
		{
			data[i][0] = customNames.get(i).getName();
			data[i][1] = customNames.get(i).getDescription();
			data[i][2] = customNames.get(i);
			data[i][3] = gateway;
		}

		table = new JTable(new CustomNameTableModel(data, columnNames));
		// The user can re-sort the view by clicking headers. View rows can then differ from model
		// rows, which is why the mouse handler converts its row index before writing to the model.
		table.setAutoCreateRowSorter(true);
		table.setCellSelectionEnabled(true);
		ListSelectionModel cellSelectionModel = table.getSelectionModel();
		// Only one cell can be selected at a time, which matches the right-click handler acting on
		// a single cell.
		cellSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// right click clears the cell and starts editing it
		table.addMouseListener(new MouseAdapter()
		{

			@Override
			public final void mousePressed(final MouseEvent me)
			{
				JTable table = (JTable) me.getSource();
				Point p = me.getPoint();
				int row = table.rowAtPoint(p);
				int cell = table.columnAtPoint(p);

				// BUTTON3 is the right mouse button. The model value is cleared first, so the
				// editor opens on an empty cell.
				if (me.getButton() == MouseEvent.BUTTON3)
				{
					// The row is converted to model coordinates, but the column index from
					// columnAtPoint is used unchanged.
					table.getModel().setValueAt("", table.convertRowIndexToModel(row), cell);
					table.editCellAt(row, cell);
				}
			}
		});

		// A second call keeps the existing pane and only replaces the table shown in it.
		if (tableScrollPane == null)
		{
			tableScrollPane = new JScrollPane();
			tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			tableScrollPane.setBounds(10, 103, 726, 323);
			contentPanel.add(tableScrollPane);
		}
		tableScrollPane.setViewportView(table);
	}

	/**
	 * left button: prepend text in quick edit field to all names or descriptions
	 * right button: append text in quick edit field to all names or descriptions
	 * undo button: removes all prepended and appended text of the selected column and resets the lengths
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Commands match the strings set on the buttons in the constructor. Any other command
		// falls through the switch and does nothing.
		switch (e.getActionCommand())
		{
		case "close":
			try
			{
				// Commits any cell still being edited, so typed text reaches the model before the
				// window closes. getCellEditor returns null when no edit is active; the resulting
				// NullPointerException is caught below.
				table.getCellEditor().stopCellEditing();
			}
			catch (Exception ex)
			{
				// ignored
			}
			// DISPOSE_ON_CLOSE is set for the window frame, and the button does the same through
			// dispose.
			dispose();
			break;
		case "left":
			// The loop bound is the view row count, but rows are read and written by model index,
			// so every model row is changed once regardless of view sorting.
			for (int i = 0; i < table.getRowCount(); i++)
			{
				if (nameRadioButton.isSelected() == true)
				{
					// Concatenating with the model value turns it into a String. The undo branch
					// later casts these values to String.
					table.getModel().setValueAt(quickEditField.getText() + table.getModel().getValueAt(i, 0), i, 0);
				}
				else
				{
					table.getModel().setValueAt(quickEditField.getText() + table.getModel().getValueAt(i, 1), i, 1);
				}
			}
			if (nameRadioButton.isSelected() == true)
			{
				// The length is added even for empty text, which adds 0 and leaves undo
				// unaffected.
				namePrefixLength += quickEditField.getText().length();
			}
			else
			{
				descriptionPrefixLength += quickEditField.getText().length();
			}
			break;
		case "right":
			// This mirrors the left branch but appends, so repeated clicks stack at the end of
			// each cell.
			for (int i = 0; i < table.getRowCount(); i++)
			{
				if (nameRadioButton.isSelected() == true)
				{
					table.getModel().setValueAt(table.getModel().getValueAt(i, 0) + quickEditField.getText(), i, 0);
				}
				else
				{
					table.getModel().setValueAt(table.getModel().getValueAt(i, 1) + quickEditField.getText(), i, 1);
				}
			}
			if (nameRadioButton.isSelected() == true)
			{
				// Example: appending "-S" twice makes nameSuffixLength 4, and undo cuts the last
				// four characters.
				nameSuffixLength += quickEditField.getText().length();
			}
			else
			{
				descriptionSuffixLength += quickEditField.getText().length();
			}
			break;
		case "undo":

			// Only the column chosen by the radio buttons is restored. Totals for the other column
			// are kept for a later undo on it.
			if (nameRadioButton.isSelected())
			{
				if (namePrefixLength > 0)
				{
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String prefixedName = (String) table.getModel().getValueAt(i, 0);
						// This assumes each cell still begins with the added text. A cell edited
						// by hand to fewer characters than the count makes substring throw
						// StringIndexOutOfBoundsException.
						String newName = prefixedName.substring(namePrefixLength);
						table.getModel().setValueAt(newName, i, 0);
					}
				}
				if (nameSuffixLength > 0)
				{
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String suffixedName = (String) table.getModel().getValueAt(i, 0);
						// The prefix is already gone at this point, so the suffix is cut from the
						// shortened string. Example: "P-x-S" with prefix 2 and suffix 2 becomes
						// "x-S", then "x".
						String newName = suffixedName.substring(0, suffixedName.length() - nameSuffixLength);
						table.getModel().setValueAt(newName, i, 0);
					}
				}
				// Both totals reset after undo, so a second undo without new additions changes
				// nothing.
				namePrefixLength = 0;
				nameSuffixLength = 0;
			}
			else
			{
				// Same procedure as for names, applied to column 1 with the description totals.
				if (descriptionPrefixLength > 0)
				{
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String prefixedName = (String) table.getModel().getValueAt(i, 1);
						String newName = prefixedName.substring(descriptionPrefixLength);
						table.getModel().setValueAt(newName, i, 1);
					}
				}
				if (descriptionSuffixLength > 0)
				{
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String suffixedName = (String) table.getModel().getValueAt(i, 1);
						String newName = suffixedName.substring(0, suffixedName.length() - descriptionSuffixLength);
						table.getModel().setValueAt(newName, i, 1);
					}
				}
				// Resetting here keeps later undos from cutting text again that was already
				// removed.
				descriptionPrefixLength = 0;
				descriptionSuffixLength = 0;
			}
			break;
		}
	}
}
