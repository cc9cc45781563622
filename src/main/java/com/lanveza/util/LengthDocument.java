package com.lanveza.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field model that refuses an insertion whose result is longer than the given length.
 * Subclasses narrow further what a complete text may look like through accepts.
 */
public class LengthDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	protected final int maxLength;

	public LengthDocument(int argMaxLength) {
		maxLength = argMaxLength;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && accepts(new StringBuilder(getText(0, getLength())).insert(offs, str).toString())) {
			super.insertString(offs, str, a);
		}
	}

	/** Whether argText may stand in the field. */
	protected boolean accepts(String argText) {
		return argText.length() <= maxLength;
	}
}
