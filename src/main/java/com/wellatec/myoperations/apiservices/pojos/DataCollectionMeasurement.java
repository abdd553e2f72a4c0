/*
 * Mutable holder for a single measurement reading: a numeric value paired with string identifiers,
 * an event time and a unit, all set and read through plain accessors.
 */
package com.wellatec.myoperations.apiservices.pojos;

public class DataCollectionMeasurement {
    private String domainID;
    private String domainTag;
    private String eventTime;
    private String unitOfMeasure;
    /**
     * A primitive double, so a reading that was never set reads as 0.0, while the String fields
     * read as null.
     */
    private double value;

    public String getDomainID() {
        return domainID;
    }

    public String getDomainTag() {
        return domainTag;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public double getValue() {
        return value;
    }

    public void setDomainID(String domainID) {
        this.domainID = domainID;
    }

    public void setDomainTag(String domainTag) {
        this.domainTag = domainTag;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
