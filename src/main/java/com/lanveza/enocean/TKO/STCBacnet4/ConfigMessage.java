/*
 * Holds one device configuration as a plain bean of network, BACnet, radio, WLAN, MQTT and link
 * settings, with a getter and setter per field and no logic or checks. MQTTConnectorSTCBac4 turns
 * it into JSON with Jackson and sends it under wrapper type 101. It also turns incoming type 101
 * payloads back into an instance and hands that to the device's applyConfig. Jackson finds the
 * JSON property names through the getter and setter names, so renaming an accessor changes the
 * wire name the other side must match.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class ConfigMessage
{
  /**
   * The three keys are plain ints, 0 until set; nothing in this class checks or combines them.
   */
  private int key1;
  private int key2;
  private int key3;
  /**
   * Address fields are kept as text exactly as set, with no format check, and stay null until set
   * or read from JSON.
   */
  private String ipAddress;
  private String subnetAddress;
  private String gatewayAddress;
  private String hostName;
  /**
   * Booleans default to false, so a config read from JSON that omits a flag reports that flag as
   * off.
   */
  private boolean dhcp;
  private int bacnetID;
  private boolean hubActive;
  private boolean loraActive;
  private boolean enoceanActive;
  private String frequency;
  /**
   * The accessors iseRP2 and seteRP2 carry this flag, and Jackson derives the property name from
   * them, not from the field.
   */
  private boolean eRP2;
  private String macAddress;
  private boolean morgenOneActive;
  /**
   * The JSON name of this value follows its accessors, getFirwmareVersion and setFirwmareVersion,
   * exactly as they are spelled.
   */
  private int firwmareVersion;
  private int xmlVersion;
  private String bacnet_name;
  private String bacnet_description;
  private String bacnet_location;
  /**
   * Chip and base IDs are longs, wider than the int keys, and are 0 until set.
   */
  private long chip_id;
  private long base_id;
  private int xmlID;
  
  /**
   * security is a bare int code with no range check.
   */
  private boolean wlanActive;
  private int security;
  /**
   * SSID and password start as empty strings rather than null, so a config that never sets them
   * still serializes both as "".
   */
  private String ssid = "";
  private String pwd = "";
  
  /**
   * MQTT settings are stored as given; mqtt_type and mqtt_qos are bare ints with no range check,
   * so any value passes through to JSON.
   */
  private int mqtt_type;
  private String mqtt_broker;
  private String mqtt_user;
  private String mqtt_password;
  private String mqtt_clientID;
  private String mqtt_topic;
  private String mqtt_subTopic;
  private int mqtt_qos;
  private int loraGW_Type;
  
  /**
   * Link and join strings are null until set.
   */
  private String uplink_HUB;
  private String uplink_TKO;
  private String uplink_LORA;
  private String downlink_HUB;
  private String join;
  private int application;
  
  /**
   * Jackson needs this no-argument constructor to build the object when readValue turns an
   * incoming payload into a ConfigMessage.
   */
  public ConfigMessage()
  {
	  
  }
  
  /**
   * Produces the same defaults as the no-argument constructor, whatever argBuild is.
   */
  public ConfigMessage(boolean argBuild)
  {
	  
  }

  public int getKey1()
  {
    return this.key1;
  }

  public void setKey1(int key1)
  {
    this.key1 = key1;
  }

  public int getKey2()
  {
    return this.key2;
  }

  public void setKey2(int key2)
  {
    this.key2 = key2;
  }

  public int getKey3()
  {
    return this.key3;
  }

  public void setKey3(int key3)
  {
    this.key3 = key3;
  }

  public String getIpAddress()
  {
    return this.ipAddress;
  }

  /**
   * Setters store the value as given, null included; no trimming or validation happens anywhere in
   * this class.
   */
  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public String getSubnetAddress()
  {
    return this.subnetAddress;
  }

  public void setSubnetAddress(String subnetAddress)
  {
    this.subnetAddress = subnetAddress;
  }

  public String getGatewayAddress()
  {
    return this.gatewayAddress;
  }

  public void setGatewayAddress(String gatewayAddress)
  {
    this.gatewayAddress = gatewayAddress;
  }

  public String getHostName()
  {
    return this.hostName;
  }

  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public boolean isDhcp()
  {
    return this.dhcp;
  }

  /**
   * Setting dhcp does not clear or alter the static address fields; they are sent along unchanged.
   */
  public void setDhcp(boolean dhcp)
  {
    this.dhcp = dhcp;
  }

  public int getBacnetID()
  {
    return this.bacnetID;
  }

  public void setBacnetID(int bacnetID)
  {
    this.bacnetID = bacnetID;
  }

  public boolean isHubActive()
  {
    return this.hubActive;
  }

  public void setHubActive(boolean hubActive)
  {
    this.hubActive = hubActive;
  }

  public boolean isLoraActive()
  {
    return this.loraActive;
  }

  public void setLoraActive(boolean loraActive)
  {
    this.loraActive = loraActive;
  }

  public boolean isEnoceanActive()
  {
    return this.enoceanActive;
  }

  public void setEnoceanActive(boolean enoceanActive)
  {
    this.enoceanActive = enoceanActive;
  }

  public int getXmlID()
  {
    return this.xmlID;
  }

  public void setXmlID(int xmlID)
  {
    this.xmlID = xmlID;
  }

  public boolean isWlanActive()
  {
    return this.wlanActive;
  }

  public void setWlanActive(boolean wlanActive)
  {
    this.wlanActive = wlanActive;
  }

  public int getSecurity()
  {
    return this.security;
  }

  public void setSecurity(int security)
  {
    this.security = security;
  }

  public String getSsid()
  {
    return this.ssid;
  }

  /**
   * Passing null replaces the empty-string default, after which the SSID serializes as null.
   */
  public void setSsid(String ssid)
  {
    this.ssid = ssid;
  }

  public String getPwd()
  {
    return this.pwd;
  }

  /**
   * As with the SSID, a null here overrides the empty default.
   */
  public void setPwd(String pwd)
  {
    this.pwd = pwd;
  }

  public int getMqtt_type()
  {
    return this.mqtt_type;
  }

  public void setMqtt_type(int mqtt_type)
  {
    this.mqtt_type = mqtt_type;
  }

  public String getMqtt_broker()
  {
    return this.mqtt_broker;
  }

  public void setMqtt_broker(String mqtt_broker)
  {
    this.mqtt_broker = mqtt_broker;
  }

  public String getMqtt_user()
  {
    return this.mqtt_user;
  }

  public void setMqtt_user(String mqtt_user)
  {
    this.mqtt_user = mqtt_user;
  }

  public String getMqtt_password()
  {
    return this.mqtt_password;
  }

  public void setMqtt_password(String mqtt_password)
  {
    this.mqtt_password = mqtt_password;
  }

  public String getMqtt_clientID()
  {
    return this.mqtt_clientID;
  }

  public void setMqtt_clientID(String mqtt_clientID)
  {
    this.mqtt_clientID = mqtt_clientID;
  }

  public String getMqtt_topic()
  {
    return this.mqtt_topic;
  }

  public void setMqtt_topic(String mqtt_topic)
  {
    this.mqtt_topic = mqtt_topic;
  }

  public String getMqtt_subTopic()
  {
    return this.mqtt_subTopic;
  }

  public void setMqtt_subTopic(String mqtt_subTopic)
  {
    this.mqtt_subTopic = mqtt_subTopic;
  }

  public int getMqtt_qos()
  {
    return this.mqtt_qos;
  }

  public void setMqtt_qos(int mqtt_qos)
  {
    this.mqtt_qos = mqtt_qos;
  }

  public String getFrequency()
  {
    return this.frequency;
  }

  public void setFrequency(String frequency)
  {
    this.frequency = frequency;
  }

  /**
   * The getter starts with "is", as the other boolean accessors do, which lets Jackson treat eRP2
   * as a boolean property.
   */
  public boolean iseRP2()
  {
    return this.eRP2;
  }

  public void seteRP2(boolean eRP2)
  {
    this.eRP2 = eRP2;
  }

  public String getMacAddress()
  {
    return this.macAddress;
  }

  public void setMacAddress(String macAddress)
  {
    this.macAddress = macAddress;
  }

  public boolean isMorgenOneActive()
  {
    return this.morgenOneActive;
  }

  public void setMorgenOneActive(boolean morgenOneActive)
  {
    this.morgenOneActive = morgenOneActive;
  }

  public int getFirwmareVersion()
  {
    return this.firwmareVersion;
  }

  public void setFirwmareVersion(int firwmareVersion)
  {
    this.firwmareVersion = firwmareVersion;
  }

  public int getXmlVersion()
  {
    return this.xmlVersion;
  }

  public void setXmlVersion(int xmlVersion)
  {
    this.xmlVersion = xmlVersion;
  }

  public String getBacnet_name()
  {
    return this.bacnet_name;
  }

  public void setBacnet_name(String bacnet_name)
  {
    this.bacnet_name = bacnet_name;
  }

  public String getBacnet_description()
  {
    return this.bacnet_description;
  }

  public void setBacnet_description(String bacnet_description)
  {
    this.bacnet_description = bacnet_description;
  }

  public String getBacnet_location()
  {
    return this.bacnet_location;
  }

  public void setBacnet_location(String bacnet_location)
  {
    this.bacnet_location = bacnet_location;
  }

  public long getChip_id()
  {
    return this.chip_id;
  }

  public void setChip_id(long chip_id)
  {
    this.chip_id = chip_id;
  }

  public long getBase_id()
  {
    return this.base_id;
  }

  public void setBase_id(long base_id)
  {
    this.base_id = base_id;
  }

/**
 * The LoRa gateway type is a bare int, 0 until set.
 */
public int getLoraGW_Type() {
	return loraGW_Type;
}

public void setLoraGW_Type(int loraGW_Type) {
	this.loraGW_Type = loraGW_Type;
}

public String getUplink_HUB() {
	return uplink_HUB;
}

public void setUplink_HUB(String uplink_HUB) {
	this.uplink_HUB = uplink_HUB;
}

public String getUplink_TKO() {
	return uplink_TKO;
}

public void setUplink_TKO(String uplink_TKO) {
	this.uplink_TKO = uplink_TKO;
}

public String getUplink_LORA() {
	return uplink_LORA;
}

public void setUplink_LORA(String uplink_LORA) {
	this.uplink_LORA = uplink_LORA;
}

public String getDownlink_HUB() {
	return downlink_HUB;
}

public void setDownlink_HUB(String downlink_HUB) {
	this.downlink_HUB = downlink_HUB;
}

public String getJoin() {
	return join;
}

public void setJoin(String join) {
	this.join = join;
}

/**
 * application is a bare int, 0 until set, and no allowed values are listed in this class.
 */
public int getApplication() {
	return application;
}

public void setApplication(int application) {
	this.application = application;
}
  
  
}
