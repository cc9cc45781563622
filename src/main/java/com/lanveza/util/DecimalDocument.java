package com.lanveza.util;

/**
 * BoundedDecimalDocument without a limit on the digits after the point.
 */
public class DecimalDocument extends BoundedDecimalDocument {

	private static final long serialVersionUID = 1L;

	public DecimalDocument(boolean argNegativeAllowed, double argMax) {
		super(argNegativeAllowed, argMax, Integer.MAX_VALUE);
	}
}
