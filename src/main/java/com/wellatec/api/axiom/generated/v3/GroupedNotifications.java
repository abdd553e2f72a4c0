/*
 * Binds a notification group for JAXB: the class annotations map each field directly and fix the
 * element order given in propOrder. All seven string fields and the list have getters only. Within
 * this class they are written only through JAXB field access or by code that can reach the
 * protected fields.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One notification event with the notifications grouped under it. geometries holds the GeoJSON
 * array as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupedNotifications", propOrder = {
    "sourceEvent",
    "eventType",
    "title",
    "text",
    "author",
    "severity",
    "geometries",
    "minimizedNotifications"
})
public class GroupedNotifications
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected String sourceEvent;
    protected String eventType;
    protected String title;
    protected String text;
    protected String author;
    protected String severity;
    // No method here parses this string, so a malformed value is returned unchanged.
    protected String geometries;
    protected List<MinimizedNotification> minimizedNotifications;

    public String getSourceEvent() {
        return sourceEvent;
    }

    public String getEventType() {
        return eventType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }

    public String getSeverity() {
        return severity;
    }

    public String getGeometries() {
        return geometries;
    }

    // Never returns null and hands back the live list.
    public List<MinimizedNotification> getMinimizedNotifications() {
        // Creates the list on first access while the field is still null, for example when the
        // input had no minimizedNotifications elements.
        if (this.minimizedNotifications == null) {
            this.minimizedNotifications = new ArrayList<MinimizedNotification>();
        }
        return this.minimizedNotifications;
    }
}
