/*
 * Records a text note with a timestamp and a GPS point as a JAXB-bound object. Its XML elements
 * are written in the order note, timestamp, gpsLocation, as fixed by propOrder rather than by
 * field order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldOperationWorkNote", propOrder = {
    "note",
    "timestamp",
    "gpsLocation"
})
public class FieldOperationWorkNote
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected Point gpsLocation;
    protected String note;
    // In XML the timestamp is carried as an xs:dateTime string. JAXB uses the XmlAdapter named
    // Adapter1 to convert between that string and the Joda DateTime held here.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime timestamp;

    public Point getGpsLocation() {
        return gpsLocation;
    }

    public String getNote() {
        return note;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setGpsLocation(Point gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

}
