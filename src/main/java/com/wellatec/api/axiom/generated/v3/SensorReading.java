/*
 * Binds one sensor reading to XML: the device it came from, its reading types, a value kept as
 * text and its creation time.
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
@XmlType(name = "sensorReading", propOrder = {
    "deviceId",
    "readingTypes",
    "value",
    "dateCreated"
})
public class SensorReading extends Resource {

    private static final long serialVersionUID = 1L;

    // In XML the timestamp is a string in dateTime form, and Adapter1 converts between that string
    // and the Joda DateTime held here in both directions.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime dateCreated;
    protected String deviceId;
    protected ReadingTypes readingTypes;
    // The value stays a String, so no conversion happens on unmarshal and any numeric parsing
    // falls to the caller.
    protected String value;

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ReadingTypes getReadingTypes() {
        return readingTypes;
    }

    public String getValue() {
        return value;
    }

    public void setDateCreated(final DateTime dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReadingTypes(final ReadingTypes readingTypes) {
        this.readingTypes = readingTypes;
    }

    public void setValue(final String value) {
        this.value = value;
    }

}
