/*
 * Holds a style name and two colour strings, primary and secondary, each behind a get/set pair.
 * Colours are stored exactly as given; no format check or parsing happens here.
 */
package com.wellatec.api.axiom.generated.v3;

public class IconStyle extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String primaryColor;
    protected String secondaryColor;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String value) {
        this.primaryColor = value;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String value) {
        this.secondaryColor = value;
    }

}
