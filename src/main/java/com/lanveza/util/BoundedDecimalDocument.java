package com.lanveza.util;

/**
 * Text field model for a decimal number: digits with at most one '.', at most the given number of
 * digits after it, a leading '-' only if negative values are allowed, and a magnitude of at most
 * max.
 */
public class BoundedDecimalDocument extends LengthDocument {

	private static final long serialVersionUID = 1L;

	private final boolean negativeAllowed;

	private final double max;

	private final int decimals;

	public BoundedDecimalDocument(boolean argNegativeAllowed, double argMax, int argDecimals) {
		super(Integer.MAX_VALUE);
		negativeAllowed = argNegativeAllowed;
		max = argMax;
		decimals = argDecimals;
	}

	@Override
	protected boolean accepts(String argText) {
		String number = negativeAllowed && argText.startsWith("-") ? argText.substring(1) : argText;
		int dot = number.indexOf('.');
		if (!number.matches("\\d*\\.?\\d*") || (dot >= 0 && number.length() - dot - 1 > decimals)) {
			return false;
		}
		return number.replace(".", "").isEmpty() || Double.parseDouble(number) <= max;
	}
}
