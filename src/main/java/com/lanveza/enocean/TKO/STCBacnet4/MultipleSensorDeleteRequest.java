package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

/**
 * Deletes several sensors at once: device_ids holds an ID and a destination ID per sensor, one
 * after the other.
 */
public class MultipleSensorDeleteRequest
{
  private Vector<String> device_ids;
  private Vector<String> reserve;
  
  public MultipleSensorDeleteRequest() {}
  
  public MultipleSensorDeleteRequest(Vector<String> argDeviceIDs, Vector<String> argReserve)
  {
    this.device_ids = argDeviceIDs;
    this.reserve = argReserve;
  }
  
  public Vector<String> getDevice_ids()
  {
    return this.device_ids;
  }
  
  public Vector<String> getReserve()
  {
    return this.reserve;
  }
}
