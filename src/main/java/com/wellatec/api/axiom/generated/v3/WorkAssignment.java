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
 * <p>Java class for workAssignment complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workAssignment", propOrder = { "createdDate", "lastModifiedDate", "machine", "_implements",
    "status", "user", "workOrder", "operation" })
public class WorkAssignment
    extends Resource
    implements Serializable
{

    // Fixed at 1, so instances serialized with Java serialization keep reading back only while the
    // field layout stays compatible; changing the value makes older streams fail to deserialize.
    private final static long serialVersionUID = 1L;
    // Fields are public and JAXB binds them directly because access is FIELD, so unmarshalling
    // never goes through the setters below.
    public Machine machine;
    public Operation operation;
    // Each list item is written as its own "implement" element, but propOrder names the Java field
    // "_implements"; renaming the field means updating propOrder too.
    @XmlElement(name = "implement")
    public List<Implement> _implements;
    public Staff user;
    public String status;
    // The XML carries this as a dateTime string, and DateTimeAdapter converts it to and from a
    // Joda DateTime.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    public org.joda.time.DateTime createdDate;
    // propOrder puts workOrder before operation in the XML, whatever the field declaration order.
    public JobWorkOrder workOrder;
    // Converted the same way as createdDate; both dates come first in the XML element order.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    public org.joda.time.DateTime lastModifiedDate;

    /**
     * Gets the value of the createdDate property.
     * 
     * @return
     *     possible object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public org.joda.time.DateTime getCreatedDate() {
        return createdDate;
    }

    /**
     * Gets the value of the implements property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the implements property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImplements().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Implement }
     * 
     * 
     */
    public List<Implement> getImplements() {
        // Created on first access, so this getter never returns null. A missing XML element and an
        // empty list both show up as an empty list.
        if (_implements == null) {
            _implements = new ArrayList<Implement>();
        }
        return this._implements;
    }

    /**
     * Gets the value of the lastModifiedDate property.
     * 
     * @return
     *     possible object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public org.joda.time.DateTime getLastModifiedDate() {
        return lastModifiedDate;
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
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link Operation }
     *     
     */
    public Operation getOperation() {
        return operation;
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
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link Staff }
     *     
     */
    public Staff getUser() {
        return user;
    }

    /**
     * Gets the value of the workOrder property.
     * 
     * @return
     *     possible object is
     *     {@link JobWorkOrder }
     *     
     */
    public JobWorkOrder getWorkOrder() {
        return workOrder;
    }

    /**
     * Sets the value of the createdDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public void setCreatedDate(org.joda.time.DateTime value) {
        this.createdDate = value;
    }

    /**
     * Sets the value of the lastModifiedDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.joda.time.DateTime }
     *     
     */
    public void setLastModifiedDate(org.joda.time.DateTime value) {
        this.lastModifiedDate = value;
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
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Operation }
     *     
     */
    public void setOperation(Operation value) {
        this.operation = value;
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
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link Staff }
     *     
     */
    public void setUser(Staff value) {
        this.user = value;
    }

    /**
     * Sets the value of the workOrder property.
     * 
     * @param value
     *     allowed object is
     *     {@link JobWorkOrder }
     *     
     */
    public void setWorkOrder(JobWorkOrder value) {
        this.workOrder = value;
    }

}
