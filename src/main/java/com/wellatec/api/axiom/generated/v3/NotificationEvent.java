/*
 * Describes an event record: association, geometry, time range, creation time, title, text,
 * severity, additional details and type. Its fields parallel Notification under different names,
 * geometry for geometries and created for dateCreated, so code mapping between the two has to
 * rename those two fields. Elements are written in propOrder sequence, starting with
 * eventAssociation and ending with eventType.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notificationEvent", propOrder = {
    "eventAssociation",
    "geometry",
    "timeRange",
    "created",
    "title",
    "text",
    "severity",
    "additionalDetails",
    "eventType"
})
public class NotificationEvent
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Stays null until getAdditionalDetails creates it, so subclasses reading the field directly
    // may see null.
    protected List<AdditionalDetail> additionalDetails;
    // Like Notification.dateCreated, this field carries an XmlJavaTypeAdapter, so Adapter1 is
    // applied to this timestamp.
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime created;
    // A single association object, not a list, stored by reference through its setter.
    protected EventAssociation eventAssociation;
    protected String eventType;
    protected String geometry;
    protected String severity;
    protected String text;
    protected TimeRange timeRange;
    protected String title;

    public List<AdditionalDetail> getAdditionalDetails() {
        if (this.additionalDetails == null) {
            this.additionalDetails = new ArrayList<AdditionalDetail>();
        }
        return this.additionalDetails;
    }

    public DateTime getCreated() {
        return created;
    }

    public EventAssociation getEventAssociation() {
        return eventAssociation;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGeometry() {
        return geometry;
    }

    public String getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }

    public String getTitle() {
        return title;
    }

    // Replaces the timestamp; passing null leaves the created element out of the next marshal.
    public void setCreated(DateTime value) {
        this.created = value;
    }

    public void setEventAssociation(EventAssociation value) {
        this.eventAssociation = value;
    }

    public void setEventType(String value) {
        this.eventType = value;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public void setSeverity(String value) {
        this.severity = value;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setTimeRange(TimeRange value) {
        this.timeRange = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
