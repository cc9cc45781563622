/*
 * Base of the BACnet point descriptions, holding a name, a description and a BACnet ID, all as
 * strings. Jackson picks the subclass from the payload_type property, mapping "0", "1", "3", "4",
 * "13" and "14" to the analog, binary and multi-state input and output classes, and writes the
 * same value when serializing.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="payload_type")
@JsonSubTypes({@JsonSubTypes.Type(value=Point_AnalogInput.class, name="0"), @JsonSubTypes.Type(value=Point_AnalogOutput.class, name="1"), @JsonSubTypes.Type(value=Point_BinaryInput.class, name="3"), @JsonSubTypes.Type(value=Point_BinaryOutput.class, name="4"), @JsonSubTypes.Type(value=Point_MultiStateInput.class, name="13"), @JsonSubTypes.Type(value=Point_MultiStateOutput.class, name="14")})
public class Point
  implements Comparable<Point>
{
  private String name;
  private String description;
  private String bacnet_id;
  
  public Point() {}
  
  // argPayloadType is not stored; the JSON type id comes from the subtype registration instead.
  public Point(String argName, String argDescription, String argBACnetID, String argPayloadType)
  {
    this.name = argName;
    this.description = argDescription;
    this.bacnet_id = argBACnetID;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public String getBacnet_id()
  {
    return this.bacnet_id;
  }
  
  public void setBacnet_ID(String bacnet_id)
  {
    this.bacnet_id = bacnet_id;
  }
  
  // Orders by the numeric value of bacnet_id, so "9" sorts before "10", which it would not as
  // text; a null or non-numeric ID throws NumberFormatException, and a null other point compares
  // as equal.
  public int compareTo(Point o)
  {
    if (o == null) {
      return 0;
    }
    return Integer.compare(Integer.parseInt(this.bacnet_id), Integer.parseInt(o.getBacnet_id()));
  }
}
