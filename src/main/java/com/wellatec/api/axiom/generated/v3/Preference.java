/*
 * Resource holding a preference as two strings, a type and a value. The value is kept as text
 * whatever the type is.
 */
package com.wellatec.api.axiom.generated.v3;

public class Preference extends Resource {

    private final static long serialVersionUID = 1L;
    protected String type;
    protected String value;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
