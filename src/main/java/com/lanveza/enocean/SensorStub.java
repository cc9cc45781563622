package com.lanveza.enocean;

import java.io.Serializable;

/**
 * Serializable stub object.
 */
public final class SensorStub implements Serializable {

	
	
	/**
	 * Fixed serialization version; changing it stops previously serialized stubs from loading.
	 */
	private static final long serialVersionUID = 1487962313699545999L;

	/**
	 * Rates a sensor against this rule. A value of 0 or higher accepts the sensor. A stub holds no
	 * constraint, so every sensor is accepted with 0.
	 * 
	 * @param argSensor The sensor to rate.
	 * @return 0
	 */
	public final int isSensorGood(EnoceanSensor argSensor) {
		return 0;
	}
}
