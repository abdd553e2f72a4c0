/*
 * Holds a device's name, endpoint, os and active flag, bound to XML by field and written in the
 * order name, endpoint, os, active.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobileDevice", propOrder = {
    "name",
    "endpoint",
    "os",
    "active"
})
public class MobileDevice
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected Boolean active;
    protected String endpoint;
    protected String name;
    protected String os;

    public String getEndpoint() {
        return endpoint;
    }

    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    // Returns the wrapper Boolean, which is null when no active element was read or set; unboxing
    // it in a condition would then throw NullPointerException.
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public void setEndpoint(String value) {
        this.endpoint = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOs(String value) {
        this.os = value;
    }

}
