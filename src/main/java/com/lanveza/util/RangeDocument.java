package com.lanveza.util;

/**
 * NumericDocument that also takes a leading minus sign when min is negative; a negative value
 * must not lie below min. The length counts the digits only.
 */
public class RangeDocument extends NumericDocument {

	private static final long serialVersionUID = 1L;

	public RangeDocument(int argMaxLength, int argMax, int argMin) {
		super(argMaxLength, argMax, argMin);
	}

	@Override
	protected boolean accepts(String argText) {
		if (!argText.startsWith("-")) {
			return super.accepts(argText);
		}
		String digits = argText.substring(1);
		return min < 0 && digits.matches("\\d*") && digits.length() <= maxLength
				&& (digits.isEmpty() || -Integer.parseInt(digits) >= min);
	}
}
