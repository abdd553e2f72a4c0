/*
 * Holds two strings, prefKey and hexColor, for one entry of a ZalleVio preferences list;
 * hexColor's format is never checked.
 */
package com.wellatec.api.axiom.generated.v3;

public class ZalleVioPreference extends Resource {

    private final static long serialVersionUID = 1L;
    protected String prefKey;
    protected String hexColor;

    public String getPrefKey() {
        return prefKey;
    }

    public void setPrefKey(String value) {
        this.prefKey = value;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String value) {
        this.hexColor = value;
    }

}
