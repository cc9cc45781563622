/*
 * A bean that holds one introduced sensor, with a no-argument constructor and a getter and setter
 * for each field.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

/**
 * One sensor of the device with its BACnet points, as the device introduces it.
 */
public class SensorIntro
{
  private String device_id;
  private String profile;
  private String hub_id;
  private boolean output;
  private String destination_id;
  /**
   * This starts as an empty vector, so getData gives null only after setData(null). getData hands
   * out the held vector itself, so changes made through it show in this object.
   */
  private Vector<Point> data = new Vector<Point>();
  
  public SensorIntro() {}
  
  public String getDevice_id()
  {
    return this.device_id;
  }
  
  public void setDevice_id(String device_id)
  {
    this.device_id = device_id;
  }
  
  public String getProfile()
  {
    return this.profile;
  }
  
  public void setProfile(String profile)
  {
    this.profile = profile;
  }
  
  public String getHub_id()
  {
    return this.hub_id;
  }
  
  public void setHub_id(String hub_id)
  {
    this.hub_id = hub_id;
  }
  
  public boolean isOutput()
  {
    return this.output;
  }
  
  public void setOutput(boolean output)
  {
    this.output = output;
  }
  
  public String getDestination_id()
  {
    return this.destination_id;
  }
  
  public void setDestination_id(String destination_id)
  {
    this.destination_id = destination_id;
  }
  
  public Vector<Point> getData()
  {
    return this.data;
  }
  
  public void setData(Vector<Point> data)
  {
    this.data = data;
  }
}
