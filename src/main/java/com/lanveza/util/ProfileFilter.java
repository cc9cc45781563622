package com.lanveza.util;

/**
 * A simple class to check, if a certain profile is allowed or not.
 *
 */
public final class ProfileFilter
{
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code F6} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowF6 = true;
	
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code D5} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowD5 = true;
	
	/**
	 * <p>If set to {@code true} an incoming sensor, whose learn button was pressed, will be 
	 * allowed.</p>
	 * <p>Default: {@code true}</p>
 	 */
	public static boolean allowLrnPressed = true;
	
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code A5} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowA5 = true;
	
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code D1} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowD1 = true;
	
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code D2} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowD2 = true;
	
	/**
	 * <p>If set to {@code true} EnOcean profiles based on Org {@code D4} 
	 * are allowed.</p>
	 * <p>Default: {@code true}</p>
	 */
	public static boolean allowD4 = true;

	
	/**
	 * Returns {@code true} if the Org byte is allowed.
	 * 
	 * @param orgByte The Org to check
	 * @param lrnPressed Whether the learn button was pressed
	 * @return {@code true} if the Org byte is allowed.
	 */
	public static boolean isAllowed(int orgByte, boolean lrnPressed)
	{
		// A pressed learn button admits any Org, whatever the per-Org flags say, as long as
		// allowLrnPressed is set.
		if (lrnPressed && allowLrnPressed)
			return true;
		// The flags are public and read on each call, so changing one takes effect on the next
		// check.
		if (orgByte == 0xF6 && allowF6)
			return true;
		if (orgByte == 0xD5 && allowD5)
			return true;
		if (orgByte == 0xA5 && allowA5)
			return true;
		if (orgByte == 0xD2 && allowD2)
			return true;
		if (orgByte == 0xD1 && allowD1)
			return true;
		if (orgByte == 0xD4 && allowD4)
			return true;
		
		// Any Org other than these six is rejected unless the learn-button rule applied.
		return false;
	}

}
