package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Binding is by field, with a fixed propOrder. A new mapped field must also be added to propOrder,
 * or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobStream", propOrder = {
    "orgId",
    "creationTimeStamp",
    "lastEventLocation",
    "field",
    "client",
    "farm",
    "cropTypes",
    "cropYears",
    "varietyAssignments",
    "statistics",
    "sessionIdentifiers",
    "workingFunctionType",
    "cropWeight"
})
public class JobStream
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    public Client client;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    public DateTime creationTimeStamp;
    // Each crop type is written as its own repeated cropType element, with no wrapper element.
    @XmlElement(name = "cropType")
    public List<CropType> cropTypes;
    public AbstractMeasurement cropWeight;
    // @XmlList packs every value into one element as whitespace-separated integers. For example, a
    // cropYears element holding "12 34" reads back as the list [12, 34].
    @XmlElement(type = Integer.class)
    @XmlList
    public List<Integer> cropYears;
    public Farm farm;
    public Field field;
    public ReportedLocation lastEventLocation;
    // Boxed, so an absent element leaves this null. Unboxing it to long then throws
    // NullPointerException.
    public Long orgId;
    // Each string is written as a separate sessionIdentifier element.
    @XmlElement(name = "sessionIdentifier")
    public List<String> sessionIdentifiers;
    public Statistics statistics;
    public List<VarietyAssignment> varietyAssignments;
    // Also boxed and null when absent, so check for null before unboxing.
    public Integer workingFunctionType;

    public Client getClient() {
        return client;
    }

    /**
     * Gets the value of the creationTimeStamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getCreationTimeStamp() {
        return creationTimeStamp;
    }

    public List<CropType> getCropTypes() {
        // If the element is absent, the list stays null after unmarshalling. This creates it
        // lazily and returns the live list, so callers never receive null.
        if (cropTypes == null) {
            cropTypes = new ArrayList<CropType>();
        }
        return cropTypes;
    }

    public AbstractMeasurement getCropWeight() {
        return cropWeight;
    }

    /**
     * Gets the value of the cropYears property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cropYears property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCropYears().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getCropYears() {
        if (cropYears == null) {
            cropYears = new ArrayList<Integer>();
        }
        return cropYears;
    }

    public Farm getFarm() {
        return farm;
    }

    public Field getField() {
        return field;
    }

    public ReportedLocation getLastEventLocation() {
        return lastEventLocation;
    }

    public Long getOrgId() {
        return orgId;
    }

    /**
     * Gets the value of the sessionIdentifiers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sessionIdentifiers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSessionIdentifiers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSessionIdentifiers() {
        if (sessionIdentifiers == null) {
            sessionIdentifiers = new ArrayList<String>();
        }
        return sessionIdentifiers;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public List<VarietyAssignment> getVarietyAssignments() {
        if (varietyAssignments == null) {
            varietyAssignments = new ArrayList<VarietyAssignment>();
        }
        return varietyAssignments;
    }

    public Integer getWorkingFunctionType() {
        return workingFunctionType;
    }

    public void setClient(Client value) {
        this.client = value;
    }

    public void setCreationTimeStamp(DateTime value) {
        this.creationTimeStamp = value;
    }

    public void setCropWeight(AbstractMeasurement value) {
        this.cropWeight = value;
    }

    public void setFarm(Farm value) {
        this.farm = value;
    }

    public void setField(Field value) {
        this.field = value;
    }

    public void setLastEventLocation(ReportedLocation value) {
        this.lastEventLocation = value;
    }

    public void setOrgId(Long value) {
        this.orgId = value;
    }

    public void setStatistics(Statistics value) {
        this.statistics = value;
    }

    public void setWorkingFunctionType(Integer value) {
        this.workingFunctionType = value;
    }

}
