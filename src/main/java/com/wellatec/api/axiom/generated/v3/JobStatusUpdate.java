/*
 * Records one status change of a job as a JAXB bean: when it was recorded, the status string, and
 * the source and its guid. All four are plain nullable fields with matching getters and setters.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * The XML order is recordedAt, status, source, sourceGuid, which is not the order in which the
 * fields are declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobStatusUpdate", propOrder = {
    "recordedAt",
    "status",
    "source",
    "sourceGuid"
})
public class JobStatusUpdate
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Marshalled as a string element through Adapter1, which converts to and from the Joda
    // DateTime, and typed as dateTime in the schema.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    public DateTime recordedAt;
    public String source;
    public String sourceGuid;
    public String status;

    public DateTime getRecordedAt() {
        return recordedAt;
    }

    public String getSource() {
        return source;
    }

    public String getSourceGuid() {
        return sourceGuid;
    }

    public String getStatus() {
        return status;
    }

    public void setRecordedAt(DateTime value) {
        this.recordedAt = value;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public void setSourceGuid(String value) {
        this.sourceGuid = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
