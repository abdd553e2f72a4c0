package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML element order follows propOrder (representation, then value, then sourceUnit), not the
 * declaration order. JAXB binds the private fields directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cropVariableNumberRepresentation", propOrder = {
        "representation",
        "value",
        "sourceUnit"
})
public class CropVariableNumberRepresentation
        extends Resource {
    private String representation;

    private String sourceUnit;

    // A primitive double, so it is always written. An unset value reads as 0.0, which can't be
    // told apart from a real zero.
    private double value;

    /**
     * Gets the value of the representation property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRepresentation() {
        return representation;
    }

    /**
     * Gets the value of the sourceUnit property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSourceUnit() {
        return sourceUnit;
    }

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     double
     *
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the representation property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRepresentation(String value) {
        this.representation = value;
    }

    /**
     * Sets the value of the sourceUnit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSourceUnit(String value) {
        this.sourceUnit = value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     double
     *
     */
    public void setValue(double value) {
        this.value = value;
    }
}
