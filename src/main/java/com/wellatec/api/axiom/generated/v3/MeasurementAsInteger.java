/*
 * Carries a measurement whose value is an integer, adding one element to what AbstractMeasurement
 * already binds; JAXB reads and writes the field directly because access is by field, so the
 * getter and setter serve Java callers only.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementAsInteger", propOrder = {
    "valueAsInteger"
})
public class MeasurementAsInteger
    extends AbstractMeasurement
{

    private final static long serialVersionUID = 1L;
    // In XML the value is written as a string typed xs:integer, and Adapter2 converts between that
    // text and the Integer; a null value leaves the element out.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    protected Integer valueAsInteger;

    public Integer getValueAsInteger() {
        return valueAsInteger;
    }

    public void setValueAsInteger(Integer value) {
        this.valueAsInteger = value;
    }

}
