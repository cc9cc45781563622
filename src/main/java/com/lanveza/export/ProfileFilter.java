/*
 * Pairs a lowercased profile name with a whitelist of ids; the Excel export checks each point's
 * object instance modulo 1000 against it.
 */
package com.lanveza.export;

import java.util.Vector;

public final class ProfileFilter
{
    private String profile = "";
    private Vector<Integer> whiteList = null;

    public ProfileFilter(String argProfile, boolean argInput, Vector<Integer> argWhiteList)
    {
        this.profile = argProfile.toLowerCase();
        this.whiteList = argWhiteList;
    }

    public final String getProfile()
    {
        return profile;
    }

    public final boolean isWhitelisted(int argID)
    {
        // The int is autoboxed, so the lookup uses Integer equality.
        if (whiteList.contains(argID))
        {
            return true;
        }
        return false;
    }
}
