package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a single prescription reference, which is null until setPrescription is called. The XML
 * element carries the field name prescription.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prescriptionAssignment", propOrder = {
    "prescription"
})
public class PrescriptionAssignment
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected RxResource prescription;

    /**
     * Gets the value of the prescription property.
     * 
     * @return
     *     possible object is
     *     {@link RxResource }
     *     
     */
    public RxResource getPrescription() {
        return prescription;
    }

    /**
     * Sets the value of the prescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link RxResource }
     *     
     */
    public void setPrescription(RxResource value) {
        this.prescription = value;
    }

}
