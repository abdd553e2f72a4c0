/*
 * Resource with a type and a name, both plain strings stored as given, on top of the inherited id
 * and links.
 */
package com.wellatec.api.axiom.generated.v3;

public class Season extends Resource {

    private final static long serialVersionUID = 1L;
    protected String type;
    protected String name;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
