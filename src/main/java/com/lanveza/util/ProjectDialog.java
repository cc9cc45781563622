/*
 * Modal dialog that asks for a project name and, on save, accepts it only if a folder of that name
 * exists inside AppSettings.projectFolder. Components are built once by lazy getters called from
 * the constructor: a header, a project panel with the name field, and a button panel with Save and
 * Close. Pressing Save, or Enter in the name field, goes through actionPerformed, which sets or
 * clears AppSettings.customPath and the AirConfig project title; Close clears both. Closing the
 * window frame disposes it without touching either setting.
 */
package com.lanveza.util;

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
import java.io.File;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class ProjectDialog extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = 3124515714752308336L;
    /**
     * Loaded once at class initialisation and shared by every dialog instance.
     */
    private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
    private WizardHeader headerPanel;    
    private JPanel projectPanel;
    private JPanel projectNrPanel;
    private JTextField projectNameField = null;
    private JPanel buttonPanel;
    private JButton saveButton;    
    private JButton closeButton;
	
	public ProjectDialog() {
		
	    super();
	        
	    // title
	    setTitle(language.getProperty("ProjectDialog.Title"));	        
	        
	    // icon
	    setIconImage(IconLoader.getOemSoftwareIcon());	        
	        
	    setContentPane(this.getMainPanel());
	        
	    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	    // pack must run after the content pane is set so the size comes from the preferred sizes
	    // of the components; that size then becomes the minimum.
	    pack();
	    setMinimumSize(getSize());
	    addWindowListener(new WindowAdapter() {
	    	@Override
	    	public final void windowClosed(final WindowEvent we){
	    	}
	    });
	        
        setLocationRelativeTo(AirConfig.getMainPanel());
        // Being modal, setVisible(true) by the caller blocks until actionPerformed hides and
        // disposes the dialog.
        setModal(true);
	        
	}
	
	private JPanel getMainPanel() {
	    if (mainPanel == null) {
	            
	    	// Three rows in one column: header at row 0 and buttons at row 2 stretch horizontally,
	    	// while the project panel at row 1 fills both ways.
	    	GridBagConstraints constraints2 = new GridBagConstraints();
	        constraints2.gridx = 0;
	        constraints2.fill = GridBagConstraints.HORIZONTAL;
	        constraints2.gridy = 2;
	            
	        GridBagConstraints constraints1 = new GridBagConstraints();
	        constraints1.gridx = 0;
	        constraints1.fill = GridBagConstraints.BOTH;
	        constraints1.gridy = 1;
	            
	        GridBagConstraints constraints0 = new GridBagConstraints();
	        constraints0.gridx = 0;
	        constraints0.fill = GridBagConstraints.HORIZONTAL;
	        constraints0.gridy = 0;
	            
	        mainPanel = new JPanel();
	        mainPanel.setLayout(new GridBagLayout());
	        mainPanel.add(getHeaderPanel(), constraints0);
	        mainPanel.add(getProjectPanel(), constraints1);
	        mainPanel.add(getButtonPanel(), constraints2);
	            
	    }
	    return mainPanel;
	}
	    
	    /**
	     * This method initializes headerPanel
	     *
	     * @return the header panel
	     */
	private WizardHeader getHeaderPanel() {
	    if (headerPanel == null) {
	        headerPanel = new WizardHeader();
	        headerPanel.setIcon(IconLoader.getOemSoftwareIcon());	            
	        headerPanel.setTitleText(language.getProperty("ProjectDialog.Header1"));
	        headerPanel.setSubtitleText(language.getProperty("ProjectDialog.Header2"));
	    }
	    return headerPanel;
	}
	
    private JPanel getProjectPanel() {
        if (projectPanel == null) {
        	
        	// Only constraints1 is used: the name panel goes in row 1 and takes all extra width
        	// through weightx 1.
        	GridBagConstraints constraints1 = new GridBagConstraints();
        	constraints1.gridx = 0;
        	constraints1.fill = GridBagConstraints.HORIZONTAL;
        	constraints1.weightx = 1.0D;
        	constraints1.gridy = 1;
        		
        	GridBagConstraints constraints2 = new GridBagConstraints();
        	constraints2.gridx = 0;
        	constraints2.fill = GridBagConstraints.HORIZONTAL;
        	constraints2.weightx = 1.0D;
        	constraints2.gridy = 2;
        	
        		
            projectPanel = new JPanel();
            projectPanel.setLayout(new GridBagLayout());
            projectPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            projectPanel.add(getProjectNrPanel(), constraints1);
            
        }
        return projectPanel;
    }
    
    private JPanel getProjectNrPanel() {
        if (projectNrPanel == null) {    	
        	        	        	
        	GridBagConstraints constraints0 = new GridBagConstraints();
        	constraints0.gridx = 0;
        	constraints0.fill = GridBagConstraints.HORIZONTAL;
        	constraints0.weightx = 1.0D;
        	constraints0.gridy = 0;
        	
            projectNrPanel = new JPanel();
            projectNrPanel.setLayout(new GridBagLayout());
            // The panel border carries the localised project label, so the text field itself has
            // no separate label.
            projectNrPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("ProjectDialog.ProjectNR"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
            projectNrPanel.add(getProjectNameField(), constraints0);
            
        }
        return projectNrPanel;
    }
    
    private JTextField getProjectNameField() {
    	
    	// Captured so the anonymous listener below can call the dialog's actionPerformed, since
    	// this inside the listener refers to the listener.
    	final ProjectDialog nameDialog = this;    	
    	if (projectNameField == null) {
    		projectNameField = new JTextField();
    		projectNameField.addKeyListener(new KeyListener() {

    			@Override
    			public final void keyTyped(final KeyEvent ke) {}

    			@Override
    			public final void keyPressed(final KeyEvent ke) {
    				
    				switch (ke.getKeyCode()) {
    				case KeyEvent.VK_ENTER:
    					// Enter runs the same code as the Save button; the event's source is the
    					// listener, which actionPerformed ignores because it only reads the
    					// command.
    					nameDialog.actionPerformed(new ActionEvent(this, 0, "save"));
    					break;
    				}
    				
    			}

    			@Override
    			public final void keyReleased(final KeyEvent ke) {}
    			
    		});
    	}
    	return projectNameField;
    	
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
        	
        	GridBagConstraints constraints0 = new GridBagConstraints();
        	constraints0.insets = new Insets(5,5,5,5);
        	// weightx 1 with EAST anchor gives the extra width to the Save cell and pushes both
        	// buttons to the right edge; Close follows it in the next column by default placement.
        	constraints0.weightx = 1.0D;
        	constraints0.weighty = 0.0D;
        	constraints0.anchor = GridBagConstraints.EAST;

        	GridBagConstraints constraints1 = new GridBagConstraints();
        	// The left inset is 0 because the Save cell already has a 5-pixel right inset, keeping
        	// a 5-pixel gap between the buttons.
        	constraints1.insets = new Insets(5,0,5,5);
        	
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridBagLayout());
            buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            buttonPanel.add(getSaveButton(), constraints0);
            buttonPanel.add(getCloseButton(), constraints1);
            
        }
        return buttonPanel;
    }

    
    private JButton getSaveButton() {
        if (saveButton == null) {
            saveButton = new JButton();
            saveButton.setText(language.getProperty("ProjectDialog.Save"));
            saveButton.setPreferredSize(new Dimension(100, 25));
            saveButton.setMaximumSize(new Dimension(100, 24));
            saveButton.setMinimumSize(new Dimension(100, 24));
            saveButton.setActionCommand("save");
            saveButton.addActionListener(this);
        }
        return saveButton;
    }
    
    private JButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton();
            closeButton.setText(language.getProperty("ProjectDialog.Close"));
            closeButton.setPreferredSize(new Dimension(100, 25));
            closeButton.setMaximumSize(new Dimension(100, 24));
            closeButton.setMinimumSize(new Dimension(100, 24));
            closeButton.setActionCommand("close");
            closeButton.addActionListener(this);
        }
        return closeButton;
    }

	@Override
	public final void actionPerformed(final ActionEvent e) {
		
		// Switch on the command's hash, each case confirmed with equals so a colliding string
		// cannot trigger it.
		switch (e.getActionCommand().hashCode()) {
		case 3522941://save
			if (e.getActionCommand().equals("save")) {
				
				try {
					// The folder path is the project folder, a slash and the typed text as is, for
					// example folder "projects" and name "A" give "projects/A"; an empty name
					// leaves a trailing slash, which File drops, so the project folder itself is
					// checked.
					String temp = AppSettings.projectFolder + "/" + projectNameField.getText();
					File fl = new File(temp);
										
					// Only an existing directory is accepted; a missing path or a plain file
					// clears customPath and the title and shows the error message.
					if (fl.exists() && fl.isDirectory()) {
						AppSettings.customPath = temp;
						AirConfig.setProjectTitle(projectNameField.getText());
					} else {
						AppSettings.customPath = null;
						AirConfig.setProjectTitle(null);
						JOptionPane.showMessageDialog(this, language.getProperty("ProjectDialog.Error.Text"),
							language.getProperty("ProjectDialog.Error.Title"), JOptionPane.ERROR_MESSAGE);						
					}
				} catch (Exception ex) {
					// Any exception is only printed, and the dialog still closes below, leaving
					// whatever settings were set before the failure.
					ex.printStackTrace();
				}
				
				// The dialog closes after Save in every case, so after an error the user must open
				// it again to retry.
				setVisible(false);
				dispose();
				
			}
			break;
		case 94756344://close
			if (e.getActionCommand().equals("close")) {
				// Close clears both settings, so cancelling also drops a project chosen earlier.
				AppSettings.customPath = null;
				AirConfig.setProjectTitle(null);
				setVisible(false);
				dispose();
			}
			break;
		}
		
	}

}
