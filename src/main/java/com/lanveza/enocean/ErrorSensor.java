package com.lanveza.enocean;

/**
 * @brief Describes the errorsensor device type
 * @details Extends EnoceanSensor class
 */
public final class ErrorSensor extends EnoceanSensor {
	
	/**
	 * The error message.
	 */
	private String errorMessage;
	
	/**
	 * Constructor
	 * @param argSensor The sensor to copy.
	 * @param argError The error message.
	 */
	public ErrorSensor(final EnoceanSensor argSensor, final String argError) {
		// Copies through the copy constructor, so the error sensor starts with pendingState 0 and
		// shares the source's arrays.
		super(argSensor);
		errorMessage = argError;
	}

	/**
	 * Returns the error message.
	 * 
	 * @return the errorMessage
	 */
	public final String getError() {
		return errorMessage;
	}

	private static final long serialVersionUID = -4302073397183621328L;
}
