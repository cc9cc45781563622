/*
 * Opens a fixed-size window beside the main frame showing four tabs, one per Thanos variant (L,
 * LQ, S, SQ). Each tab is an ImagePanel drawing the icon looked up by its key on a white
 * background.
 */
package com.lanveza.gui.settings2;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.IconLoader;
import com.lanveza.util.ImagePanel;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public final class ThanosFrame extends JFrame {

	private static final long serialVersionUID = 8692903567872912504L;
	private JPanel contentPane;



	/**
	 * Create the frame.
	 */
	public ThanosFrame() {
		this.setIconImage(IconLoader.getOemSoftwareIcon());

		this.setResizable(false);
		// Places the frame 10 pixels right of the main frame at the same top edge, sized 1090x750.
		// For example, a main frame at x=100 with width 800 puts this frame at x=910. A main frame
		// must exist when this runs.
		this.setBounds(AirConfig.getMainFrame().getBounds().x + AirConfig.getMainFrame().getBounds().width + 10, AirConfig.getMainFrame().getBounds().y, 1090, 750);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.setContentPane(contentPane);
		// With a null layout, the tab pane's own setBounds below sets its place and size.
		contentPane.setLayout(null);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(10, 11, 1064, 700);
		contentPane.add(tabbedPane);

		ImagePanel panel_L = new ImagePanel(IconLoader.getIconByKey("Filenames.Icons.thanos.l"), Color.white);
		tabbedPane.addTab("Thanos L", null, panel_L, null);

		ImagePanel panel_LQ = new ImagePanel(IconLoader.getIconByKey("Filenames.Icons.thanos.lq"), Color.white);
		tabbedPane.addTab("Thanos LQ", null, panel_LQ, null);

		ImagePanel panel_S = new ImagePanel(IconLoader.getIconByKey("Filenames.Icons.thanos.s"), Color.white);
		tabbedPane.addTab("Thanos S", null, panel_S, null);
		
		ImagePanel panel_SQ = new ImagePanel(IconLoader.getIconByKey("Filenames.Icons.thanos.sq"), Color.white);
		tabbedPane.addTab("Thanos SQ", null, panel_SQ, null);


	}
}
