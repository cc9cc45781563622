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

}
