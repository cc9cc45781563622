/*
 * Describes a binary output point with text labels for its on and off states; its JSON type id is
 * "4".
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public class Point_BinaryOutput
  extends Point
{
  private String on_name;
  private String off_name;
  
  public Point_BinaryOutput() {}
  
  /**
   * The ObjectType number passed up matches the id "4" but is not kept by the base class.
   */
  public Point_BinaryOutput(String argName, String argDescription, String argBACNetID, String argOnName, String argOffName)
  {
    super(argName, argDescription, argBACNetID, ObjectType.binaryOutput.intValue() + "");
    this.on_name = argOnName;
    this.off_name = argOffName;
  }
  
  /**
   * Jackson uses the accessor names onName and offName as the property names.
   */
  public String getOnName()
  {
    return this.on_name;
  }
  
  public void setOnName(String on_name)
  {
    this.on_name = on_name;
  }
  
  public String getOffName()
  {
    return this.off_name;
  }
  
  public void setOffName(String off_name)
  {
    this.off_name = off_name;
  }
}
