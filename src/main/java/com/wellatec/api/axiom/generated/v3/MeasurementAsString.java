/*
 * Carries a measurement whose value is free text, adding a valueAsString element after the
 * elements AbstractMeasurement binds; JAXB binds the field directly, so the getter and setter
 * serve Java callers only.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementAsString", propOrder = {
    "valueAsString"
})
public class MeasurementAsString
    extends AbstractMeasurement
{

    private final static long serialVersionUID = 1L;
    protected String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }

    public void setValueAsString(String value) {
        this.valueAsString = value;
    }

}
