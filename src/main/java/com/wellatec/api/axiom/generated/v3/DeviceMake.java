/*
 * Describes a device maker by name and ERID, plus a DeviceTypes value, emitted in name, ERID,
 * deviceTypes order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceMake", propOrder = {
    "name",
    "ERID",
    "deviceTypes"
})
public class DeviceMake extends Resource {
    private static final long serialVersionUID = 1L;
    // Under FIELD access, this upper-case field name becomes the XML element name and must match
    // its propOrder entry.
    protected String ERID;
    protected DeviceTypes deviceTypes;
    protected String name;

    public DeviceTypes getDeviceTypes() {
        return this.deviceTypes;
    }

    public String getERID() {
        return this.ERID;
    }

    public String getName() {
        return this.name;
    }

    public void setDeviceTypes(DeviceTypes deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public void setERID(String ERID) {
        this.ERID = ERID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
