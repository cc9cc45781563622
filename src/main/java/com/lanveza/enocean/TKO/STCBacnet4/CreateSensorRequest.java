package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Creates a sensor, or an output when output is set, on the device (or on one of its hubs) with
 * the BACnet points of its profile.
 */
public class CreateSensorRequest
{
  private String hub_id;
  private String device_id;
  private String profile;
  private String output_profile;
  private boolean output;
  
  public CreateSensorRequest() {}
  
  public CreateSensorRequest(String argHubID, String argDeviceID, String argProfile, String argOutputProfile, boolean argOutput)
  {
    this.hub_id = argHubID;
    this.device_id = argDeviceID;
    this.profile = argProfile;
    this.output_profile = argOutputProfile;
    this.output = argOutput;
  }
  
  public String getHub_id()
  {
    return this.hub_id;
  }
  
  public String getDevice_id()
  {
    return this.device_id;
  }
  
  public String getProfile()
  {
    return this.profile;
  }
  
  public String getOutput_profile()
  {
    return this.output_profile;
  }
  
  public boolean isOutput()
  {
    return this.output;
  }
}
