package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * A command to the device: 0 reboot, 1 factory reset, 2 change the EnOcean ID to the value, 3 start
 * and 4 stop pass-through.
 */
public class ControlMessage
{
  private int command;
  private String value;
  
  public ControlMessage() {}
  
  public ControlMessage(int argCommand)
  {
    this.command = argCommand;
  }
  
  public ControlMessage(int argCommand, String argValue)
  {
    this.command = argCommand;
    this.value = argValue;
  }
  
  public int getCommand()
  {
    return this.command;
  }
  
  public String getValue()
  {
    return this.value;
  }
}
