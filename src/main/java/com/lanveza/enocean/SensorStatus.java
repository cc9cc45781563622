package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * An EnOcean's sensor status.
 */
public interface SensorStatus extends Comparable<SensorStatus> {
	
	/**
	 * Returns the sensor message.
	 * @return The sensor message.
	 */
	public SensorMessage getMessage();
	
	/**
	 * Returns a description of the status of the sensor.
	 */
	public String getDescription();

	/**
	 * Returns the label of the status.
	 */
	public String getLabel();

	/**
	 * Returns the sensor state.
	 * @return The sensor state.
	 */
	public int getState();
	
	/**
	 * Returns the number of the current message command.
	 * @return The command number.
	 */
	public String getCommandNumber();

	/**
	 * Returns the EnOcean ID.
	 * @return The EnOcean ID.
	 */
	public long getEnoceanID();
	
	/**
	 * Returns the EnOcean ID as a string.
	 * @return The EnOcean ID.
	 */
	public String getIdString();

	/**
	 * Returns the toggle state.
	 * @return The toggle state.
	 */
	public boolean isToggled();
	
	/**
	 * Toggles the sensor.
	 */
	public void toggle();
	
	/**
	 * Returns the learn button pressed state.
	 * @return The pressed state.
	 */
	public boolean getLearnButtonState();
	
	/**
	 * Returns if the learn button was pressed.
	 * @return If the button was pressed.
	 */
	public boolean wasLearnButtonPressed();
	
	/**
	 * Sets the learn button pressed state.
	 * @param buttonPressed The pressed state.
	 */
	public void setLearnButtonState(boolean buttonPressed);
	
	/**
	 * Sets the status's description.
	 * @param description The status's description.
	 */
	public void setDescription(String description);

	/**
	 * Sets the status's label.
	 * @param description The status's label.
	 */
	public void setLabel(String description);
	
	/**
	 * Updates the sensor status message.
	 * @param message The message.
	 */
	public void updateMessage(SensorMessage message);
	
	/**
	 * Returns the signal strength.
	 * @return The signal strength.
	 */
	public int getSignalStrength();
	
	/**
	 * Returns the manufacturer ID.
	 * @return The manufacturer ID.
	 */
	public int getManufacturerID();
	
	/**
	 * Applies changes to this SensorStatus.
	 * @param changedStatus The changed status.
	 */
	public void applyChanges(SensorStatus changedStatus);
	
	/**
	 * Shows the status.
	 */
	public void showStatus();
	
	/**
	 * Returns the channel.
	 * @return The channel.
	 */
	public int getChannel();
	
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
