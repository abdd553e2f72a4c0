/*
 * Holds an icon string and an action-required flag for a notification. XmlRootElement lets a
 * marshaller write or read an instance directly as a top-level notificationDetails element, with
 * no JAXBElement wrapper.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "notificationDetails")
@XmlType(name = "notificationDetails", propOrder = {
    "notificationIcon",
    "actionRequired"
})
public class NotificationDetails
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected Boolean actionRequired;
    protected String notificationIcon;

    public String getNotificationIcon() {
        return notificationIcon;
    }

    // Returns null when the flag was never set or read.
    public Boolean isActionRequired() {
        return actionRequired;
    }

    public void setActionRequired(Boolean value) {
        this.actionRequired = value;
    }

    public void setNotificationIcon(String value) {
        this.notificationIcon = value;
    }

}
