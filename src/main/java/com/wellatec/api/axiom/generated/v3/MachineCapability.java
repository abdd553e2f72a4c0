/*
 * Describes one capability with name and type strings, a capable Boolean and an availability
 * string, all through plain get/set pairs.
 */
package com.wellatec.api.axiom.generated.v3;

public class MachineCapability extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String type;
    protected Boolean capable;
    protected String availability;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    /**
     * Returns the Boolean wrapper, which is null when unset, so test it with
     * Boolean.TRUE.equals(...) rather than unboxing.
     */
    public Boolean isCapable() {
        return capable;
    }

    public void setCapable(Boolean value) {
        this.capable = value;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String value) {
        this.availability = value;
    }

}
