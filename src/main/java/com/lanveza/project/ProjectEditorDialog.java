/*
 * Shows the rooms of the project held in the static DeviceVectors.messageBuffer in a table and
 * lets the user add, edit, delete, load, save and rename them through one shared actionPerformed,
 * keyed by the action command each lazily built button sets. Every change goes to that buffer
 * first, and refreshRoomTable then rebuilds the table from it, so table row x always stands for
 * room x of the project's list. Loading a file also pads each room's sensor slots and hands each
 * placed sensor to the ebox panel as an auto learn entry.
 */
package com.lanveza.project;

import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.settings2.EboxSettingsPanel;
import com.lanveza.util.IconLoader;
import com.lanveza.util.WizardHeader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog listing the rooms of the shared project in DeviceVectors.messageBuffer. Every action
 * reads and writes that static buffer directly, so when load or new replaces it, all later actions
 * see the new project.
 */
public final class ProjectEditorDialog extends JDialog implements ActionListener
{
	private static final long 	 serialVersionUID 			= 6484691553668155592L;
	/**
	 * Read once when the class loads and shared by every instance, for all titles, labels and
	 * messages.
	 */
	private static Properties 	 language 					= AirConfig.getLanguage();
	private WizardHeader 		 wizardHeader 				= null;
	private JPanel				 buttonPanel				= null;
	private JScrollPane			 scrollPane					= null;
	private JTable				 roomTable					= null;
	private JPanel			     projectNamePanel			= null;
	private JButton              exitButton                 = null;
    private JButton 			 layoutButton 				= null;
    private JButton 			 loadButton 				= null;
    private JButton 			 saveButton 				= null;
    private JButton 			 addButton 					= null;
    private JButton 			 deleteButton 				= null;
    private JButton 			 editButton 				= null;
    private JTextField 			 nameField					= null;
    /**
     * Passed on to each RoomEditorDialog and filled with auto learn entries when a project is
     * loaded.
     */
    private EboxSettingsPanel    eboxPane					= null;
    
