package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Makes the device send a teach-in telegram of the given kind for one of its outputs: type 0 LRN,
 * 1 LRN3, 2 UTE (the entries "sendLRN", "sendLRN3" and "sendUTE" of the sensor list's menu).
 */
public class SendLRNToSensorMessage
{
  private int type;
  private String base_id;
  private String destination_id;
  private String profile;
  
  public SendLRNToSensorMessage() {}
  
  public SendLRNToSensorMessage(int argType, String argBaseID, String argDestinationID, String argProfile)
  {
    this.type = argType;
    this.base_id = argBaseID;
    this.destination_id = argDestinationID;
    this.profile = argProfile;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public String getBase_id()
  {
    return this.base_id;
  }
  
  public String getDestination_id()
  {
    return this.destination_id;
  }
  
  public String getProfile()
  {
    return this.profile;
  }
}
