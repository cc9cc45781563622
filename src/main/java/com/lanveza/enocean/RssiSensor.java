package com.lanveza.enocean;

/**
 * @brief Describes the Rssisensor device type.
 * @details Extends EnoceanSensor class.
 */
public final class RssiSensor extends EnoceanSensor {
	
	/**
	 * The received RSSI values.
	 */
	private int[] rssiValues = new int[10];
	
	/**
	 * Constructor, just initializes variables.
	 * 
	 * @param argSensor The sensor to copy.
	 * @param argRSSIArray The RSSI values.
	 */
	public RssiSensor(EnoceanSensor argSensor, int[] argRSSIArray) {
		super(argSensor);
		// The caller's array is stored, not copied, and replaces the ten-element default, so later
		// writes by the caller show here.
		rssiValues = argRSSIArray;
	}
	
	/**
	 * Returns the rssi value at the given index.
	 * 
	 * @param index The index (0-9)
	 * @return The rssi value at that index.
	 */
	public final int getRssi(final int index) {
		// Indices of 10 and above return 0. A negative index, or an array shorter than the index,
		// throws.
		if (index<10) {
			return rssiValues[index];
		}
		return 0;
	}

	private static final long serialVersionUID = -4302073397183621328L;
}
