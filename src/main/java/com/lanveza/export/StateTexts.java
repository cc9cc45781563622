/*
 * Pairs a state-text id with its texts; the Excel export finds a template by id and joins its
 * texts with commas.
 */
package com.lanveza.export;

public final class StateTexts
{
    private int stateTextId;
    private String[] stateTexts;

    public StateTexts(int argStID, String[] argSt)
    {
        this.stateTextId = argStID;
        this.stateTexts = argSt;
    }

    public final int getStateTextId()
    {
        return stateTextId;
    }

    public final String[] getStateTexts()
    {
        return stateTexts;
    }
}
