/*
 * Pairs a numeric total with its unit of measure and the work question it answers. It is bound by
 * JAXB through its public fields.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * In XML, value comes first, then uom, then workQuestion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementTotal", propOrder = {
    "value",
    "uom",
    "workQuestion"
})
public class MeasurementTotal
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    public String uom;
    // Boxed, so an absent total is null rather than 0.0, and callers must check before unboxing.
    public Double value;
    public WorkQuestion workQuestion;

    public String getUom() {
        return uom;
    }

    public Double getValue() {
        return value;
    }

    public WorkQuestion getWorkQuestion() {
        return workQuestion;
    }

    public void setUom(String value) {
        this.uom = value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setWorkQuestion(WorkQuestion value) {
        this.workQuestion = value;
    }

}
