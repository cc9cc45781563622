/*
 * Builds a form that sends one output-creation request to an STC-BACnet/IP 4, then has the device
 * list its sensors again. The constructor reads the eBox output profile list and works out a
 * default ID from the device's base ID and sensors. The Create action copies the ID and profile
 * from the form and starts a thread that sends the request, waits two seconds, clears the device's
 * sensor and point lists and asks for every sensor. Any button closes the dialog at once, and the
 * thread carries on after the dialog is gone.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Stc4SensorListPanel;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Creates an output on an STC-BACnet/IP 4: an output profile from the eBox output profile list and
 * the ID the device sends it under, by default the first ID of the device's base ID range that no
 * sensor of the device uses as its ID or destination. The device then introduces its sensors
 * again, and the editor shows them in its sensor list as they come in.
 */
public class STC4OutputCreationDialog
  extends JDialog
  implements ActionListener
{
  private static final long serialVersionUID = 1L;
  private StcBacnetIp4Device device;
  private JComboBox<String> profileCombo;
  private JTextField idField;
  
  /**
   * The constructor builds the dialog but does not show it, so the caller must make it visible;
   * the sensor list panel passed in is not kept.
   */
  public STC4OutputCreationDialog(Frame argOwner, boolean argModal, StcBacnetIp4Device argDevice, Stc4SensorListPanel argSensorsPanel)
  {
    super(argOwner, argModal);
    this.device = argDevice;
    
    setIconImage(IconLoader.getOemSoftwareIcon());
    setTitle("Create Output");
    setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 372, 230);
    getContentPane().setLayout(new BorderLayout());
    JPanel contentPanel = new JPanel();
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(null);
    
    JPanel outputPanel = new JPanel();
    outputPanel.setLayout(null);
    outputPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Output", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    outputPanel.setBounds(10, 10, 336, 130);
    contentPanel.add(outputPanel);
    
    JLabel profileLabel = new JLabel("Profile");
    profileLabel.setBounds(10, 30, 70, 14);
    outputPanel.add(profileLabel);
    
    this.profileCombo = new JComboBox<String>();
    // The combo lists the eBox output profiles in their stored order, read once when the dialog is
    // built.
    for (int i = 0; i < DeviceVectors.getEboxOutProfiles().size(); i++) {
      this.profileCombo.addItem(DeviceVectors.getEboxOutProfiles().get(i));
    }
    this.profileCombo.setBounds(90, 22, 236, 30);
    outputPanel.add(this.profileCombo);
    
    JLabel idLabel = new JLabel("ID");
    idLabel.setBounds(10, 80, 70, 14);
    outputPanel.add(idLabel);
    
    // The default ID is worked out only once, here, as hex text, so sensors added while the dialog
    // is open do not change it.
    this.idField = new JTextField(BitUtil.longToHex(getFreeId(), true));
    this.idField.setHorizontalAlignment(SwingConstants.CENTER);
    this.idField.setBounds(90, 72, 236, 30);
    outputPanel.add(this.idField);
    
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
    getContentPane().add(buttonPane, BorderLayout.SOUTH);
    JButton createButton = new JButton("Create");
    createButton.setActionCommand("create");
    createButton.addActionListener(this);
    buttonPane.add(createButton);
    JButton cancelButton = new JButton("Cancel");
    cancelButton.setActionCommand("Cancel");
    cancelButton.addActionListener(this);
    buttonPane.add(cancelButton);
  }
  
  /**
   * Tries base ID + 0 to base ID + 127 in turn and returns the first that no sensor matches. For
   * example, if sensors use base+0 and base+1, it returns base+2. If all 128 are taken, it returns
   * the base ID itself, even though that ID is in use.
   */
  private long getFreeId()
  {
    for (int i = 0; i < 128; i++)
    {
      long id = this.device.getBaseID() + i;
      String hex = BitUtil.longToHex(id, true);
      boolean used = false;
      for (EnoceanSensor sensor : this.device.getSensors()) {
        // A match on either the numeric ID or the hex text compared without case marks the
        // candidate as used.
        if (sensor.getEnoceanId() == id || hex.equalsIgnoreCase(sensor.getStringAt(2))) {
          used = true;
          break;
        }
      }
      if (!used) {
        return id;
      }
    }
    return this.device.getBaseID();
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals("create"))
    {
      // The ID is only trimmed and upper-cased and is not checked here, so any text the user types
      // is sent.
      final String id = this.idField.getText().trim().toUpperCase();
      // The profile is the first eight characters of the selected entry. An entry shorter than
      // that throws here, before any thread starts and before the dialog closes.
      final String profile = this.profileCombo.getSelectedItem().toString().substring(0, 8);
      // The work runs off the event thread, so the two-second pause does not freeze the GUI.
      new Thread(new Runnable()
      {
        public void run()
        {
          // No hub ID is sent, and the chosen profile serves as both the profile and the output
          // profile.
          STC4OutputCreationDialog.this.device.sendObject(new CreateSensorRequest(null, id, profile, profile, true));
          try
          {
            // The pause gives the device time to create the output before the listing is
            // requested; if interrupted, the pause is logged and the steps continue.
            Thread.sleep(2000L);
          }
          catch (InterruptedException ex)
          {
            Logger.getLogger(STC4OutputCreationDialog.class.getName()).log(Level.SEVERE, null, ex);
          }
          // The lists are cleared first, so they are rebuilt only from the sensors the device
          // introduces in reply.
          STC4OutputCreationDialog.this.device.resetSensorsAndPointsLists();
          STC4OutputCreationDialog.this.device.sendObject(new SensorIntroRequest(null));
        }
      }).start();
    }
    // This runs for Create as well as Cancel.
    setVisible(false);
    dispose();
  }
}
