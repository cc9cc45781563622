package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Asks the device to introduce the sensor with the given ID, or all its sensors and hubs when the
 * ID is null.
 */
public class SensorIntroRequest
{
  private String device_id;
  
  public SensorIntroRequest() {}
  
  public SensorIntroRequest(String argDeviceID)
  {
    this.device_id = argDeviceID;
  }
  
  public String getDevice_id()
  {
    return this.device_id;
  }
}
