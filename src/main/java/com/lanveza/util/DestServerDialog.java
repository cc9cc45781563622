package com.lanveza.util;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ArrayTableModel;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.TKO.StcBacnetDevice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Dialog for assigning destination and message server IDs to an output sensor
 *
 */
public final class DestServerDialog extends JFrame implements ActionListener {
    // version info

    private static final long serialVersionUID = -2052943905726616144L;
    // language bundle definition
    private static Properties language = AirConfig.getLanguage();

    private JPanel contentPanel;

    private JScrollPane tableScrollPane = null;
    private JTable sensorTable;
    private JTextField msgSvrIdField;
    private JComboBox<String> sensorCombo;
    private JTextField profileField;
    private JTextField nameField;
    private JTextField destIdField;
    private JCheckBox destIdCheck;
    private JCheckBox msgSvrCheck;
    private EnoceanSensor currentSensor;
    private EnoceanSensor selectedDest;
    private Vector<EnoceanSensor> outputSensors;
    private Vector<EnoceanSensor> knownSensors;
    private StcBacnetDevice controller;
    private JList<EnoceanSensor> sensorList;

    /**
     * Constructs dialog for reviewing and applying switch message configuration
     * 
     * @param argController
     *            the device controller that this message server config is being applied to
     * @param argSelectedOutput
     *            the initial switch to affect (must be a switch output)
     * @param argScrollList
     *            the UI list box that displays known EnOcean sensors
     */
    public DestServerDialog(final StcBacnetDevice argController, final EnoceanSensor argSelectedOutput, final JList<EnoceanSensor> argScrollList) {
        // A plain frame, not a modal dialog, so the caller keeps running while it is open.
        super();
        // set window icon
        setIconImage(IconLoader.getOemSoftwareIcon());
        // set controller
        controller = argController;
        // set associated scroll list
        sensorList = argScrollList;
        // set frame to dispose on close
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 815, 563);
        // define content panel
        contentPanel = new JPanel();
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPanel);

        // profile
        profileField = new JTextField();
        profileField.setHorizontalAlignment(SwingConstants.CENTER);
        profileField.setEditable(false);
        profileField.setColumns(10);
        profileField.setBounds(196, 10, 86, 20);
        contentPanel.add(profileField);
        // name
        nameField = new JTextField();
        nameField.setHorizontalAlignment(SwingConstants.CENTER);
        nameField.setEditable(false);
        nameField.setColumns(10);
        nameField.setBounds(292, 10, 495, 20);
        contentPanel.add(nameField);

        // destination server sensor id text box
        destIdField = new JTextField();
        // Display only. The Set action takes the ID from the table selection, never from these
        // fields.
        destIdField.setEnabled(false);
        destIdField.setHorizontalAlignment(SwingConstants.CENTER);
        destIdField.setBounds(196, 469, 115, 20);
        contentPanel.add(destIdField);
        destIdField.setColumns(10);
        // message server sensor id text box
        msgSvrIdField = new JTextField();
        msgSvrIdField.setEnabled(false);
        msgSvrIdField.setHorizontalAlignment(SwingConstants.CENTER);
        msgSvrIdField.setColumns(10);
        msgSvrIdField.setBounds(196, 495, 115, 20);
        contentPanel.add(msgSvrIdField);

        // destination server check box
        destIdCheck = new JCheckBox(language.getProperty("DestServerDialog.cbDestinationID"));
        destIdCheck.setToolTipText(language.getProperty("DestServerDialog.cbDestinationID.Tooltip"));
        destIdCheck.setActionCommand("destid");
        destIdCheck.setBounds(10, 468, 176, 23);
        contentPanel.add(destIdCheck);
        // message server check box
        msgSvrCheck = new JCheckBox(language.getProperty("DestServerDialog.cbMsgSvrID"));
        msgSvrCheck.setToolTipText(language.getProperty("DestServerDialog.cbMsgSvrID.Tooltip"));
        msgSvrCheck.setActionCommand("msvr");
        msgSvrCheck.setBounds(10, 494, 176, 23);
        contentPanel.add(msgSvrCheck);

        // combo box listing output sensors
        sensorCombo = new JComboBox<>();
        // get lists of output and other known sensors from the controller
        outputSensors = argController.getDevicesByChannel(1);
        knownSensors = argController.getDevicesByChannel(0);

        // populate combo box with discovered sensors, paying attention of the
        // selected output sensor
        for (int i = 0; i < outputSensors.size(); i++) {
            // Items are "0x" plus the hex ID. The "output" handler strips two characters and
            // parses base 16, so both must keep this format.
            sensorCombo.addItem("0x" + outputSensors.get(i).getIdString(false));
            // check if we have the selected sensor
            if (outputSensors.get(i).getEnoceanId() == argSelectedOutput.getEnoceanId()) {
                // set combo box to select current item
                sensorCombo.setSelectedIndex(i);
            }
        }
        // update current sensor from combo box
        currentSensor = argSelectedOutput;
        // update fields from combo box
        updateFields();
        // The listener is added after the combo is filled and selected, so neither addItem nor
        // setSelectedIndex above triggers the "output" handler.
        sensorCombo.setActionCommand("output");
        sensorCombo.addActionListener(this);
        sensorCombo.setBounds(10, 10, 176, 20);
        contentPanel.add(sensorCombo);
        // With a null layout each child keeps its setBounds rectangle. The frame bounds above are
        // sized to fit them.
        contentPanel.setLayout(null);
        // "Set" button
        final JButton btn_Set = new JButton(language.getProperty("DestServerDialog.btnSet"));
        btn_Set.setToolTipText(language.getProperty("DestServerDialog.btnSet.Tooltip"));
        btn_Set.setBounds(601, 488, 89, 29);
        btn_Set.setActionCommand("set");
        btn_Set.addActionListener(this);
        contentPanel.add(btn_Set);
        // "Close" button
        final JButton btnClose = new JButton(language.getProperty("DestServerDialog.btnClose"));
        btnClose.setToolTipText(language.getProperty("DestServerDialog.btnClose.Tooltip"));
        btnClose.setBounds(700, 488, 89, 29);
        btnClose.setActionCommand("close");
        btnClose.addActionListener(this);
        contentPanel.add(btnClose);

        // render table
        populateTable();
        // add action listeners
        destIdCheck.addActionListener(this);
        msgSvrCheck.addActionListener(this);
    }

    /**
     * Populate table from list of saved sensors.
     */
    private void populateTable() {
        // column names
        final String columnNames[] = { language.getProperty("DestServerDialog.ColumnNames.EnOceanID"), language.getProperty("DestServerDialog.ColumnNames.Profile"), language.getProperty("DestServerDialog.ColumnNames.Name") };
        // derive each line from saved sensor list
        final Object[][] sensors = new Object[knownSensors.size()][3];
        // Column 0 is "0x" plus the hex ID, which the Set handler parses back. A display name
        // equal to the decimal ID (name "255" for ID 255) counts as unnamed, and the profile title
        // is shown instead.
        for (int i = 0; i < knownSensors.size(); i++) {
            // get current sensor
            final EnoceanSensor sensor = knownSensors.get(i);
            // set each column value
            sensors[i][0] = "0x" + sensor.getIdString(false);
            sensors[i][1] = sensor.getProfile();
            // use title as name if it matches the integer id string
            if (sensor.getDisplayName().equals(Long.toString(sensor.getEnoceanId()))) {
                // get profile title
                sensors[i][2] = DeviceVectors.getProfileTitle(sensor.getProfile());
            } else {
                // use current name
                sensors[i][2] = sensor.getDisplayName();
            }
        }
        // generate new table
        sensorTable = new JTable(new ArrayTableModel(sensors, columnNames, columnNames.length));
        // getSelectedRow and getValueAt both use view indices, so Set still reads the clicked row
        // after sorting.
        sensorTable.setAutoCreateRowSorter(true);
        // create renderers for centering
        final DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        sensorTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        sensorTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
        sensorTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
        final TableColumnModel tcm = sensorTable.getColumnModel();
        tcm.getColumn(0).setMaxWidth(100);
        tcm.getColumn(1).setMaxWidth(70);
        tcm.getColumn(2).setMinWidth(80);
        // put table in scroll pane if it isn't already
        if (tableScrollPane == null) {
            tableScrollPane = new JScrollPane();
            tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            // set bounds and add to content panel
            tableScrollPane.setBounds(10, 50, 777, 400);
            contentPanel.add(tableScrollPane);
        }
        // put table in scroll pane
        tableScrollPane.setViewportView(sensorTable);
    }

    /**
     * Update the UI elements with values from current sensor.
     */
    private void updateFields() {
        // display basic sensor information
        profileField.setText(currentSensor.getProfile());
        // use title as name if it matches the integer id string
        if (currentSensor.getDisplayName().equals(Long.toString(currentSensor.getEnoceanId()))) {
            // get profile title
            nameField.setText(DeviceVectors.getProfileTitle(currentSensor.getProfile()));
        } else {
            // use current name
            nameField.setText(currentSensor.getDisplayName());
        }
        // set checkboxes depending on settings
        // note: msg server checkbox can be selected while destination id is unselected
        if ((currentSensor.getStringAt(0) == null) || (currentSensor.getStringAt(0).equals("FFFFFFFF"))) {
            // Slot 0 holds the destination ID and slot 1 the message server ID. A destination that
            // is null or "FFFFFFFF", with no message server, counts as unconfigured.
            if ((currentSensor.getStringAt(1) == null)) {
                // default to both selected
                destIdCheck.setSelected(true);
                msgSvrCheck.setSelected(true);
                // set text fields to empty strings
                destIdField.setText("");
                msgSvrIdField.setText("");
                // Returning here keeps the blocks below from showing the "FFFFFFFF" marker.
                return;
            }
        }

        // This method only selects checkboxes and fills fields. It never clears a box or a field
        // when a slot is null.
        if ((currentSensor.getStringAt(0) != null) && !currentSensor.getStringAt(0).equals("FFFFFFFF")) {
            destIdCheck.setSelected(true);
            destIdField.setText("0x" + currentSensor.getStringAt(0));
        }

        if (currentSensor.getStringAt(1) != null) {
            msgSvrCheck.setSelected(true);
            msgSvrIdField.setText("0x" + currentSensor.getStringAt(1));
        }
    }

    /**
     * Handles button events.
     */
    @Override
    public void actionPerformed(final ActionEvent arg0) {
        // Cases match the action commands given to the combo, checkboxes and buttons.
        switch (arg0.getActionCommand()) {
            case "close":
                // just close dialog
                dispose();
                break;
            case "set":
                // Any exception abandons the remaining steps; with no row selected, the lookup
                // throws before anything is written. Both message server branches first remove
                // this output's server, and only the checked branch adds a new pair of the
                // destination's ID and this output's ID.
                try {
                    // get selected row
                    final String selectedValue = (String) sensorTable.getValueAt(sensorTable.getSelectedRow(), 0);
                    // strip the leading 0x
                    final String selectedId = selectedValue.substring(2);
                    // parse the hex ID
                    final long newSensorID = Long.parseLong(selectedId, 16);
                    // set sensor IDs
                    // find sensor to match
                    for (int i = 0; i < knownSensors.size(); i++) {
                        // get current sensor
                        if (knownSensors.get(i).getEnoceanId() == newSensorID) {
                            // set current sensor and exit loop
                            selectedDest = knownSensors.get(i);
                            // The first known sensor with a matching ID wins. selectedDest is a
                            // field, so it keeps its last value when nothing matches.
                            break;
                        }
                    }

                    // determine if destination checkbox is selected or not
                    if (destIdCheck.isSelected()) {
                        // Stored without the "0x" prefix; updateFields adds it back for display.
                        currentSensor.setStringAt(0, selectedId);
                    } else {
                        // "FFFFFFFF" is the value updateFields reads as no destination.
                        currentSensor.setStringAt(0, "FFFFFFFF");
                    }
                    // determine if msg server checkbox is selected or not
                    if (msgSvrCheck.isSelected()) {
                        // set message server's destination id
                        currentSensor.setStringAt(1, selectedId);
                        // remove message server associated with selected sensor
                        controller.removeMessageServer(currentSensor.getEnoceanId());
                        // add message server for sensor
                        controller.addMessageServer(new MessageServerObject(selectedDest.getEnoceanId(), currentSensor.getEnoceanId()));
                    } else {
                        // remove message server's destination id
                        currentSensor.setStringAt(1, null);
                        // remove message server associated with selected sensor
                        controller.removeMessageServer(currentSensor.getEnoceanId());
                    }
                    // force update
                    updateFields();
                } catch (final Exception e) {
                    // ignore: no row selected or no matching sensor
                }
                // force scroll list redraw
                sensorList.repaint();
                // Repainted after every Set, even a failed one, so the caller's list shows
                // whatever was written.
                break;
            // destination checkbox
            case "destid":
                // recalculate params if selected (and thereby enabled)
                if (destIdCheck.isSelected()) {
                    // updateFields refills both fields and may reselect both boxes, so checking
                    // one box can also restore the other's text.
                    updateFields();
                } else {
                    // clear text field
                    destIdField.setText("");
                }
                break;
            // message server checkbox
            case "msvr":
                // recalculate params if selected (and thereby enabled)
                if (msgSvrCheck.isSelected()) {
                    updateFields();
                } else {
                    // clear text field
                    msgSvrIdField.setText("");
                }
                break;
            // someone selected something in the output combo box
            case "output":
                // get selected string
                final String selectedItem = (String) sensorCombo.getSelectedItem();
                // sensor ID is the string minus the leading 0x, converted to long
                final long newSensorID = Long.parseLong(selectedItem.substring(2), 16);
                // find sensor to match
                for (int i = 0; i < outputSensors.size(); i++) {
                    // get current sensor
                    if (outputSensors.get(i).getEnoceanId() == newSensorID) {
                        // set current sensor and exit loop
                        currentSensor = outputSensors.get(i);
                        // clear the previous output's state
                        destIdCheck.setSelected(false);
                        msgSvrCheck.setSelected(false);
                        destIdField.setText("");
                        msgSvrIdField.setText("");
                        // force update
                        updateFields();
                        // Only an ID found in outputSensors switches currentSensor. Otherwise the
                        // fields keep showing the previous sensor.
                        break;
                    }
                }
                break;
        }
    }
}
