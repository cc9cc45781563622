package com.lanveza.project;

/**
 * A network interface that BACnet/IP can run on, as AirConfig lists it: its IPv4 address, the
 * description shown in the port choice, and the broadcast address that BacnetNetwork sends Who-Is
 * to.
 */
public final class SensorXmlImporter
{
	private final String ip;
	private final String description;
	private final String broadcastAddress;
	
	public SensorXmlImporter(String ip, String description, String broadcast)
	{
		this.ip = ip;
		this.description = description;
		this.broadcastAddress = broadcast;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getBroadcastAddress()
	{
		return broadcastAddress;
	}
}
