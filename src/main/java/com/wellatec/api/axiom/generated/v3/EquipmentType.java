/*
 * Names an equipment type through one string property with a plain getter and setter.
 */
package com.wellatec.api.axiom.generated.v3;

public class EquipmentType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
