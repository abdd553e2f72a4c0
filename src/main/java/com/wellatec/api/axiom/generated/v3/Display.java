/*
 * Describes a display unit by its model, serial number, firmware version, make, device type,
 * attached machine, a free-text type string and its monitors. Most properties are plain fields
 * with getters and setters. Monitors is the exception: it is exposed only through a getter that
 * creates it on demand.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Display extends Resource {

    private final static long serialVersionUID = 1L;
    protected DeviceModel deviceModel;
    protected String serialNumber;
    protected Version firmwareVersion;
    protected DeviceMake deviceMake;
    protected DeviceType deviceType;
    protected Machine machine;
    /**
     * A free-form string held apart from the typed deviceType reference above. The two are not
     * linked, so setting one leaves the other unchanged.
     */
    protected String type;
    protected Monitors monitors;

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel value) {
        this.deviceModel = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public Version getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(Version value) {
        this.firmwareVersion = value;
    }

    public DeviceMake getDeviceMake() {
        return deviceMake;
    }

    public void setDeviceMake(DeviceMake value) {
        this.deviceMake = value;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType value) {
        this.deviceType = value;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine value) {
        this.machine = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    /**
     * Creates an empty Monitors on the first call, so the result is never null. There is no
     * setter, so callers change the monitors through the returned object.
     */
    public Monitors getMonitors() {
        if (monitors == null) {
            monitors = new Monitors();
        }
        return this.monitors;
    }

}
