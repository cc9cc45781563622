package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Gives the BACnet point with the given ID a new name and description.
 */
public class SetCustomName
{
  private int bacnet_id;
  private String name;
  private String description;
  
  public SetCustomName() {}
  
  public SetCustomName(int argBACnetID, String argName, String argDescription)
  {
    this.bacnet_id = argBACnetID;
    this.name = argName;
    this.description = argDescription;
  }
  
  public int getBacnet_id()
  {
    return this.bacnet_id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getDescription()
  {
    return this.description;
  }
}
