/*
 * Carries the one date of a job order change as a JAXB bean. The date is a Joda DateTime, which
 * crosses the XML boundary through an adapter.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobOrderChange", propOrder = {
    "jobToBeMovedDate"
})
public class JobOrderChange
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // JAXB sees this element as a string, and Adapter1 converts between that text and the
    // DateTime. The schema type is declared as dateTime.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    public DateTime jobToBeMovedDate;

    public DateTime getJobToBeMovedDate() {
        return jobToBeMovedDate;
    }

    public void setJobToBeMovedDate(DateTime value) {
        this.jobToBeMovedDate = value;
    }

}
