package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * An EnOcean sensor's information. 
 */
public interface SensorInfo extends Comparable<SensorInfo> {
	/**
	 * Returns a description of the purpose of the sensor.
	 */
	public String getDescription();

	/**
	 * Returns the label of the sensor.
	 */
	public String getLabel();
	
	/**
	 * Sets a description of the purpose of the sensor.
	 */
	public void setDescription(final String name);
	
	/**
	 * Sets the label of the sensor.
	 */
	public void setLabel(final String name);
	
	/**
	 * Returns the EnOcean ID.
	 * @return The EnOcean ID.
	 */
	public long getEnoceanID();
	
	/**
	 * Returns the ID as a string.
	 */
	public String getIdString();
	
	/**
	 * Returns the sensor type.
	 * @return The sensor type.
	 */
	public int getSensorType();
	
	/**
	 * Sets the sensor type.
	 * @param type The sensor type.
	 */
	public void setSensorType(int type);
	
	/**
	 * Returns the profile type.
	 * @return The profile type.
	 */
	public int getProfileType();
	
	/**
	 * Sets the profile type.
	 * @param type The profile type.
	 */
	public void setProfileType(int type);
	
	/**
	 * Returns the teach-in state.
	 * @return The teach-in state.
	 */
	public int getTeachInState();
	
	/**
	 * Sets the teach-in state.
	 * @param teachIn The teach-in state.
	 */
	public void setTeachInState(int teachIn);
	
	/**
	 * Sets the sensor's channel.
	 * @param argChannel The channel.
	 */
	public void setChannel(int argChannel);
	
	/**
	 * Returns the teach-in flag.
	 * @return The teach-in flag.
	 */
	public boolean isTeachIn();
	
	/**
	 * Sets the teach-in flag.
	 * @param teachIn The teach-in flag.
	 */
	public void setTeachIn(boolean teachIn);
	
	/**
	 * Returns the reversed operation state.
	 * @return The reversed operation state.
	 */
	public boolean isReversedOperation();
	
	/**
	 * Sets the reversed operation state.
	 * @param reversedOperation The reversed operation state.
	 */
	public void setReversedOperation(boolean reversedOperation);

	/**
	 * Sets the sensor message.
	 * @param message The message.
	 */
	public void setMessage(SensorMessage message);
	
	/**
	 * Returns the signal strength.
	 * @return The signal strength.
	 */
	public int getSignalStrength();
	
	/**
	 * Applies changes to this SensorInfo.
	 * @param info The info.
	 * @param changeTeachIn If the teach-in state also shall be changed.
	 * @param changeChannel If the channel also shall be changed.
	 */
	public void applyChanges(SensorInfo info, boolean changeTeachIn, boolean changeChannel);
	
	/**
	 * Sets the sensor channel.
	 * @param channel The channel.
	 */
	public void setSensorChannel(int channel);
	
	/**
	 * Enables or disables repeating.
	 * @param enabled The repeating enabled status.
	 */
	public void setRepeatingEnabled(boolean enabled);
	
	/**
	 * Returns the sensor message.
	 * @return The message.
	 */
	public SensorMessage getMessage();
	
	/**
	 * Applies this sensor info.
	 */
	public void apply();
	
	/**
	 * Returns the output status.
	 * @return The output status.
	 */
	public boolean isOutput();

	/**
	 * Requests the repeated status of the sensor.
	 */
	public void requestRepeated();
	
	/**
	 * Requests the description of the sensor.
	 */
	public void requestDescription();

	/**
	 * Sets the default channel of the sensor.
	 * @param channel The default channel.
	 */
	public void setDefaultChannel(int channel);

	/**
	 * Returns the default channel of the sensor.
	 * @return The default channel.
	 */
	public int getDefaultChannel();
	
	/**
	 * Returns the manufacturer ID.
	 * @return The manufacturer ID.
	 */
	public int getManufacturerID();
	
	/**
	 * Sets the repeated status.
	 * @param bool The repeated status.
	 */
	public void setRepeated(boolean bool);
	
	/**
	 * Returns the repeated status.
	 * @return The repeated status.
	 */
	public boolean isRepeated();
	
	/**
	 * Returns the actuator status.
	 * @return The actuator status.
	 */
	public boolean isActuator();
	
	/**
	 * Sets the output status.
	 * @param bool The output status.
	 */
	public void setOutput(boolean bool);
	
	/**
	 * Sets the actuator status.
	 * @param isActuator The actuator status.
	 */
	public void setActuator(boolean isActuator);
	
	/**
	 * Returns the application of this sensor.
	 * @return The application.
	 */
	public int getApplication();
	
	/**
	 * Returns the VLD application of this sensor.
	 * @return The application.
	 */
	public int getVldApplication();
	
	/**
	 * Returns the number of the current message command.
	 * @return The command number.
	 */
	public String getCommandNumber();
	
	/**
	 * Returns the channel.
	 * @return The channel.
	 */
	public int getChannel();
	
	/**
	 * Returns the disabled status.
	 * @return The disabled status.
	 */
	public boolean isDisabled();
	
	/**
	 * Sets the disabled status.
	 * @param disabled The disabled status.
	 */
	public void setDisabled(boolean disabled);
	
	/**
	 * Returns the enabled status.
	 * @return The enabled status.
	 */
	public boolean isEnabled();
	
	/**
	 * Sets the sticky message state.
	 * @param stickyMessage The sticky message state.
	 */
	public void setStickyMessage(boolean stickyMessage);
	
	/**
	 * Returns the sticky message state.
	 * @return The sticky message state.
	 */
	public boolean isStickyMessage();
}
