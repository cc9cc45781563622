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
  
  public void setHub_id(String hub_id)
  {
    this.hub_id = hub_id;
  }
  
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
  
  public String getOutput_profile()
  {
    return this.output_profile;
  }
  
  public void setOutput_profile(String output_profile)
  {
    this.output_profile = output_profile;
  }
  
  public boolean isOutput()
  {
    return this.output;
  }
  
  public void setOutput(boolean output)
  {
    this.output = output;
  }
}
