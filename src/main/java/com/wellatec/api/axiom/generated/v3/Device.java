/*
 * Links one device to a make, a model, a type and an Equipment value. JAXB marshals them in make,
 * type, model, equipment order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts deviceType before deviceModel in the XML, whatever order the fields below are
 * declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "device", propOrder = {
    "deviceMake",
    "deviceType",
    "deviceModel",
    "equipment"
})
public class Device extends Resource {
    private static final long serialVersionUID = 1L;
    private DeviceMake deviceMake;
    // DeviceModel holds its own make and type as well; each setter here replaces one reference
    // without touching the others.
    private DeviceModel deviceModel;
    private DeviceType deviceType;
    private Equipment equipment;

    public DeviceMake getDeviceMake() {
        return this.deviceMake;
    }

    public DeviceModel getDeviceModel() {
        return this.deviceModel;
    }

    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    public Equipment getEquipment() {
        return this.equipment;
    }

    public void setDeviceMake(DeviceMake deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }
}
