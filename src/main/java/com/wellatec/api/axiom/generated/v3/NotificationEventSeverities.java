/*
 * Holds a list of severity strings as a Resource subtype; each string becomes one repeated
 * notificationEventSeverities element, since no XmlElement renames it.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notificationEventSeverities", propOrder = {
    "notificationEventSeverities"
})
public class NotificationEventSeverities
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected List<String> notificationEventSeverities;

    // Creates the list on first call and returns it live; duplicates are kept as added, since
    // ArrayList does not filter them.
    public List<String> getNotificationEventSeverities() {
        if (this.notificationEventSeverities == null) {
            this.notificationEventSeverities = new ArrayList<String>();
        }
        return this.notificationEventSeverities;
    }

}
