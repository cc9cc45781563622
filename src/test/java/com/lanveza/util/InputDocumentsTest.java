package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

/**
 * What the input documents of the dialogs and editors let through, typed key by key or set as a
 * whole.
 */
class InputDocumentsTest {

	/** Types each piece at the end and returns the resulting text. */
	private static String type(AbstractDocument doc, String... pieces) throws BadLocationException {
		for (String piece : pieces) {
			doc.insertString(doc.getLength(), piece, null);
		}
		return doc.getText(0, doc.getLength());
	}

	/** Whether the text stands in the field after a setText (remove all, then insert). */
	private static boolean accepts(AbstractDocument doc, String text) throws BadLocationException {
		doc.replace(0, doc.getLength(), text, null);
		return doc.getText(0, doc.getLength()).equals(text);
	}

	@Test
	void numericAndRangeDocuments() throws BadLocationException {
		NumericDocument key = new NumericDocument(3, 255, 0);
		assertEquals("255", type(key, "2", "5", "5", "1"));
		assertTrue(accepts(key, "007"));
		assertFalse(accepts(key, "256"));
		assertFalse(accepts(key, "-1"));
		assertFalse(accepts(key, "1a"));
		// Below the minimum while typing, refused only once all digits are there.
		NumericDocument bacnetId = new NumericDocument(4, 4194, 129);
		assertEquals("150", type(bacnetId, "1", "5", "0"));
		assertFalse(accepts(bacnetId, "0100"));
		assertTrue(accepts(bacnetId, "4194"));
		assertFalse(accepts(bacnetId, "4195"));
		RangeDocument rssi = new RangeDocument(3, 100, -100);
		assertEquals("-100", type(rssi, "-", "1", "0", "0", "0"));
		assertTrue(accepts(rssi, "100"));
		assertFalse(accepts(rssi, "-101"));
		assertFalse(accepts(rssi, "101"));
		assertFalse(accepts(rssi, "--8"));
		assertFalse(accepts(new NumericDocument(3, 100, 0), "-"));
	}

	@Test
	void lengthAndDecimalDocuments() throws BadLocationException {
		assertEquals("12345678901234567890", type(new LengthDocument(20), "1234567890", "1234567890", "x"));
		BoundedDecimalDocument setpoint = new BoundedDecimalDocument(false, 30.0, 1);
		assertEquals("21.5", type(setpoint, "2", "1", ".", "5", "5"));
		assertTrue(accepts(setpoint, "30.0"));
		assertFalse(accepts(setpoint, "30.1"));
		assertFalse(accepts(setpoint, "-1"));
		assertFalse(accepts(setpoint, "1.2.3"));
		DecimalDocument changeOver = new DecimalDocument(false, 50.0);
		assertTrue(accepts(changeOver, "12.345"));
		assertFalse(accepts(changeOver, "50.01"));
	}
}
