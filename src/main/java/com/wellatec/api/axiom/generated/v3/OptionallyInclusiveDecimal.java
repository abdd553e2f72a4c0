/*
 * Holds a decimal value that binds as the text content of its XML element, plus an optional
 * inclusive attribute.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "optionallyInclusiveDecimal",
    propOrder = {
        "value"
    }
)
public class OptionallyInclusiveDecimal
    implements Serializable
{

    // @XmlValue maps value to the element body, so this type can hold no child elements.
    @XmlValue
    protected BigDecimal value;
    @XmlAttribute(name = "inclusive")
    protected Boolean inclusive;
    private final static long serialVersionUID = 1L;

    public BigDecimal getValue() {
        return value;
    }

    // An absent attribute counts as inclusive
    public boolean isInclusive() {
        // For example, an element with no inclusive attribute, or one after setInclusive(null),
        // yields true; only an explicit false yields false.
        if (inclusive == null) {
            return true;
        } else {
            return inclusive;
        }
    }

    public void setInclusive(Boolean value) {
        this.inclusive = value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

}
