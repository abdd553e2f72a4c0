/*
 * Name and value pair stored as a resource. Both are nullable strings that the setters overwrite
 * without checks, so empty strings are kept as given.
 */
package com.wellatec.api.axiom.generated.v3;

public class AdditionalDetail extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
