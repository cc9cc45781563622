/*
 * Turns every insert, remove or attribute change of a document into one ChangeEvent for a single
 * listener, with the text component as the event source. Each change increments lastChange and
 * queues a check on the Swing event thread; the first queued check notifies and records the count.
 */
package com.lanveza.project;

import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

final class DocumentChangeNotifier implements DocumentListener {
	private int lastChange, lastNotifiedChange;
	private final ChangeListener listener;
	private final JTextComponent component;

	DocumentChangeNotifier(ChangeListener listener, JTextComponent component) {
		this.listener = listener;
		this.component = component;
		this.lastChange = 0;
		this.lastNotifiedChange = 0;
	}

	@Override
	public final void insertUpdate(DocumentEvent changeEvent) {
		changedUpdate(changeEvent);
	}

	@Override
	public final void removeUpdate(DocumentEvent changeEvent) {
		changedUpdate(changeEvent);
	}

	@Override
	public final void changedUpdate(DocumentEvent changeEvent) {
		lastChange++;
		javax.swing.SwingUtilities.invokeLater(() -> {
			// Later checks in the same burst find the counts equal and skip, so three quick
			// changes yield one notification.
			if (lastNotifiedChange != lastChange) {
				lastNotifiedChange = lastChange;
				listener.stateChanged(new javax.swing.event.ChangeEvent(component));
			}
		});
	}
}
