package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * A radio telegram that the device passes through: the Java-serialized TCMPacket as hex text.
 */
public class PassthroughMessage
{
  private String message;
  
  public PassthroughMessage() {}
  
  public String getMessage()
  {
    return this.message;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
}
