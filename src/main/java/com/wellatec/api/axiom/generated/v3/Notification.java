/*
 * Holds a full notification: event type, severity, title, creation time, geometries text, body
 * text, time range, additional details, author, source event, state and target resource org id. It
 * repeats the details, state, creation time and target fields of MinimizedNotification with the
 * same names and XML bindings, so values can be copied field by field between the two. propOrder
 * alone sets the element order, so reordering fields does not change output but editing propOrder
 * does, and every bound field must be listed there or JAXB rejects the class.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notification", propOrder = {
    "eventType",
    "severity",
    "title",
    "dateCreated",
    "geometries",
    "text",
    "timeRange",
    "additionalDetails",
    "author",
    "sourceEvent",
    "notificationState",
    "targetResourceOrgId"
})
public class Notification
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected List<AdditionalDetail> additionalDetails;
    protected String author;
    // The creation time is written as an xs:dateTime string converted by Adapter1, with type =
    // String.class naming the text form the adapter works with.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime dateCreated;
    protected String eventType;
    // geometries and sourceEvent are kept as plain strings; nothing in this class parses them.
    protected String geometries;
    protected String notificationState;
    protected String severity;
    protected String sourceEvent;
    protected Long targetResourceOrgId;
    protected String text;
    protected TimeRange timeRange;
    protected String title;

    // Created empty on first call and returned live; add details through this list, since no
    // setter exists.
    public List<AdditionalDetail> getAdditionalDetails() {
        if (this.additionalDetails == null) {
            this.additionalDetails = new ArrayList<AdditionalDetail>();
        }
        return this.additionalDetails;
    }

    public String getAuthor() {
        return author;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGeometries() {
        return geometries;
    }

    public String getNotificationState() {
        return notificationState;
    }

    public String getSeverity() {
        return severity;
    }

    public String getSourceEvent() {
        return sourceEvent;
    }

    // Long wrapper: null when unset, so unboxing it to long throws NullPointerException.
    public Long getTargetResourceOrgId() {
        return targetResourceOrgId;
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

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setDateCreated(DateTime value) {
        this.dateCreated = value;
    }

    public void setEventType(String value) {
        this.eventType = value;
    }

    public void setGeometries(String value) {
        this.geometries = value;
    }

    public void setNotificationState(String value) {
        this.notificationState = value;
    }

    public void setSeverity(String value) {
        this.severity = value;
    }

    public void setSourceEvent(String value) {
        this.sourceEvent = value;
    }

    public void setTargetResourceOrgId(Long value) {
        this.targetResourceOrgId = value;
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
