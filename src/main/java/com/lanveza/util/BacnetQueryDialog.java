/*
 * Modal dialog that collects an IPv4 address in four text fields and, on Query, registers a plain
 * IP connection under the fixed key -1, connects it and sends it a poll. The constructor places
 * every widget at absolute pixel positions, so nothing moves when the window is resized.
 * actionPerformed is the single listener for both buttons. Only the Query command touches
 * DeviceVectors, and every command ends by hiding and disposing the dialog, so each instance is
 * shown once.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class BacnetQueryDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 7281626915907692890L;
    /**
     * With a null layout, each child needs its own setBounds call; a child added without one has
     * zero size and stays invisible.
     */
    private final JPanel contentPanel = new JPanel();
    private JTextField octet1Field;
    private JTextField octet2Field;
    private JTextField octet3Field;
    private JTextField octet4Field;
    /**
     * Read once when the class is initialised and shared by all instances; the title, label and
     * button texts all come from its keys.
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * Create the dialog.
     */
    public BacnetQueryDialog() {

        setBounds(100, 100, 490, 219);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
                contentPanel.setLayout(null);
        		setIconImage(IconLoader.getOemSoftwareIcon());
        setTitle(language.getProperty("BAPmanQuery.Title"));
        // This call comes after setBounds, so centring uses the 490 by 219 size. setModal makes
        // setVisible(true) block the caller until the dialog is hidden.
        setLocationRelativeTo(AirConfig.getMainPanel());
        setModal(true);
        
        // The fields sit 120 pixels apart (x = 10, 130, 250, 370, each 90 wide). That leaves
        // 30-pixel gaps for the dot labels at x = 112, 232 and 352. All four fields get a
        // NumericDocument built with the same arguments.
        octet1Field = new JTextField();
        octet1Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet1Field.setFont(new Font("Tahoma", Font.BOLD, 17));
        octet1Field.setDocument(new NumericDocument(3, 255));
        octet1Field.setBounds(10, 60, 90, 30);
        contentPanel.add(octet1Field);
        octet1Field.setColumns(10);
        
        octet2Field = new JTextField();
        octet2Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet2Field.setFont(new Font("Tahoma", Font.BOLD, 17));
        octet2Field.setColumns(10);
        octet2Field.setDocument(new NumericDocument(3, 255));
        octet2Field.setBounds(130, 60, 90, 30);
        contentPanel.add(octet2Field);
        
        octet3Field = new JTextField();
        octet3Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet3Field.setFont(new Font("Tahoma", Font.BOLD, 17));
        octet3Field.setColumns(10);
        octet3Field.setDocument(new NumericDocument(3, 255));
        octet3Field.setBounds(250, 60, 90, 30);
        contentPanel.add(octet3Field);
        
        octet4Field = new JTextField();
        octet4Field.setHorizontalAlignment(SwingConstants.CENTER);
        octet4Field.setFont(new Font("Tahoma", Font.BOLD, 17));
        octet4Field.setColumns(10);
        octet4Field.setDocument(new NumericDocument(3, 255));
        octet4Field.setBounds(370, 60, 90, 30);
        contentPanel.add(octet4Field);
        
        JLabel label = new JLabel(".");
        label.setFont(new Font("Tahoma", Font.BOLD, 17));
        label.setBounds(112, 75, 23, 14);
        contentPanel.add(label);
        
        JLabel label_1 = new JLabel(".");
        label_1.setFont(new Font("Tahoma", Font.BOLD, 17));
        label_1.setBounds(232, 75, 23, 14);
        contentPanel.add(label_1);
        
        JLabel label_2 = new JLabel(".");
        label_2.setFont(new Font("Tahoma", Font.BOLD, 17));
        label_2.setBounds(352, 75, 23, 14);
        contentPanel.add(label_2);
        
        JLabel lblNewLabel = new JLabel(language.getProperty("BAPmanQuery.Label"));
        lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
        lblNewLabel.setBounds(10, 21, 450, 14);
        contentPanel.add(lblNewLabel);
        
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);

        JButton queryButton = new JButton(language.getProperty("BAPmanQuery.btnQuery"));
        queryButton.setActionCommand("Query");
        queryButton.addActionListener(this);
        buttonPane.add(queryButton);
        // Pressing Enter in any octet field fires the Query action and submits the address.
        getRootPane().setDefaultButton(queryButton);

        JButton cancelButton = new JButton(language.getProperty("BAPmanQuery.btnCancel"));
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);

        buttonPane.add(cancelButton);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        // Any other command, which here is only Cancel, skips the connection steps and goes
        // straight to closing.
        if (e.getActionCommand().equals("Query")) {
        	String ip4Address = octet1Field.getText() + "." + 
        						octet2Field.getText() + "." + 
        						octet3Field.getText() + "." + 
        						octet4Field.getText();

        	// add connection
        	
        	DeviceVectors.addPlainIpConnection(-1L, ip4Address, true);

        	// trigger connection
        	DeviceVectors.getPlainIpConnection(-1L).connect();
        	// the BAP3 announces itself when asked: that lists it and gives the link its ID
        	DeviceVectors.getPlainIpConnection(-1L).sendPoll();
        	
        }
        	
        // This runs for every command once the branch above finishes, and it releases the window's
        // native resources.
        setVisible(false);
        dispose();
    }
}
