package com.lanveza.enocean;

/**
 * 
 * Contains an EnOcean manufacturer: its ID and name
 * 
 */
public final class Manufacturer {

	private int id;
	private String name;

	/**
	 * @param argID
	 *            the manufacturer ID
	 * @param argName
	 *            the manufacturer name
	 */
	public Manufacturer(int argID, String argName) {
		this.id = argID;
		this.name = argName;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}
}
