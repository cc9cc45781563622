package com.lanveza.enocean;

/**
 * Stub version of EnoceanSensor.
 */
public final class BasicSensor extends EnoceanSensor {
	
	/**
	 * Fixed serialization version; changing it stops previously serialized sensors from loading.
	 */
	private static final long serialVersionUID = -8306105440636430744L;
}
