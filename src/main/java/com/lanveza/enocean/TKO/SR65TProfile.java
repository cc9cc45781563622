/*
 * Holds one named profile entry, made of a type, name, description, bit range, minimum and
 * maximum, as a plain value that Simple XML writes and reads under the annotated element names.
 * The constructors set the fields and getters read them; there are no setters, so an entry is
 * fixed once built.
 */
package com.lanveza.enocean.TKO;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*****************************************************************************************************************************************
******                                                                                                         *************************
******                                                                                                         *************************
******                    This class is to save the entries in XML Format                                      *************************
******                          they will not need any functional method                                       *************************
******                                                                                                         *************************
******                                                                                                         *************************
******************************************************************************************************************************************/

@Root(name="TKO_SR65_T_Profile")
public final class SR65TProfile
	{
	/**
	 * Derived from the name by the second constructor, which drops its first six characters. No
	 * getter returns it, so it is visible only in the XML output.
	 */
	@Element(name="Type")
	private String type;

	/**
	 * The full profile name, kept alongside the shortened type.
	 */
	@Element(name="Name")
	private String name;

	@Element(name="Desc")
	private String desc;

	//Attributes
	@Element(name="Bitrange")
	private int bitrange;

	/**
	 * Plain doubles, not checked against each other or against bitrange.
	 */
	@Element(name="Min")
	private double min;

	@Element(name="Max")
	private double max;


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   default constructor   +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public SR65TProfile()
		{
		// Simple XML treats elements without required=false as required, so empty strings keep
		// these fields from being null when an entry made this way is written.
		type     = "";
		name     = "";
		desc     = "";
		bitrange = 0;
		// Zero for both limits until an XML file or the other constructor supplies values.
		min      = 0;
		max      = 0;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   profile constructor   ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public SR65TProfile(String argName, String argDescription, int argBitrange, double argMin, double argMax)
		{
		// substring(6) throws StringIndexOutOfBoundsException for a name shorter than six
		// characters, gives an empty type for exactly six, and throws NullPointerException for
		// null. For example, "A5-02-05" yields "05".
		type     = argName.substring(6); 
		desc     = argDescription;
		name     = argName; 
		// Stored as given, without a range check.
		bitrange = argBitrange;
		min      = argMin;
		max      = argMax;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// ----------------------------------------------   Getter methods   ----------------------------------------------------------------          //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public final String getName()
		{
		// Returns the full name, including the six leading characters the type leaves out.
		return name;
		}

	public final int getBitrange()
		{
		// Returned exactly as stored by the constructor.
		return bitrange;
		}

	public final double getMin()
		{
		return min;
		}

	public final double getMax()
		{
		return max;
		}

	public final String getDesc()
		{
		// The description given to the constructor, or an empty string for an entry from the
		// default constructor.
		return desc;
		}


	}
