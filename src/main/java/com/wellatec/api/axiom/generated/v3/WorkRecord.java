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

/**
 * <p>Java class for workRecord complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workRecord", propOrder = { "status", "startDate", "endDate", "machine", "operator",
    "workAssignment", "statusUpdates", "workAnswers", "operations" })
public class WorkRecord
    extends Resource
    implements Serializable
{

    // Fixed at 1; changing it breaks deserialization of previously serialized instances.
    private final static long serialVersionUID = 1L;
    // Carried in the XML as a dateTime string and converted through DateTimeAdapter. propOrder
    // writes it after startDate even though it is declared first.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    public org.joda.time.DateTime endDate;
    // Each item is written as its own "workAnswer" element.
    @XmlElement(name = "workAnswer")
    public List<WorkAnswer> workAnswers;
    public Staff operator;
    // Each item is written as its own "statusUpdate" element.
    @XmlElement(name = "statusUpdate")
    public List<JobStatusUpdate> statusUpdates;
    // There is no @XmlElement, so each item is written under the field name "operations".
    // propOrder places this list last.
    public List<Operation> operations;
    public Machine machine;
    public String status;
    // The whole WorkAssignment, with its own dates and implements, is nested inline in the
    // record's XML.
    public WorkAssignment workAssignment;
    // Converted the same way as endDate, through DateTimeAdapter.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    public org.joda.time.DateTime startDate;

    /**
     * Gets the value of the endDate property.
     * 
     * @return
     *     possible object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public org.joda.time.DateTime getEndDate() {
        return endDate;
    }

    /**
     * Gets the value of the machine property.
     * 
     * @return
     *     possible object is
     *     {@link Machine }
     *     
     */
    public Machine getMachine() {
        return machine;
    }

    /**
     * Gets the value of the operations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Operation }
     * 
     * 
     */
    public List<Operation> getOperations() {
        // Created on first access, so this getter never returns null; there is no setter, so fill
        // the returned list in place.
        if (operations == null) {
            operations = new ArrayList<Operation>();
        }
        return this.operations;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return
     *     possible object is
     *     {@link Staff }
     *     
     */
    public Staff getOperator() {
        return operator;
    }

    /**
     * Gets the value of the startDate property.
     * 
     * @return
     *     possible object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public org.joda.time.DateTime getStartDate() {
        return startDate;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets the value of the statusUpdates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the statusUpdates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStatusUpdates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobStatusUpdate }
     * 
     * 
     */
    public List<JobStatusUpdate> getStatusUpdates() {
        // Same lazy creation; changes to the returned list are changes to this record.
        if (statusUpdates == null) {
            statusUpdates = new ArrayList<JobStatusUpdate>();
        }
        return this.statusUpdates;
    }

    /**
     * Gets the value of the workAnswers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workAnswers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkAnswers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkAnswer }
     * 
     * 
     */
    public List<WorkAnswer> getWorkAnswers() {
        // Same lazy creation; an absent element reads as an empty list.
        if (workAnswers == null) {
            workAnswers = new ArrayList<WorkAnswer>();
        }
        return this.workAnswers;
    }

    /**
     * Gets the value of the workAssignment property.
     * 
     * @return
     *     possible object is
     *     {@link WorkAssignment }
     *     
     */
    public WorkAssignment getWorkAssignment() {
        return workAssignment;
    }

    /**
     * Sets the value of the endDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public void setEndDate(org.joda.time.DateTime value) {
        this.endDate = value;
    }

    /**
     * Sets the value of the machine property.
     * 
     * @param value
     *     allowed object is
     *     {@link Machine }
     *     
     */
    public void setMachine(Machine value) {
        this.machine = value;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Staff }
     *     
     */
    public void setOperator(Staff value) {
        this.operator = value;
    }

    /**
     * Sets the value of the startDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public void setStartDate(org.joda.time.DateTime value) {
        this.startDate = value;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Sets the value of the workAssignment property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkAssignment }
     *     
     */
    public void setWorkAssignment(WorkAssignment value) {
        this.workAssignment = value;
    }

}
