package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Elements are written as startDate, status, endDate, priority and so on, following propOrder
 * rather than declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobWorkOrder", propOrder = {
    "startDate",
    "status",
    "endDate",
    "priority",
    "location",
    "guidanceLines",
    "measurementTotals",
    "workRecords"
})
public class JobWorkOrder
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // endDate and startDate both pass through Adapter1 as dateTime text, and each is null when its
    // element is missing.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    public DateTime endDate;
    // There is no name override, so each item is written as a repeated guidanceLines element.
    public List<GuidanceLine> guidanceLines;
    // The element name is location even though its type is Field.
    public Field location;
    @XmlElement(name = "measurementTotal")
    public List<MeasurementTotal> measurementTotals;
    // Held as an Integer but written as integer schema text through Adapter2. It is null when
    // absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    public Integer priority;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    public DateTime startDate;
    public String status;
    @XmlElement(name = "workRecord")
    public List<WorkRecord> workRecords;

    public DateTime getEndDate() {
        return endDate;
    }

    public List<GuidanceLine> getGuidanceLines() {
        // Absent lists stay null until this creates an empty live list. An empty list and a null
        // field both marshal to no elements.
        if (guidanceLines == null) {
            guidanceLines = new ArrayList<GuidanceLine>();
        }
        return guidanceLines;
    }

    public Field getLocation() {
        return location;
    }

    public List<MeasurementTotal> getMeasurementTotals() {
        if (measurementTotals == null) {
            measurementTotals = new ArrayList<MeasurementTotal>();
        }
        return measurementTotals;
    }

    public Integer getPriority() {
        return priority;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Gets the value of the workRecords property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workRecords property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkRecords().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkRecord }
     * 
     * 
     */
    public List<WorkRecord> getWorkRecords() {
        if (workRecords == null) {
            workRecords = new ArrayList<WorkRecord>();
        }
        return workRecords;
    }

    public void setEndDate(DateTime value) {
        this.endDate = value;
    }

    public void setLocation(Field value) {
        this.location = value;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    public void setStartDate(DateTime value) {
        this.startDate = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
