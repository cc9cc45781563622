/*
 * Describes a multi-state output point by its ordered list of state texts; its JSON type id is
 * "14".
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.util.Vector;

public class Point_MultiStateOutput
  extends Point
{
  /**
   * Starts empty, so a point built without states serializes an empty list.
   */
  private Vector<String> states = new Vector<>();
  
  public Point_MultiStateOutput() {}
  
  /**
   * Stores the caller's Vector itself, so later changes to it show here, and a null replaces the
   * empty default.
   */
  public Point_MultiStateOutput(String argName, String argDescription, String argBACNetID, Vector<String> argStates)
  {
    super(argName, argDescription, argBACNetID, ObjectType.multiStateOutput.intValue() + "");
    this.states = argStates;
  }
  
  public Vector<String> getStates()
  {
    return this.states;
  }
  
  public void setStates(Vector<String> states)
  {
    this.states = states;
  }
}
