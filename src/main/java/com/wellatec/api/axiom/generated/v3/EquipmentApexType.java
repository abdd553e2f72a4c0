/*
 * Carries a single category string, which its getter and setter read and write directly.
 */
package com.wellatec.api.axiom.generated.v3;

public class EquipmentApexType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

}
