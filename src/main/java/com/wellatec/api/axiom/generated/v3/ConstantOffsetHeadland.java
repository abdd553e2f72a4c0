package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for constantOffsetHeadland complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "constantOffsetHeadland", propOrder = {
    "constantOffset"
})
public class ConstantOffsetHeadland
    extends HeadlandCreationMethod
{

    private final static long serialVersionUID = 1L;
    // FIELD access means JAXB reads and writes this field directly and never calls the setter, so
    // logic added to setConstantOffset would not run on unmarshal.
    protected MeasurementAsDouble constantOffset;

    /**
     * Gets the value of the constantOffset property.
     * 
     * @return
     *     possible object is
     *     {@link MeasurementAsDouble }
     *     
     */
    public MeasurementAsDouble getConstantOffset() {
        return constantOffset;
    }

    /**
     * Sets the value of the constantOffset property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeasurementAsDouble }
     *     
     */
    public void setConstantOffset(MeasurementAsDouble value) {
        this.constantOffset = value;
    }

}
