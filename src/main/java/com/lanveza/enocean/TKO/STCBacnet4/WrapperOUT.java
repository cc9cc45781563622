package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * The envelope of every MQTT message to and from an STC-BACnet/IP 4: the message type and the
 * JSON text of the message itself.
 */
public class WrapperOUT
{
  private int type;
  private String payload;
  
  public WrapperOUT() {}
  
  public WrapperOUT(int argType, String argPayload)
  {
    this.type = argType;
    this.payload = argPayload;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public String getPayload()
  {
    return this.payload;
  }
}
