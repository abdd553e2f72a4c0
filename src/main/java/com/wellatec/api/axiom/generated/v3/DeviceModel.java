/*
 * Describes a device model by name, together with its DeviceMake and DeviceType, marshalled
 * through its fields in name, deviceMake, deviceType order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceModel", propOrder = {
    "name",
    "deviceMake",
    "deviceType"
})
public class DeviceModel extends Resource {
    private static final long serialVersionUID = 1L;
    // Each reference is stored exactly as its setter receives it, null included; JAXB writes it as
    // a nested element only when it is present.
    protected DeviceMake deviceMake;
    protected DeviceType deviceType;
    protected String name;

    public DeviceMake getDeviceMake() {
        return this.deviceMake;
    }

    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    public String getName() {
        return this.name;
    }

    public void setDeviceMake(DeviceMake deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
