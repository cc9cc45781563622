/*
 * Describes an analog output point with a unit, a minimum and a maximum, all kept as unparsed
 * strings; Jackson writes it with payload_type "1".
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public class Point_AnalogOutput
  extends Point
{
  private String minvalue;
  private String maxvalue;
  private String unit;
  
  public Point_AnalogOutput() {}
  
  /**
   * Note the argument order unit, min, max; the ObjectType number passed up equals the registered
   * type id 1, but the base class does not keep it.
   */
  public Point_AnalogOutput(String argName, String argDescription, String argBACNetID, String argUnit, String argMinValue, String argMaxValue)
  {
    super(argName, argDescription, argBACNetID, ObjectType.analogOutput.intValue() + "");
    this.unit = argUnit;
    this.minvalue = argMinValue;
    this.maxvalue = argMaxValue;
  }
  
  /**
   * Jackson names these properties after the accessors, minValue and maxValue, not after the
   * fields.
   */
  public String getMinValue()
  {
    return this.minvalue;
  }
  
  public void setMinValue(String minValue)
  {
    this.minvalue = minValue;
  }
  
  public String getMaxValue()
  {
    return this.maxvalue;
  }
  
  public void setMaxValue(String maxValue)
  {
    this.maxvalue = maxValue;
  }
  
  public String getUnit()
  {
    return this.unit;
  }
  
  public void setUnit(String unit)
  {
    this.unit = unit;
  }
}
