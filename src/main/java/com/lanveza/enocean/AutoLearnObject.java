package com.lanveza.enocean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Individual entry in Auto-Learning list.
 * Represents an active RF sensor/transmitter.
 */
@Root(name = "eBox_AutoLrn_Object")
public final class AutoLearnObject {
	@Element(name = "Sensor")
	private EnoceanSensor sensor;

	@Element(name = "Outputs", required = false)
	private String[] outputs;

	@Element(name = "Addressed")
	private boolean addressed;

	@Element(name = "MessageServer")
	private boolean messageServer = false;

	/**
	 * Sensor stays null, outputs null, and both flags false.
	 */
	public AutoLearnObject() {
		this.outputs = null;
		this.addressed = false;
		this.messageServer = false;
	}

	/**
	 * 
	 * @param argSensor
	 *            EnoceanSensor object
	 * @param argOutputs
	 *            Assigned outputs of eBox network
	 * @param argAddressed
	 *            indicates if sensor utilizes an Enocean ID
	 * @param argMsgSvr
	 *            indicated if active sensor is registered with Message Server
	 *            channel
	 */
	public AutoLearnObject(EnoceanSensor argSensor, String[] argOutputs, boolean argAddressed, boolean argMsgSvr) {
		this.sensor = argSensor;
		this.outputs = argOutputs;
		this.addressed = argAddressed;
		this.messageServer = argMsgSvr;
	}

	/**
	 * 
	 * @param argSensor
	 *            EnoceanSensor object
	 * @param argOutputs
	 *            Assigned outputs of eBox network
	 * @param argAddressed
	 *            ignored, the entry is always marked as addressed
	 */
	public AutoLearnObject(EnoceanSensor argSensor, String[] argOutputs, boolean argAddressed) {
		// The messageServer flag is not set here, so it keeps its initial value of false.
		this.sensor = argSensor;
		this.outputs = argOutputs;
		this.addressed = true;
	}

	/**
	 * 
	 * @param argSensor
	 *            EnoceanSensor object
	 */
	public AutoLearnObject(EnoceanSensor argSensor) {
		// Only the sensor is set. Outputs stay null and both flags false, so countOutputs returns
		// 0.
		this.sensor = argSensor;
	}

	public final EnoceanSensor getSensor() {
		return this.sensor;
	}

	public final String[] getOutputs() {
		return this.outputs;
	}

	public final boolean isAddressed() {
		return this.addressed;
	}

	public final boolean isMessageServer() {
		return this.messageServer;
	}

	/**
	 * 
	 * @return Returns amount of assigned outputs
	 */
	public final int countOutputs() {
		// Counts non-null slots, not the array length. For example, {"A", null, "B"} gives 2, and
		// a null array gives 0.
		if (this.outputs == null) {
			return 0;
		}
		int amount = 0;
		for (int i = 0; i < this.outputs.length; i++) {
			if (this.outputs[i] != null) {
				amount++;
			}
		}
		return amount;
	}
	
	/**
	 * Resize output amount
	 * @param argAmount new amount of outputs
	 */
	public final void resizeOutputs(int argAmount) {
		// Zero sets outputs to null. Any other amount copies the first argAmount entries, so
		// outputs must be non-null and argAmount must not exceed the current length, or the copy
		// throws.
		if (argAmount == 0) {
			this.outputs = null;
		} else {
			String[] tempOutputs = new String[argAmount];
			for (int i = 0; i < argAmount; i++) {
				tempOutputs[i] = this.outputs[i];
			}
			this.outputs = tempOutputs;
		}
	}
}
