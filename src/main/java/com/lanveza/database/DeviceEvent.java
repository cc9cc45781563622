package com.lanveza.database;

/**
 * 
 * Holds the cloud backup times of one eBox, as stored in the table ebox_backup: the eBox ID and
 * the times (epoch milliseconds) of its last manual and automatic backup, 0 for none.
 * 
 */
public final class DeviceEvent {

	private long id;
	private long timestampManual;
	private long timestampAuto;

	/**
	 * @param argID
	 *            EnOcean ID of the eBox
	 * @param argTimestampManual
	 *            time of the last manual backup, 0 for none
	 * @param argTimestampAuto
	 *            time of the last automatic backup, 0 for none
	 */
	public DeviceEvent(long argID, long argTimestampManual, long argTimestampAuto) {
		this.id = argID;
		this.timestampManual = argTimestampManual;
		this.timestampAuto = argTimestampAuto;
	}

	public final long getId() {
		return this.id;
	}

	public final long getTimestampManual() {
		return this.timestampManual;
	}

	public final long getTimestampAuto() {
		return this.timestampAuto;
	}
}
