package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Opens (with the three device keys) or closes the configuration session of the client with the
 * given chip ID.
 */
public class ConnectionControlMessage
{
  private boolean connect;
  private int key1;
  private int key2;
  private int key3;
  private long chip_id;
  
  public ConnectionControlMessage() {}
  
  public ConnectionControlMessage(int argKey1, int argKey2, int argKey3, long argChipID)
  {
    this.connect = true;
    this.key1 = argKey1;
    this.key2 = argKey2;
    this.key3 = argKey3;
    this.chip_id = argChipID;
  }
  
  public ConnectionControlMessage(long argChipID)
  {
    this.connect = false;
    this.chip_id = argChipID;
  }
  
  public boolean isConnect()
  {
    return this.connect;
  }
  
  public int getKey1()
  {
    return this.key1;
  }
  
  public int getKey2()
  {
    return this.key2;
  }
  
  public int getKey3()
  {
    return this.key3;
  }
  
  public long getChip_id()
  {
    return this.chip_id;
  }
}
