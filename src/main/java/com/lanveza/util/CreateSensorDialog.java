package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.DeviceVectors;

/**
 * Simple dialog for creating a new EnOcean sensor
 *
 */
public final class CreateSensorDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 3124515714752308336L;

    // language bundle definition
    private static Properties language = AirConfig.getLanguage();

    private JPanel mainPanel;
    private WizardHeader wizardHeader;
    private JPanel inputPanel;
    private JPanel buttonPanel;
    private JButton createButton;
    private JButton closeButton;
    private JPanel examplePanel = null;
    private JPanel newIdPanel = null;
    private JTextField exampleField = null;
    private JTextField newIdField = null;
    // profile associated with the new sensor
    private String profile = null;

    /**
     * Creates a new create sensor dialog
     * 
     * @param argProfile
     *            the EnOcean equipment profile to use for the new sensor
     */
    public CreateSensorDialog(final String argProfile) {
        // No owner is passed, so the dialog is centred on AirConfig's main panel further down.
        super();
        // set window title
        setTitle(language.getProperty("CreateNewSensorDialog.Title"));
        // save profile
        profile = argProfile;

        // set up main window
        setSize(444, 353);

        // set up main panel
        if (mainPanel == null) {
            // set up grid bag layout constraints
            final GridBagConstraints buttonPanelLayout = new GridBagConstraints();
            buttonPanelLayout.gridx = 0;
            buttonPanelLayout.fill = GridBagConstraints.HORIZONTAL;
            buttonPanelLayout.gridy = 2;
            // Rows run header 0, input 1, buttons 2. Only the input row has weights, so it alone
            // takes any spare space.
            final GridBagConstraints inputPanelLayout = new GridBagConstraints();
            inputPanelLayout.gridx = 0;
            inputPanelLayout.fill = GridBagConstraints.BOTH;
            inputPanelLayout.weightx = 1.0;
            inputPanelLayout.weighty = 1.0;
            inputPanelLayout.gridy = 1;
            final GridBagConstraints headerPanelLayout = new GridBagConstraints();
            headerPanelLayout.gridx = 0;
            headerPanelLayout.fill = GridBagConstraints.HORIZONTAL;
            headerPanelLayout.gridy = 0;

            // set up main panel
            mainPanel = new JPanel();
            mainPanel.setLayout(new GridBagLayout());

            // set up header panel
            mainPanel.add(getWizardHeader(), headerPanelLayout);

            // set up input panel
            mainPanel.add(getInputPanel(), inputPanelLayout);

            // set up button panel
            mainPanel.add(getButtonPanel(), buttonPanelLayout);
        }

        // layout content pane
        setContentPane(mainPanel);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // pack() replaces the size set above with the panels' preferred size.
        pack();
        setMinimumSize(new Dimension(250, 250));
        setResizable(false);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(final WindowEvent evt) {
            }
        });
        // ensure dialog is centred on the main window
        setLocationRelativeTo(AirConfig.getMainPanel());
        // make window modal
        setModal(true);
    }

    /**
     * Handles button press events
     * 
     * @param action
     *            the event that occurred
     */
    @Override
    public void actionPerformed(final ActionEvent action) {
        // Commands come from the two buttons' setActionCommand strings. Any other command does
        // nothing.
        switch (action.getActionCommand()) {
            case "create":
                long newID;
                // attempt to parse the supplied EnOcean ID string
                try {
                    // Unparseable text and out-of-range values both end up as 0 here. Empty text
                    // reaches Long.parseLong as "" and throws, so it is rejected too.
                    newID = parseId(newIdField.getText());
                } catch (final NumberFormatException e) {
                    // can't parse it - treat as an illegal ID
                    newID = 0;
                }
                // Zero marks a rejected ID. A typed 0, a bare "0x" (which parseId returns as 0)
                // and any parse failure all land here.
                if (newID == 0) {
                    // inform user
                    JOptionPane.showMessageDialog(this, language.getProperty("CreateNewSensorDialog.IllegalID"));
                    // Returning leaves the dialog open with the text unchanged, so the user can
                    // correct the ID.
                    return;
                }
                // create new sensor
                if (profile.startsWith("F6-02")) {
                    // create dual sensors for switches
                    final EnoceanSensor inputSensor = new EnoceanSensor(newID, profile);
                    // Both sensors share the same ID and profile. Only the sensor type set below
                    // tells them apart.
                    final EnoceanSensor outputSensor = new EnoceanSensor(newID, profile);
                    // set sensor type
                    inputSensor.setSensorType(1);
                    // Type 1 marks the input half of the switch pair and type 0 the output half.
                    outputSensor.setSensorType(0);
                    // add both sensors
                    DeviceVectors.addSensorIfUnique(inputSensor);
                    DeviceVectors.addSensorIfUnique(outputSensor);
                } else {
                    // create single sensor
                    DeviceVectors.addSensorIfUnique(new EnoceanSensor(newID, profile));
                }
                // close and dispose of the dialog
                setVisible(false);
                // The dialog is modal, so disposing it lets the caller's setVisible(true) return.
                dispose();
                break;
            // Close adds nothing to DeviceVectors.
            case "close":
                // close and dispose of the dialog
                setVisible(false);
                dispose();
                break;
        }
    }

    /**
     * Document that validates EnOcean ID entry field
     *
     */
    static final class EnOceanIdDocument extends PlainDocument {

        private static final long serialVersionUID = -975692186695030670L;
        /**
         * Held so each insertion can be checked against the field's whole text, not just the
         * inserted fragment.
         */
        private JTextField textField; // field to which this document is applied

        /**
         * Constructor
         * 
         * @param field
         *            the text field this document is applied to
         */
        public EnOceanIdDocument(final JTextField field) {
            super();
            textField = field;
        }

        /**
         * This method allows validation of the text being inserted
         */
        @Override
        public void insertString(final int offset, final String str, final AttributeSet attr) throws BadLocationException {
            // A null insertion changes nothing.
            if (str == null) {
                return;
            }
            // convert to all lower case to allow easier parsing
            final String changeStr = str.toLowerCase();
            // get current content
            String currentText = textField.getText();
            // convert to all lower case to allow easier parsing
            currentText = currentText.toLowerCase();
            // calculate new content
            final String newText = currentText.substring(0, offset) + changeStr + currentText.substring(offset);
            // attempt to parse the supplied EnOcean ID string
            try {
                // The check applies the insertion at its offset within the current text.
                // Partial entries must pass: typing "0" then "x" gives "0x", which parseId accepts
                // as 0, so hex entry can begin. "0xg" and "12a" throw and are refused.
                parseId(newText);
            } catch (final Exception e) {
                // can't parse it - flash the field red and don't insert string
                BitUtil.flashBackground(textField, Color.RED, 2);
                // Rejected input leaves the document as it was. Only insertions pass through this
                // check; removals are not validated.
                return;
            }
            // parsed OK - insert string
            super.insertString(offset, str, attr);
        }
    }

    /**
     * Parse the supplied string as an EnOcean ID or throw an exception if invalid or out of range
     * 
     * @param idString
     *            the string representing the ID
     * @return the numeric EnOcean ID
     * @throws NumberFormatException
     *             if the id value cannot be parsed from the supplied string
     */
    private static long parseId(String idString) throws NumberFormatException {
        // Stays 0 when the text is exactly "0x", so a bare hex prefix returns 0 instead of
        // throwing. Callers read 0 as an illegal ID.
        long intVal = 0;
        // convert to lower case to allow easy parsing
        idString = idString.toLowerCase();
        // determine whether the ID is in hex or decimal and parse appropriately
        if (idString.startsWith("0x")) {
            if (idString.length() > 2) {
                // Long.parseLong rejects non-hex characters and more than 16 hex digits on its
                // own. For example, "0x1A" gives 26.
                intVal = Long.parseLong(idString.substring(2), 16);
                // negative values and values beyond 32 bits are out of range
                if (intVal < 0 || intVal > 4294967295L) {
                    throw new NumberFormatException();
                }
                // hex value is OK
            }
        } else {
            // Text without the 0x prefix must be plain decimal, so "1a" and "" throw
            // NumberFormatException.
            intVal = Long.parseLong(idString, 10);
            // negative values and values beyond 32 bits are out of range
            if (intVal < 0 || intVal > 4294967295L) {
                throw new NumberFormatException();
            }
            // decimal value is OK
        }
        // Both branches share the same upper bound. "4294967295" and "0xffffffff" are the largest
        // inputs accepted.
        return intVal;
    }

    /**
     * Lazy getter for the main wizard header panel
     * 
     * @return the header panel
     */
    private WizardHeader getWizardHeader() {
        if (wizardHeader == null) {
            wizardHeader = new WizardHeader();
            // set icon
            wizardHeader.setIcon(IconLoader.getOemSoftwareIcon());
            // set heading
            wizardHeader.setTitleText(language.getProperty("CreateNewSensorDialog.WizHeader1"));
            // set sub-heading
            wizardHeader.setSubtitleText(language.getProperty("CreateNewSensorDialog.WizHeader2"));
        }
        return wizardHeader;
    }

    /**
     * Lazy getter for the main input panel, which in turn contains example and new ID panels
     * 
     * @return the input panel
     */
    private JPanel getInputPanel() {
        if (inputPanel == null) {

            // set up grid bag layout constraints
            final GridBagConstraints newIdPanelLayout = new GridBagConstraints();
            newIdPanelLayout.gridx = 0;
            newIdPanelLayout.fill = GridBagConstraints.HORIZONTAL;
            newIdPanelLayout.weightx = 1.0;
            newIdPanelLayout.gridy = 1;
            final GridBagConstraints exampleLayout = new GridBagConstraints();
            exampleLayout.gridx = 0;
            exampleLayout.fill = GridBagConstraints.HORIZONTAL;
            exampleLayout.weightx = 1.0;
            exampleLayout.gridy = 0;
            final GridBagConstraints panelLayout = new GridBagConstraints();
            panelLayout.gridx = 0;
            panelLayout.fill = GridBagConstraints.HORIZONTAL;
            panelLayout.anchor = GridBagConstraints.CENTER;
            panelLayout.weighty = 0.0;
            panelLayout.gridy = 1;
            final GridBagConstraints exampleFieldLayout = new GridBagConstraints();
            exampleFieldLayout.gridx = 0;
            exampleFieldLayout.fill = GridBagConstraints.HORIZONTAL;
            exampleFieldLayout.weightx = 1.0;
            exampleFieldLayout.gridy = 0;

            inputPanel = new JPanel();
            inputPanel.setLayout(new GridBagLayout());
            inputPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

            // add example panel
            inputPanel.add(getExamplePanel(), exampleFieldLayout);
            // add new id panel
            inputPanel.add(getNewIdPanel(), newIdPanelLayout);
        }
        return inputPanel;
    }

    /**
     * Lazy getter for the button panel
     * 
     * @return the button panel
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            // set up grid bag layout constraints
            final GridBagConstraints closeButtonLayout = new GridBagConstraints();
            closeButtonLayout.insets = new Insets(5, 0, 5, 5);
            final GridBagConstraints createButtonLayout = new GridBagConstraints();
            createButtonLayout.insets = new Insets(5, 5, 5, 5);
            // The create button takes the row's spare width and is anchored east, which pushes
            // both buttons to the right edge.
            createButtonLayout.weightx = 1.0;
            createButtonLayout.weighty = 0.0;
            createButtonLayout.anchor = GridBagConstraints.EAST;

            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridBagLayout());
            buttonPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            // No gridx is set, so cells fill left to right in add order and create sits left of
            // close.
            buttonPanel.add(getCreateButton(), createButtonLayout);
            buttonPanel.add(getCloseButton(), closeButtonLayout);
        }
        return buttonPanel;
    }

    /**
     * Lazy getter for the Create button
     * 
     * @return the button
     */
    private JButton getCreateButton() {
        if (createButton == null) {
            createButton = new JButton();
            createButton.setText(language.getProperty("CreateNewSensorDialog.BtnCreate"));
            createButton.setPreferredSize(new Dimension(100, 25));
            createButton.setMaximumSize(new Dimension(100, 24));
            createButton.setMinimumSize(new Dimension(100, 24));
            // Must match the "create" case in actionPerformed.
            createButton.setActionCommand("create");
            createButton.addActionListener(this);
        }
        return createButton;
    }

    /**
     * Lazy getter for the Close button
     * 
     * @return the button
     */
    private JButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton();
            closeButton.setText(language.getProperty("CreateNewSensorDialog.BtnClose"));
            closeButton.setPreferredSize(new Dimension(100, 25));
            closeButton.setMaximumSize(new Dimension(100, 24));
            closeButton.setMinimumSize(new Dimension(100, 24));
            // Must match the "close" case in actionPerformed.
            closeButton.setActionCommand("close");
            closeButton.addActionListener(this);
        }
        return closeButton;
    }

    /**
     * Lazy getter for example panel
     * 
     * @return the panel
     */
    private JPanel getExamplePanel() {
        if (examplePanel == null) {
            final GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridx = 0;
            examplePanel = new JPanel();
            examplePanel.setLayout(new GridBagLayout());
            examplePanel.setBorder(
                    javax.swing.BorderFactory.createTitledBorder(
                            javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                            language.getProperty("CreateNewSensorDialog.Example"), TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
            examplePanel.add(getExampleField(), constraints);
        }
        return examplePanel;
    }

    /**
     * Lazy getter for example field
     * 
     * @return the field
     */
    private JTextField getExampleField() {
        if (exampleField == null) {
            exampleField = new JTextField();
            exampleField.setEditable(false);
            // show a sample ID in decimal and hex notation
            exampleField.setText(String.format("%d / 0x%s", 427289830, BitUtil.intToHex(427289830, false)));
            // Not focusable, so tabbing skips the read-only example.
            exampleField.setFocusable(false);
        }
        return exampleField;
    }

    /**
     * Lazy getter for new ID panel
     * 
     * @return the panel
     */
    private JPanel getNewIdPanel() {
        if (newIdPanel == null) {
            final GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridx = 0;
            newIdPanel = new JPanel();
            newIdPanel.setLayout(new GridBagLayout());
            newIdPanel.setBorder(
                    javax.swing.BorderFactory.createTitledBorder(
                            javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                            language.getProperty("CreateNewSensorDialog.NewID"), TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
            newIdPanel.add(getNewIdField(), constraints);
        }
        return newIdPanel;
    }

    /**
     * Lazy getter for new ID field
     * 
     * @return the field
     */
    private JTextField getNewIdField() {
        if (newIdField == null) {
            newIdField = new JTextField();
            // Installing the validating document is what filters both typing and pasting. The
            // document needs the field itself to read its current text.
            newIdField.setDocument(new EnOceanIdDocument(newIdField));
        }
        return newIdField;
    }
}
