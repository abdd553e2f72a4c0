/*
 * Holds a geo document used as a flag together with a hex colour string, with plain getters and
 * setters and no checks on either value.
 */
package com.wellatec.myoperations.data.pojo;

import app.model.GeoDocument;

public class FlagWithColor
{
    private GeoDocument flag;
    private String hexColor;

    public GeoDocument getFlag()
    {
        return flag;
    }

    public String getHexColor()
    {
        return hexColor;
    }

    public void setFlag(GeoDocument flag)
    {
        this.flag = flag;
    }

    public void setHexColor(String hexColor)
    {
        this.hexColor = hexColor;
    }
}
