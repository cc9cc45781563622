/*
 * Modal, fixed-size dialog for editing the BACnet ID and port held in the static AppSettings
 * fields. The spinners start from the current AppSettings values. On OK, actionPerformed copies
 * back only the values that differ, and only if something changed does it save the settings and
 * offer a restart. Accepting the restart starts a local executable and exits the JVM; Cancel, or
 * OK with nothing changed, just closes the dialog.
 */
package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class BacnetSettingsDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 3751874993415740216L;
    private final JPanel contentPanel = new JPanel();
    private JSpinner idSpinner;
    private JSpinner portSpinner;
    /**
     * Read once when the class is initialised and shared by all instances; the title, labels and
     * button texts come from its keys.
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * Create the dialog.
     */
    public BacnetSettingsDialog() {

        setBounds(100, 100, 549, 163);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(null);
        setIconImage(IconLoader.getOemSoftwareIcon());
        setTitle(language.getProperty("BACnetSettings.Title"));
        setLocationRelativeTo(AirConfig.getMainPanel());
        setModal(true);
        setResizable(false);
        
        JPanel panelSettings = new JPanel();
        panelSettings.setBorder(new TitledBorder(null, "Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panelSettings.setBounds(10, 11, 523, 75);
        contentPanel.add(panelSettings);
        panelSettings.setLayout(null);
        
        JLabel lblId = new JLabel(language.getProperty("BACnetSettings.ID"));
        lblId.setBounds(10, 25, 110, 25);
        panelSettings.add(lblId);
        lblId.setFont(new Font("Tahoma", Font.BOLD, 16));
        
        // SpinnerNumberModel throws IllegalArgumentException if the starting value lies outside 1
        // to 65535. So AppSettings.bacnetId must already be in that range when the dialog is
        // built, and the same holds for bacnetPort below. The model holds Integer values, which
        // the casts in actionPerformed rely on.
        idSpinner = new JSpinner(new SpinnerNumberModel(AppSettings.bacnetId, 1, 65535, 1));
        idSpinner.setBounds(140, 25, 75, 25);
        panelSettings.add(idSpinner);
        
        JLabel lblPort = new JLabel(language.getProperty("BACnetSettings.Port"));
        lblPort.setBounds(301, 25, 110, 25);
        panelSettings.add(lblPort);
        lblPort.setFont(new Font("Tahoma", Font.BOLD, 16));
        
        portSpinner = new JSpinner(new SpinnerNumberModel(AppSettings.bacnetPort, 1, 65535, 1));
        portSpinner.setBounds(430, 25, 75, 25);
        panelSettings.add(portSpinner);
        
        portSpinner.setValue(AppSettings.bacnetPort);
        
        JButton okButton = new JButton(language.getProperty("BACnetSettings.OK"));
        okButton.setBounds(349, 100, 87, 23);
        contentPanel.add(okButton);
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        getRootPane().setDefaultButton(okButton);

        JButton cancelButton = new JButton(language.getProperty("BACnetSettings.Cancel"));
        cancelButton.setBounds(446, 100, 87, 23);
        contentPanel.add(cancelButton);
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        JPanel buttonPane = new JPanel();
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        buttonPane.setLayout(null);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        // A command other than OK or Cancel matches no case and leaves the dialog open.
        switch (e.getActionCommand()) {
        case "OK":
            boolean changeBACNET = false;
            // The comparison is by int value, so an ID left unchanged (1234 stays 1234) sets no
            // flag and causes no save or restart prompt.
            if(AppSettings.bacnetId!=((Integer)idSpinner.getValue()).intValue()) {
            	AppSettings.bacnetId = (Integer)idSpinner.getValue();
            	changeBACNET = true;
            }
            if(AppSettings.bacnetPort!=((Integer)portSpinner.getValue()).intValue()) {
            	AppSettings.bacnetPort = (Integer)portSpinner.getValue();
            	changeBACNET = true;
            }
            if(changeBACNET) {
            	// Settings are written before the prompt appears, so the new ID and port stay
            	// saved even if the user answers No.
            	AppSettings.saveSettings();
                int n = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("BACnetSettings.Restart.Text"), language.getProperty("BACnetSettings.Restart.Title"), JOptionPane.YES_NO_OPTION);
                if(n == JOptionPane.YES_OPTION) {
                	try {
                		// Both file names resolve against the process's working directory, and the
                		// first one found is started. exec(String) splits its argument on
                		// whitespace, so the name with a space is passed as a one-element array to
                		// keep it whole.
                		if(new File("airConfig.exe").exists())
                			Runtime.getRuntime().exec("airConfig.exe");
                		else if(new File("airConfig BETA.exe").exists())
                			Runtime.getRuntime().exec(new String[] {"airConfig BETA.exe"});
                	} catch (Exception e2) {
                		// A failed launch is only logged. The exit below still runs, so the
                		// application closes even though no new process started.
                		e2.printStackTrace();
                	}
                	// The JVM ends whether or not a new process was started.
                	System.exit(0);
                	return;
                }
            }
            // Reached when the user answers No or when neither value changed.
            setVisible(false);
            dispose();
            break;
        case "Cancel":
            setVisible(false);
            dispose();
            break;
        }
    }
}
