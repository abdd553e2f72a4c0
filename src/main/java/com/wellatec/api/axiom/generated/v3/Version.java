/*
 * Resource that carries a version number as a string, so it is compared as text, not as a number.
 */
package com.wellatec.api.axiom.generated.v3;

public class Version extends Resource {

    private final static long serialVersionUID = 1L;
    protected String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

}
