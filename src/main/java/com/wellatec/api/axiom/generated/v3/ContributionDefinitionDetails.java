package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the field directly, bypassing the accessors. The root element annotation
 * lets this class be marshalled on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributionDefinitionDetails", propOrder = {
    "notification"
})
@XmlRootElement(name = "contributionDefinitionDetails")
public class ContributionDefinitionDetails implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Null when the element is absent. The setter also accepts null.
    protected NotificationDetails notification;

    /**
     * Provides details about a notification.
     * 
     * @return
     *     possible object is
     *     {@link NotificationDetails }
     *     
     */
    public NotificationDetails getNotification() {
        return notification;
    }

    /**
     * Sets the value of the notification property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotificationDetails }
     *     
     */
    public void setNotification(NotificationDetails value) {
        this.notification = value;
    }

}
