package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

/**
 * Deletes several sensors at once: device_ids holds an ID and a destination ID per sensor, one
 * after the other.
 */
public class MultipleSensorDeleteRequest
{
  private Vector<String> device_ids = new Vector<String>();
  private Vector<String> reserve = new Vector<String>();
  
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
  
  public void setDevice_ids(Vector<String> device_ids)
  {
    this.device_ids = device_ids;
  }
  
  public Vector<String> getReserve()
  {
    return this.reserve;
  }
  
  public void setReserve(Vector<String> reserve)
  {
    this.reserve = reserve;
  }
}
