/*
 * A modal dialog that edits the short and long description of one sensor object, which is handed
 * in as a plain Object. The constructor sorts that object by instanceof into one of four fields
 * and copies a type label plus its current texts. It then builds the panels through lazy getters
 * that read those copies. Save, whether from the button or from Enter in either text field, reads
 * both texts back and applies them according to which field is set, then sets
 * AirConfig.showDriverPanel to true. Close sets that flag to false; both then dispose the dialog.
 */
package com.lanveza.util;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class EnterDescriptionDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 3124515714752308336L;
	private static Properties language = AirConfig.getLanguage();
	private JPanel mainPanel;
	private WizardHeader headerPanel;
	private JPanel fieldsPanel;	
	private JPanel buttonPanel;
	private JButton saveButton;
	private JButton closeButton;
	/**
	 * These panels and fields stay null until their getter first builds them; each getter returns
	 * the same instance on later calls.
	 */
	private JPanel typePanel = null;
	private JPanel shortDescPanel = null;
	private JPanel longDescPanel = null;
	private JTextField typeField = null;
	private JTextField shortDescField = null;
	private JTextArea longDescArea = null;
	/**
	 * The constructor sets at most one of these four, and actionPerformed tests them in the same
	 * order. If the argument matches none of the types, all four stay null.
	 */
	private SensorInfo smartDevice = null;
	private SensorStatus smartSensor = null;
	private SensorDevice enOceanDevice = null;
	private EnoceanSensor sensor = null;
	/**
	 * Copies taken at construction, used only as the initial texts of the fields; they are not
	 * refreshed later.
	 */
	private String type = null;
	private String shortDesc = null;
	private String longDesc = null;
			
	public EnterDescriptionDialog(Object argObject)
	{
		super();
		this.setTitle(EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Title"));
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		
		// The first matching branch wins. Each type has its own getters for the two texts, for
		// example getLabel for SensorInfo but getTitle for SensorDevice.
		if(argObject instanceof SensorInfo)
		{
			this.smartDevice = (SensorInfo)argObject;
			this.type = EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.SmartDevice");
			this.shortDesc = this.smartDevice.getDescription();
			this.longDesc = this.smartDevice.getLabel();
		}
		else if(argObject instanceof SensorStatus)
		{			
			this.smartSensor = (SensorStatus)argObject;
			this.type = EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.SmartSensor");
			this.shortDesc = this.smartSensor.getDescription();
			this.longDesc = this.smartSensor.getLabel();
		}
		else if(argObject instanceof SensorDevice)
		{
			this.enOceanDevice = (SensorDevice)argObject;
			this.type = EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.EnOceanDevice");
			this.shortDesc = this.enOceanDevice.getDescription();
			this.longDesc = this.enOceanDevice.getTitle();
		}
		else if(argObject instanceof EnoceanSensor)
		{
			this.sensor = (EnoceanSensor)argObject;
			this.type = EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.EnOceanSensor");
			this.shortDesc = this.sensor.getDisplayName();
			this.longDesc = this.sensor.getLongDesc();
		}
		
		// The layout must be built after the instanceof chain, because getTypeField and the
		// description getters read type, shortDesc and longDesc at creation; built earlier, they
		// would start with null text. mainPanel has no initializer, so this branch runs on every
		// construction.
		if (mainPanel == null)
		{
			// Three stacked rows: the header at row 0, the fields at row 1 filling both ways, and
			// the buttons at row 2.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getHeaderPanel(), gridBagConstraints2);
			mainPanel.add(getFieldsPanel(), gridBagConstraints3);
			mainPanel.add(getButtonPanel(), gridBagConstraints11);
		}
		this.setContentPane(mainPanel);
		// Closing from the window frame disposes the dialog without touching showDriverPanel,
		// unlike the Close button.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.pack();
		// The packed size becomes the minimum, so the window cannot be shrunk below its laid-out
		// content.
		this.setMinimumSize(this.getSize());
		this.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				
			}
		});
		setLocationRelativeTo(AirConfig.getMainPanel());
		// Modal is set last; a caller's setVisible(true) blocks until actionPerformed disposes the
		// dialog.
		this.setModal(true);
	}

	private WizardHeader getHeaderPanel()
	{
		if (this.headerPanel == null)
		{
			this.headerPanel = new WizardHeader();
			this.headerPanel.setIcon(IconLoader.getOemSoftwareIcon());
			this.headerPanel.setTitleText(EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Header1"));
			this.headerPanel.setSubtitleText(EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Header2"));
		}
		return headerPanel;
	}

	private JPanel getFieldsPanel()
	{
		if (this.fieldsPanel == null)
		{
			// Type, short and long rows stack at gridy 0 to 2. A weightx of 1 stretches each row
			// across the width.
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.gridy = 2;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 0;			
			this.fieldsPanel = new JPanel();
			this.fieldsPanel.setLayout(new GridBagLayout());
			this.fieldsPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			this.fieldsPanel.add(getTypePanel(), gridBagConstraints1);
			this.fieldsPanel.add(getShortDescPanel(), gridBagConstraints12);
			this.fieldsPanel.add(getLongDescPanel(), gridBagConstraints32);
		}
		return fieldsPanel;
	}

	private JPanel getButtonPanel()
	{
		if (this.buttonPanel == null) 
		{
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			// Save has weightx 1 and anchors east, so it takes the spare width and pushes both
			// buttons to the right edge. Close has no left inset, so it sits right beside Save.
			gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 0.0D;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			this.buttonPanel = new JPanel();
			this.buttonPanel.setLayout(new GridBagLayout());
			this.buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			this.buttonPanel.add(getSave(), gridBagConstraints5);
			this.buttonPanel.add(getClose(), gridBagConstraints4);
		}
		return buttonPanel;
	}

	private JPanel getTypePanel()
	{
		if (this.typePanel == null)
		{
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.weightx = 1.0D;
			gridBagConstraints21.gridy = 0;
			this.typePanel = new JPanel();
			this.typePanel.setLayout(new GridBagLayout());
			this.typePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.DeviceType"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			this.typePanel.add(getTypeField(), gridBagConstraints21);
		}		
		return typePanel;
	}

	private JPanel getShortDescPanel()
	{
		if (this.shortDescPanel == null)
		{
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints31.weightx = 1.0D;
			gridBagConstraints31.gridy = 0;
			this.shortDescPanel = new JPanel();
			this.shortDescPanel.setLayout(new GridBagLayout());
			this.shortDescPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.ShortDesc"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			this.shortDescPanel.add(getShortDescField(), gridBagConstraints31);
		}
		return shortDescPanel;
	}

	private JPanel getLongDescPanel()
	{
		if (this.longDescPanel == null) 
		{
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints41.weightx = 1.0D;
			gridBagConstraints41.gridy = 0;
			this.longDescPanel = new JPanel();
			this.longDescPanel.setLayout(new GridBagLayout());
			this.longDescPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Description"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			this.longDescPanel.add(getLongDescArea(), gridBagConstraints41);
		}
		return longDescPanel;
	}

	private JTextField getTypeField()
	{
		if(this.typeField == null)
		{
			this.typeField = new JTextField();
			// Read-only and not focusable, so Tab skips the type label.
			this.typeField.setEditable(false);
			this.typeField.setText(this.type);
			this.typeField.setFocusable(false);
		}
		
		return typeField;
	}

	private JTextField getShortDescField()
	{
		if(this.shortDescField == null)
		{
			// A null shortDesc gives an empty field.
			this.shortDescField = new JTextField(this.shortDesc);
			this.shortDescField.addKeyListener(new KeyListener()
			{
				@Override
				public final void keyTyped(final KeyEvent ke) {}

				@Override
				public final void keyPressed(final KeyEvent ke)
				{
					switch(ke.getKeyCode())
					{
						case KeyEvent.VK_ENTER:
							// Enter runs the same path as the Save button. The source is this
							// listener, which does not matter because actionPerformed reads only
							// the command.
							EnterDescriptionDialog.this.actionPerformed(new ActionEvent(this, 0, "save"));
							break;
							
						default:
							break;	
					}
				}

				@Override
				public final void keyReleased(final KeyEvent ke) {}
			});
		}
		
		return shortDescField;
	}

	private JTextArea getLongDescArea()
	{
		if(this.longDescArea == null)
		{
			this.longDescArea = new JTextArea(this.longDesc);
			this.longDescArea.addKeyListener(new KeyListener()
			{
				@Override
				public final void keyTyped(final KeyEvent ke) {}

				@Override
				public final void keyPressed(final KeyEvent ke)
				{
					switch(ke.getKeyCode())
					{
						case KeyEvent.VK_ENTER:
							// Key listeners run before the area's own Enter handling, so the text
							// is read and saved before Enter could add a line break to it.
							EnterDescriptionDialog.this.actionPerformed(new ActionEvent(this, 0, "save"));
							break;
							
						default:
							break;	
					}
				}

				@Override
				public final void keyReleased(final KeyEvent ke) {}
			});
		}
		
		return longDescArea;
	}

	private JButton getSave()
	{
		if (this.saveButton == null)
		{
			this.saveButton = new JButton();
			this.saveButton.setText(EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Save"));
			this.saveButton.setPreferredSize(new Dimension(100, 25));
			this.saveButton.setMaximumSize(new Dimension(100, 24));
			this.saveButton.setMinimumSize(new Dimension(100, 24));
			// Must equal the command that the key handlers send, so that button and Enter share
			// one case.
			this.saveButton.setActionCommand("save");
			this.saveButton.addActionListener(this);
		}
		return saveButton;
	}

	private JButton getClose()
	{
		if (this.closeButton == null)
		{
			this.closeButton = new JButton();
			this.closeButton.setText(EnterDescriptionDialog.language.getProperty("EnterDescriptionDialog.Close"));
			this.closeButton.setPreferredSize(new Dimension(100, 25));
			this.closeButton.setMaximumSize(new Dimension(100, 24));
			this.closeButton.setMinimumSize(new Dimension(100, 24));
			this.closeButton.setActionCommand("close");
			this.closeButton.addActionListener(this);
		}
		return closeButton;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		// There is no default case, so an unknown command leaves the dialog open.
		switch(e.getActionCommand())
		{
			case "close":
				AirConfig.showDriverPanel = false;
				this.setVisible(false);
				this.dispose();
				break;
				
			case "save":
				// Both fields exist here because the constructor built them before the dialog
				// could be shown.
				final String shortDesc = this.shortDescField.getText();
				final String longDesc = this.longDescArea.getText();
				
				if(this.smartDevice != null)
				{
					// An empty short text falls back to the Enocean ID as a string; an ID of 12345
					// is stored as "12345", so the description never ends up empty.
					if(!shortDesc.equals(""))
					{
						this.smartDevice.setDescription(shortDesc);
					}
					else
					{
						this.smartDevice.setDescription(this.smartDevice.getEnoceanID() + "");
					}
						
					// An empty long text skips the setter, so the old value stays rather than
					// being cleared.
					if(!longDesc.equals(""))
					{						
						this.smartDevice.setLabel(longDesc);
					}
				}
				else if(this.smartSensor != null)
				{
					if(!shortDesc.equals(""))
					{
						this.smartSensor.setDescription(shortDesc);
					}
					else
					{
						this.smartSensor.setDescription(this.smartSensor.getEnoceanID() + "");
					}
					
					if(!longDesc.equals(""))
					{						
						// For this type the long text is read through getLabel but written through
						// setLongDescription.
						this.smartSensor.setLongDescription(longDesc);
					}
				}
				else if(this.enOceanDevice != null)
				{
					if(shortDesc.equals(""))
					{
						new StringBuilder(this.enOceanDevice.getEnoceanID() + "");
					}
					
					if(!longDesc.equals(""))
					{
						
					}
				}
				else if(this.sensor != null)
				{
					if(!shortDesc.equals(""))
					{
						this.sensor.setDescription(shortDesc);
					}
					else
					{
						// Same fallback as above, through getEnoceanId.
						this.sensor.setDescription(this.sensor.getEnoceanId() + "");
					}
					
					if(!longDesc.equals(""))
					{						
						// The long text is read through getLongDesc but written back through
						// setLocation.
						this.sensor.setLocation(longDesc);
					}
				}
				
				// Set on every save, even when no object type matched and nothing was written.
				AirConfig.showDriverPanel = true;
				this.setVisible(false);
				this.dispose();
				break;
		}
	}
}
