/*
 * One set point: an int domain tag, a unit string and a double value.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;

public class SetPointValue implements Serializable {
    /**
     * An int here, while DataCollectionMeasurement stores its domain tag as a String, so moving a
     * tag between the two needs a conversion.
     */
    private int domainTag;
    private String unitOfMeasure;
    private double value;

    public int getDomainTag() {
        return domainTag;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public double getValue() {
        return value;
    }

    public void setDomainTag(int domainTag) {
        this.domainTag = domainTag;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
