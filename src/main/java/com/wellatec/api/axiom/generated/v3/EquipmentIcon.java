/*
 * Associates an icon name with an IconStyle. Both fields start null and are read and written
 * directly by reference, without checks.
 */
package com.wellatec.api.axiom.generated.v3;

public class EquipmentIcon extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected IconStyle iconStyle;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(IconStyle value) {
        this.iconStyle = value;
    }

}