	/**
	 * Create the dialog
	 * @param argEboxPane panel that receives the auto learn entries
	 */
	public ProjectEditorDialog(EboxSettingsPanel argEboxPane) 
	{
		super();
		this.setTitle(language.getProperty("ProjectBuilder.Title"));	
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		// Being modal, setVisible(true) on this dialog blocks its caller until dispose runs on
		// exit.
		this.setModal(true);
		this.eboxPane = argEboxPane;
		
		final ProjectEditorDialog dialog = this;
		dialog.setBounds(100, 100, 627, 558);
		// Runs after setBounds, so the 627x558 size is kept while the 100,100 position is replaced
		// by one relative to the main panel.
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		
		final GridBagLayout gridBagLayout = new GridBagLayout();
		// Only row 2, the room table's scroll pane, takes extra height when the dialog is resized.
		gridBagLayout.rowWeights = new double[] {0.0, 0.0, 1.0, 0.0};
		gridBagLayout.columnWeights = new double[] {1.0};
		dialog.getContentPane().setLayout(gridBagLayout);
		
		{
			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			dialog.getContentPane().add(dialog.getWizardHeader(), gridBagConstraints);
		}	
		{
			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			dialog.getContentPane().add(dialog.getProjectNamePanel(), gridBagConstraints);
		}
		{
			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			dialog.getContentPane().add(dialog.getscrollPane(), gridBagConstraints);
		}
		{
			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			dialog.getContentPane().add(dialog.getButtonPanel(), gridBagConstraints);
		}
		
		// Must come after the scroll pane is added in row 2, because refreshRoomTable sets its
		// view and getscrollPane is what creates it.
		refreshRoomTable();
		// The dialog is only closed through the exit button
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * Builds a two-column array, location name and layout name, in the order of the project's room
	 * list, then swaps in a new JTable, which also clears any selection. Edit and delete rely on
	 * this order to map the selected row to a list index.
	 */
	private void refreshRoomTable()
	{
		String[][] tableData = new String[DeviceVectors.messageBuffer.getRooms().size()][2];
		
		for(int x = 0; x < DeviceVectors.messageBuffer.getRooms().size(); x++)
		{
			tableData[x][0] = DeviceVectors.messageBuffer.getRooms().get(x).getLocationName();
			tableData[x][1] = DeviceVectors.messageBuffer.getRooms().get(x).getLayoutName();
		}
		
        // Remove the table/column headers
		final String[] tableColumns = {"",""};
		roomTable = new JTable(tableData, tableColumns);
		roomTable.setTableHeader(null);
		
		scrollPane.setViewportView(roomTable);
	}
	
    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        final String ac = ae.getActionCommand();

        if (ac == null)
        {
            return;
        }

        else if (ac.equals("exit"))
        {
        	// The typed name is stored even if Enter was never pressed in the field.
        	DeviceVectors.messageBuffer.setName(nameField.getText());
        	EboxSettingsPanel.openProjectBuilder();
        	dispose();
        }
        else if (ac.equals("add"))
        {
        	// A new Room(true) takes its layout from the project's last one and reads its device
        	// types, so no room is built while the project has no layouts.
        	if(DeviceVectors.messageBuffer.getLayouts().size() == 0)
        		JOptionPane.showMessageDialog(this, language.getProperty("ProjectBuilder.LayoutMissing.Text"), language.getProperty("ProjectBuilder.LayoutMissing.Title"), JOptionPane.INFORMATION_MESSAGE);
    		else
    		{
    			// The new room is not added to the project here; the table is rebuilt from the
    			// project's list, so it shows only if the editor put it there.
    			RoomEditorDialog progBuilderWizard4 = new RoomEditorDialog(new Room(true), eboxPane);
    			progBuilderWizard4.setVisible(true);
    			refreshRoomTable();
    		}
        }
        else if (ac.equals("layout"))
        {       	
        	// Nothing is refreshed afterwards, so room rows keep the layout names they had.
        	ProjectBuilderDialog layoutEditor = new ProjectBuilderDialog();
        	layoutEditor.setVisible(true);
        }
        else if (ac.equals("edit"))
        {
        	// getSelectedRow is -1 with no selection, so then nothing happens.
        	if(roomTable.getSelectedRow() >= 0)
        	{
        		final Room tempRoom = DeviceVectors.messageBuffer.getRooms().get(roomTable.getSelectedRow());
        		// The room leaves the project before the editor opens and comes back into the
        		// table only if the editor adds it to the list again.
        		DeviceVectors.messageBuffer.removeRoom(tempRoom);
        		RoomEditorDialog progBuilderWizard4 = new RoomEditorDialog(tempRoom, eboxPane);
        		progBuilderWizard4.setVisible(true);
        		refreshRoomTable();
        	}
        }
        else if (ac.equals("name"))
        {
        	// Fired by Enter in the name field.
        	DeviceVectors.messageBuffer.setName(nameField.getText());
        }
        else if (ac.equals("delete"))
        {
        	// Removes by the selected row index, which matches the list index because the table is
        	// built in list order.
        	if(DeviceVectors.messageBuffer.getRooms().size() > 0)
        		if(roomTable.getSelectedRow() >= 0)
        			DeviceVectors.messageBuffer.getRooms().remove(roomTable.getSelectedRow());
        			
        	refreshRoomTable();
        }    
        else if (ac.equals("new"))
        {  
        	// Clear the buffer
        	DeviceVectors.messageBuffer = new Project();
        	// The field shows the new project's own name, so a later exit or save does not carry
        	// the old name over.
        	nameField.setText(DeviceVectors.messageBuffer.getName());
			refreshRoomTable();
        }         
        else if (ac.equals("save"))
        {
        	// Copied first so the saved project holds the name currently in the field.
        	DeviceVectors.messageBuffer.setName(nameField.getText());
        	LayoutFiles.saveObject(DeviceVectors.messageBuffer);
        }
        else if (ac.equals("load"))
        {        
			// Replaces the whole static project, and everything below works on the new one. A
			// cancelled or unreadable file leaves the current project in place.
			final Project loaded = LayoutFiles.loadConfig();
			if (loaded == null)
			{
				return;
			}
			DeviceVectors.messageBuffer = loaded;
			
			// Auto Learning module feature
			for(int x = 0; x < DeviceVectors.messageBuffer.getRooms().size(); x++)
			{
				Room room = DeviceVectors.messageBuffer.getRooms().get(x);
				// The file holds no empty slots: each room gets them back at its end, up to one
				// slot per required device type of its layout.
				while (room.getSensors().size() < room.getLayoutUsed().getRequiredDeviceTypes().size())
					room.getSensors().add(null);
				
				for(int y = 0; y < room.getSensors().size(); y++)
				{
					// Slots added as null by the padding above, or left empty in the editor, are
					// skipped.
					EnoceanSensor sensor = room.getSensor(y);
					if(sensor != null)
					{
						// The profile picks the profile strings passed with the sensor; for
						// example a D2-29-0E or D2-29-06 sensor gets one entry holding four
						// "A5-38-07" strings, while the D2-29-30, 31, 32 and 08 cases use the
						// constructor with a second boolean.
						switch(sensor.getProfile())
						{
							case "D2-29-0E":
							case "D2-29-06":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07" }, true));
								break;
							case "D2-29-0A":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "A5-38-07" }, true));
								break;
							case "D2-29-30":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-30" }, true, true));
								break;
							case "D2-29-31":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-31" }, true, true));
								break;
							case "D2-29-32":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-32" }, true, true));
								break;
							case "D2-29-07":
								// The required type at the same index y as the sensor decides the
								// count: 6002 or 6005 gives two "A5-38-07" strings, any other type
								// one. This relies on slot y lining up with type y of the layout.
								if(room.getLayoutUsed().getRequiredDeviceTypes().get(y) == 6002 || room.getLayoutUsed().getRequiredDeviceTypes().get(y) == 6005)
								{
									eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "A5-38-07", "A5-38-07" }, true));
									break;
								}
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "A5-38-07" }, true));
								break;
							case "D2-29-08":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-09" }, true, true));
								break;
							case "D2-29-01":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-10" }, true));
								break;
							case "D2-29-11":
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor, new String[] { "D2-29-11" }, true));
								break;
							default:
								// Profiles not listed above get an entry built from the sensor
								// alone.
								eboxPane.addAutoLearnEntry(new AutoLearnObject(sensor));
								break;
						}
					}
				}
			}
			
			// Field and table are updated only after the new project is in place, so both show the
			// loaded project.
			nameField.setText(DeviceVectors.messageBuffer.getName());
			refreshRoomTable();
        }
    }
    
	private WizardHeader getWizardHeader() 
	{
		// Each getter builds its component on first call and returns the same one afterwards.
		if (wizardHeader == null) 
		{
			wizardHeader = new WizardHeader();
			wizardHeader.setTitleText(language.getProperty("ProjectBuilder.PB_Dialog.wizardHeader1"));
			wizardHeader.setSubtitleText(language.getProperty("ProjectBuilder.PB_Dialog.wizardHeader2"));		
		}
		return wizardHeader;
	}
	
	private JPanel getButtonPanel() 
	{
		if (buttonPanel == null) 
		{
			buttonPanel = new JPanel();
			buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			// The glue takes the free space on the left, so the buttons sit at the right edge;
			// gaps of 10 sit within the load/save and add/edit/delete groups and gaps of 50
			// between groups.
			buttonPanel.add(Box.createHorizontalGlue());	
			buttonPanel.add(getLoadButton());
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));
			buttonPanel.add(getSaveButton());
			buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));
			buttonPanel.add(getLayoutButton());
			buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));
			buttonPanel.add(getAddButton());
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));
			buttonPanel.add(getEditButton());
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));
			buttonPanel.add(getDeleteButton());	
			buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));				
			buttonPanel.add(getExitButton());
		}
		return buttonPanel;
	}
	
	private JPanel getProjectNamePanel() 
	{
		if (projectNamePanel == null) 
		{
			projectNamePanel = new JPanel();
			projectNamePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			projectNamePanel.add(new JLabel(language.getProperty("ProjectBuilder.lbl_ProjectName")));
			projectNamePanel.add(getNameField());
		}
		return projectNamePanel;
	}
		
	/**
	 * The exit button is the only one without an icon.
	 */
	private JButton getExitButton() 
	{
		if (exitButton == null) 
		{
			exitButton = new JButton(language.getProperty("ProjectBuilder.btnExit"));
			exitButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			exitButton.setActionCommand("exit");
			exitButton.addActionListener(this);
		}
		return exitButton;
	}
	
	private JButton getLayoutButton() 
	{
		if (layoutButton == null) 
		{
			layoutButton = new JButton(language.getProperty("ProjectBuilder.btnLayout"));
			layoutButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_log_h.png")));
			layoutButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			layoutButton.setActionCommand("layout");
			layoutButton.addActionListener(this);
		}
		return layoutButton;
	}
	
	private JButton getLoadButton() 
	{
		if (loadButton == null) 
		{
			loadButton = new JButton(language.getProperty("ProjectBuilder.btnLoad"));
			loadButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_load16.png")));
			loadButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			loadButton.setActionCommand("load");
			loadButton.addActionListener(this);
		}
		return loadButton;
	}
	
	private JButton getSaveButton() 
	{
		if (saveButton == null) 
		{
			saveButton = new JButton(language.getProperty("ProjectBuilder.btnSave"));
			saveButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_save16.png")));
			saveButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			saveButton.setActionCommand("save");
			saveButton.addActionListener(this);
		}
		return saveButton;
	}
	
	private JButton getAddButton() 
	{
		if (addButton == null) 
		{
			addButton = new JButton(language.getProperty("ProjectBuilder.btnAdd"));
			addButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_add16.png")));
			addButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			addButton.setActionCommand("add");
			addButton.addActionListener(this);
		}
		return addButton;
	}
	
	private JButton getDeleteButton() 
	{
		if (deleteButton == null) 
		{
			deleteButton = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
			deleteButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear16.png")));
			deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			deleteButton.setActionCommand("delete");
			deleteButton.addActionListener(this);
		}
		return deleteButton;
	}
	
	private JButton getEditButton() 
	{
		if (editButton == null) 
		{
			editButton = new JButton(language.getProperty("ProjectBuilder.btnEdit"));
			editButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_settings_h.png")));
			editButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			editButton.setActionCommand("edit");
			editButton.addActionListener(this);
		}
		return editButton;
	}
	
	private JScrollPane getscrollPane() 
	{
		if (scrollPane == null) 
		{
			// roomTable is still null on the first call, so the pane starts empty until
			// refreshRoomTable sets its view.
			scrollPane = new JScrollPane(roomTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return scrollPane;
	}	

	private JTextField getNameField() 
	{
		if (nameField == null) 
		{
			nameField = new JTextField("", 20);
			// Filled from the project that is current when the field is first built; load and new
			// set it again.
			nameField.setText(DeviceVectors.messageBuffer.getName());
			nameField.setActionCommand("name");
			nameField.addActionListener(this);
		}
		return nameField;
	}
}
