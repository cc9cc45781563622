package com.lanveza.enocean.TKO.STCBacnet4;

import java.util.Vector;

/**
 * The IDs of the hubs connected to the device.
 */
public class HubsIntro
{
  private Vector<String> hub_ids = new Vector<String>();
  
  public HubsIntro() {}
  
  public Vector<String> getHub_ids()
  {
    return this.hub_ids;
  }
  
  public void setHub_ids(Vector<String> hub_ids)
  {
    this.hub_ids = hub_ids;
  }
}
