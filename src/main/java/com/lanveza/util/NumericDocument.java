package com.lanveza.util;

/**
 * Text field model for a whole number: digits only, at most the given number of digits and a
 * value of at most max. Values below min can be typed on the way to a larger one (the callers
 * check the minimum themselves); only a text that has all its digits and is still below min is
 * refused.
 */
public class NumericDocument extends LengthDocument {

	private static final long serialVersionUID = 1L;

	protected final int max, min;

	public NumericDocument(int argMaxLength, int argMax) {
		this(argMaxLength, argMax, 0);
	}

	public NumericDocument(int argMaxLength, int argMax, int argMin) {
		super(argMaxLength);
		max = argMax;
		min = argMin;
	}

	@Override
	protected boolean accepts(String argText) {
		if (!super.accepts(argText) || !argText.matches("\\d*")) {
			return false;
		}
		if (argText.isEmpty()) {
			return true;
		}
		int value = Integer.parseInt(argText);
		return value <= max && (value >= min || argText.length() < maxLength);
	}
}
