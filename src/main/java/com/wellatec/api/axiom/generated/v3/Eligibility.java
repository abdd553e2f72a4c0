package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is type, eligible, then one eligibilityDetail element per detail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "eligibility", propOrder = {
        "type",
        "eligible",
        "eligibilityDetails"
})
public class Eligibility
        extends Resource {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "eligibilityDetail")
    protected List<EligibilityDetail> eligibilityDetails;
    // Primitive boolean, so an instance where setEligible was never called reports false.
    @XmlElement(required = true)
    protected boolean eligible;
    // required affects only the schema; setType still accepts null.
    @XmlElement(required = true)
    protected String type;

    /**
     * Gets the value of the eligibilityDetails property.
     */
    public List<EligibilityDetail> getEligibilityDetails() {
        // Lazily created and returned live; callers add details through it.
        if (eligibilityDetails == null) {
            eligibilityDetails = new ArrayList<EligibilityDetail>();
        }
        return this.eligibilityDetails;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the value of the eligible property.
     */
    public boolean isEligible() {
        return eligible;
    }

    /**
     * Sets the value of the eligible property.
     */
    public void setEligible(boolean value) {
        this.eligible = value;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

}
