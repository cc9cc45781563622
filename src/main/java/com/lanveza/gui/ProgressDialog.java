/*
 * Shows an undecorated, modal, always-on-top window with a title header and a progress bar that
 * follow a SwingWorker's property changes. A worker passed to the constructor gets this dialog as
 * its listener. The worker's STARTED state shows the dialog and DONE disposes it, each queued with
 * invokeLater. Besides the standard "state" and "progress" events, it reacts to custom
 * "progressMax", "progressInfo" and "indeterminate" events that the worker fires.
 */
package com.lanveza.gui;

import com.lanveza.util.WizardHeader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.SwingWorker.StateValue;
import javax.swing.border.EtchedBorder;

/**
 * The dialog used to display the progress of an operation.
 *
 * @param <T>
 *            - the return value expected by the SwingWorker
 * @param <V>
 *            - a intermediate value expected by the SwingWorker
 *
 *
 */
public final class ProgressDialog<T, V> extends JDialog implements
		PropertyChangeListener {

	private static final long serialVersionUID = 4904913850014784350L;
	/**
	 * Null when the no-argument constructor is used. No events then arrive, and the caller must
	 * show the dialog and call finish itself.
	 */
	private SwingWorker<T, V> worker;

	private JProgressBar progressBar;
	private WizardHeader infoHeader;
	/**
	 * Also used in propertyChange to detect progress beyond the bar's range.
	 */
	private int max = 100; // standard maximum

	private static Properties language = AirConfig.getLanguage();

	/**
	 * Empty Constructor. Set the progressBar in the min(0) and max(100).
	 *
	 */
	public ProgressDialog() {
		// No owner, no title and no worker; the bar runs from 0 to 100.
		this(null, null, null, false);
	}

	/**
	 * Constructor
	 *
	 * @param owner
	 *            - the parent window
	 * @param title
	 *            - the dialog title
	 * @param worker
	 *            - the object used to run the specific operation
	 * @param showButtons
	 *            - not used
	 */
	public ProgressDialog(Window owner, String title, SwingWorker<T, V> worker,
			boolean showButtons) {
		super(owner);
		this.setUndecorated(true);
		this.setLayout(new GridBagLayout());
		this.setMinimumSize(new Dimension(450, 60));
		// The window cannot be closed by the user; only finish or the worker's DONE state removes
		// it.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setAlwaysOnTop(true);
		this.setLocationByPlatform(true);

		this.worker = worker;

		if (worker != null)
			this.worker.addPropertyChangeListener(this);

		// Because the dialog is modal, setVisible(true) blocks. The STARTED handler therefore
		// queues it rather than blocking the event that reported the state.
		this.setModal(true);
		this.setLocationRelativeTo(owner);

		infoHeader = new WizardHeader();
		infoHeader.setTitleText(title);
		infoHeader.setSubtitleText(null);

		progressBar = new JProgressBar(0, max);
		progressBar.setStringPainted(false);

		// These constraints lay out only the bar inside its etched inner panel.
		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weighty = 0;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		JPanel progressPanel = new JPanel();
		progressPanel.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.LOWERED));
		progressPanel.setLayout(new GridBagLayout());
		progressPanel.add(progressBar, c);

		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.anchor = GridBagConstraints.NORTH;
		headerConstraints.gridx = 0;
		headerConstraints.gridy = 0;
		headerConstraints.weighty = 0;
		headerConstraints.weightx = 1;
		headerConstraints.fill = GridBagConstraints.HORIZONTAL;

		GridBagConstraints progressConstraints = new GridBagConstraints();
		progressConstraints.anchor = GridBagConstraints.NORTH;
		progressConstraints.gridx = 0;
		// Row 1 places the bar panel below the header, which sits in row 0.
		progressConstraints.gridy = 1;
		progressConstraints.weighty = 0;
		progressConstraints.weightx = 1;
		progressConstraints.fill = GridBagConstraints.HORIZONTAL;

		JPanel contentPane = new JPanel();
		contentPane.setBorder(BorderFactory
				.createEtchedBorder(EtchedBorder.RAISED));
		contentPane.setLayout(new GridBagLayout());
		contentPane.add(infoHeader, headerConstraints);
		contentPane.add(progressPanel, progressConstraints);

		this.setContentPane(contentPane);
		this.pack();
	}

	/**
	 * Set the maximum value of the Progress Bar
	 *
	 * @param max
	 *            - the maximum
	 */
	public final void setProgressMax(int max) {
		// Keeps the field in step with the bar so the over-range test in propertyChange uses the
		// same limit.
		this.max = max;
		progressBar.setMaximum(max);
	}

	public final void setHeaderIcon(Image icon) {
		infoHeader.setIcon(icon);

	}

	/**
	 * Clears the indeterminate mode and then disposes the window.
	 */
	public final void finish() {
		progressBar.setIndeterminate(false);
		this.dispose();
	}

	/**
	 * Reacts to the property changes reported by the worker
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent evt) {

		String propName = evt.getPropertyName();
		// Property-change events may carry a null name when several properties changed at once.
		if (propName == null) return;

		if (propName.equals("state")) {
			StateValue newValue = (StateValue) evt.getNewValue();
			if (newValue == StateValue.STARTED) {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public final void run() {
						try { setVisible(true); }
						catch (java.lang.Exception excep) {}
					}
				});

			} else if (newValue == StateValue.DONE) {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public final void run() {
						try { finish(); }
						catch (java.lang.Exception excep) {}
					}
				});
			}
		} else if (propName.equals("progress")) {
			// SwingWorker.setProgress allows only 0 to 100, so a value above max occurs only after
			// max is lowered. For example, with max set to 50, progress 60 switches the bar to
			// indeterminate and leaves its value alone. A later progress of 40 returns it to
			// determinate with value 40.
			int progress = ((Integer) evt.getNewValue()).intValue();

			if (progress > max) {
				progressBar.setIndeterminate(true);
				return;
			} else if (progressBar.isIndeterminate())
				progressBar.setIndeterminate(false);

			progressBar.setValue(progress);
		} else if (propName.equals("progressMax")) {
			int maximum = ((Integer) evt.getNewValue()).intValue();
			this.setProgressMax(maximum);
		} else if (propName.equals("progressInfo")) {
			String info = (String) evt.getNewValue();
			// Shows the worker's current step as the header subtitle.
			infoHeader.setSubtitleText(info);
		} else if (propName.equals("indeterminate")) {
			boolean indeterminate = ((Boolean)evt.getNewValue()).booleanValue();

			// Lets the worker switch the bar between indeterminate and determinate at any time.
			progressBar.setIndeterminate(indeterminate);
		}
	}
}
