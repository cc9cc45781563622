/*
 * Collapses bursts of document edits on a text component into single ChangeEvents. Each insert,
 * remove or attribute change bumps a counter and posts a check to the event dispatch thread. Only
 * the first check that runs after new changes calls the listener, with the component as the event
 * source.
 */
package com.lanveza.util;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

final class DocumentChangeNotifier implements DocumentListener {

	private final ChangeListener listener;

	private final JTextComponent component;

	private int changeCount;

	private int lastNotifiedCount;

	DocumentChangeNotifier(ChangeListener listener, JTextComponent component) {
		this.listener = listener;
		this.component = component;

		this.changeCount = 0;
		this.lastNotifiedCount = 0;
	}

	public final void insertUpdate(DocumentEvent e) {
		changedUpdate(e);
	}

	public final void removeUpdate(DocumentEvent e) {
		changedUpdate(e);
	}

	public final void changedUpdate(DocumentEvent e) {
		++changeCount;
		// several changes before the EDT runs result in a single notification
		SwingUtilities.invokeLater(() -> {
			if (lastNotifiedCount != changeCount) {
				lastNotifiedCount = changeCount;
				listener.stateChanged(new ChangeEvent(component));
			}
		});
	}
}
