/*
 * Describes one detected serial port with its port identifier, base ID, name, frequency and ERP2
 * flag, and turns the first four chip-ID bytes into both a long and a hex string at construction.
 */
package com.lanveza.enocean.usb;

import com.lanveza.util.BitUtil;

import purejavacomm.CommPortIdentifier;

public class USBPort {
	private CommPortIdentifier cpi = null;
	private long chipID_Long = 0L;
	/**
	 * Prefix that the constructor extends with BitUtil.byteToHex of each of the four chip-ID
	 * bytes.
	 */
	private String chipID_Hex = "0x";
	private long baseID = 0L;
	private String name = null;
	private String freq = null;
	private boolean eRP2 = false;
	

	public USBPort(CommPortIdentifier argCPI,byte[] argChipID,long argBaseID,String argName,String argFreq,boolean argERP2) {
		this.cpi = argCPI;
		this.baseID = argBaseID;
		this.name = argName;
		this.freq = argFreq;
		this.eRP2 = argERP2;
		
		this.chipID_Long = 0L;
		// Big-endian with 0xFF masks, so bytes 80 00 00 01 give 2147483649, not a negative value;
		// argChipID needs at least four bytes.
		this.chipID_Long |= ((long)(argChipID[0] & 0xFF) << 24);
		this.chipID_Long |= ((long)(argChipID[1] & 0xFF) << 16);
		this.chipID_Long |= ((long)(argChipID[2] & 0xFF) << 8);
		this.chipID_Long |= (long)(argChipID[3] & 0xFF);
		
		for (int i = 0;i < 4;i++) {
			this.chipID_Hex += BitUtil.byteToHex(argChipID[i]);
		}
	}
	
	public CommPortIdentifier getCpi() {
		return cpi;
	}
	
	public long getChipID_Long() {
		return chipID_Long;
	}
	
	public String getChipID_Hex() {
		return chipID_Hex;
	}
	
	public long getBaseID() {
		return baseID;
	}
	
	public String getName() {
		return name;
	}
	
	public String getFrequency() {
		return freq;
	}

	public boolean isERP2() {
		return eRP2;
	}
}
