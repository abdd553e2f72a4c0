/*
 * Stores a device id and its endpoint as a Resource subtype, written as deviceId then
 * deviceEndpoint even though the fields are declared the other way round; both are plain strings
 * with no format checks.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notificationDevice", propOrder = {
    "deviceId",
    "deviceEndpoint"
})
public class NotificationDevice
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected String deviceEndpoint;
    protected String deviceId;

    public String getDeviceEndpoint() {
        return deviceEndpoint;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceEndpoint(String value) {
        this.deviceEndpoint = value;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

}
