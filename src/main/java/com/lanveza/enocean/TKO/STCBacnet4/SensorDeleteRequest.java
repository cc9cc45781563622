package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Deletes the sensor with the given ID and destination ID, and its BACnet points, from the device.
 */
public class SensorDeleteRequest
{
  private String device_id;
  private String destination_id;
  
  public SensorDeleteRequest() {}
  
  public SensorDeleteRequest(String argDeviceID, String argDestinationID)
  {
    this.device_id = argDeviceID;
    this.destination_id = argDestinationID;
  }
  
  public String getDevice_id()
  {
    return this.device_id;
  }
  
  public String getDestination_id()
  {
    return this.destination_id;
  }
}
