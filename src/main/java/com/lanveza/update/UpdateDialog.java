/*
 * Shows the changelog of a found update and, if the user accepts it, starts a background download
 * tracked by a progress dialog. The constructor joins the changelog lines into one read-only text
 * area. The Update button closes this dialog and removes any same-named file under the user's
 * airConfig folder. It then passes the URL and that path to a DownloadWorker, which a
 * ProgressDialog follows once execute starts it.
 */
package com.lanveza.update;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

public final class UpdateDialog extends JDialog {
	/** serial version uid. */
	private static final long serialVersionUID = 6002936318387527787L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Static and package-visible, so DownloadWorker reads its progress and completion texts from
	 * this same language table.
	 */
	static Properties language = AirConfig.getLanguage();

	public UpdateDialog(Vector<String> changelog, final String filename, final String url) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle(language.getProperty("Update.titleUpdateFound"));
		setVisible(true);
		// Centres a 450x300 window on the reference point: x = centerX2 - 225, y = centerY2 - 150.
		setBounds(AirConfig.getCenterX2() - 450 / 2, AirConfig.getCenterY2() - 300 / 2, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, the scroll pane is shown only because it gets explicit bounds
		// below.
		contentPanel.setLayout(null);
		{
			String text = "";
			// Each changelog entry becomes one line. An empty vector gives an empty text area,
			// though getChangelog adds a fallback message when it has nothing.
			for(int i = 0; i < changelog.size(); i++) {
				text = text + changelog.get(i) + "\n";
			}

			JTextArea textArea = new JTextArea(text);
			textArea.setEditable(false);
			JScrollPane scroll = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			scroll.setBounds(10, 10, 414, 207);
			contentPanel.add(scroll);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnCancel = new JButton(language.getProperty("Update.btnCancel"));
				btnCancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						UpdateDialog.this.dispose();
					}
				});

				JButton btnUpate = new JButton(language.getProperty("Update.btnUpdate"));
				btnUpate.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						UpdateDialog.this.dispose();

						// The file is saved under the fixed airConfig folder in the user's home
						// directory, using the name the caller chose for the operating system,
						// e.g. airConfig_Setup.exe.
						String path = System.getProperty("user.home") + "/airConfig/" + filename;
						File file = new File(path);
						// Removes a file left by an earlier download before the new one is
						// written.
						if(file.exists()) file.delete();

						if(path != null) {
							// the worker
							SwingWorker<Void, Void> worker = new DownloadWorker(url, path);

							// modal dialog with the worker
							ProgressDialog<Void, Void> progressDialog = new ProgressDialog<>(
									Window.getWindows()[0], /* Open the progress dialog on the main window */
									language.getProperty("CheckForUpdate.Downloading"),
									worker, false);
							// The worker has not started yet; the progress dialog is set up first
							// so it receives the worker's property changes from the start.
							progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

							// start working in background then the gui gets opened.
							worker.execute();
						}
					}
				});
				buttonPane.add(btnUpate);
				buttonPane.add(btnCancel);
				// Pressing Enter triggers Update, not Cancel.
				getRootPane().setDefaultButton(btnUpate);
			}
			// Sets the bounds again after all components are added, one pixel wider than the first
			// call.
			setBounds(AirConfig.getCenterX2() - 450 / 2, AirConfig.getCenterY2() - 300 / 2, 450 + 1, 300);
		}
	}
}
