package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Can be marshalled as a document root named displayConfigDetails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "displayConfigDetails")
@XmlType(name = "displayConfigDetails", propOrder = {
        "displayType",
        "premiumAmsAppsEnabled"
})
public class DisplayConfigDetails
        implements Serializable {


    private static final long serialVersionUID = 1L;

    // required only marks the schema; setDisplayType still accepts null.
    @XmlElement(required = true)
    protected String displayType;
    // Primitive, so it is false when the element is absent and is always written.
    protected boolean premiumAmsAppsEnabled;

    /**
     * Gets the value of the displayType property.
     * <p>
     */
    public String getDisplayType() {
        return displayType;
    }

    /**
     * Gets the value of the premiumAmsAppsEnabled property.
     */
    public boolean isPremiumAmsAppsEnabled() {
        return premiumAmsAppsEnabled;
    }

    /**
     * Sets the value of the displayType property.
     * <p>
     */
    public void setDisplayType(String value) {
        this.displayType = value;
    }

    /**
     * Sets the value of the premiumAmsAppsEnabled property.
     */
    public void setPremiumAmsAppsEnabled(boolean value) {
        this.premiumAmsAppsEnabled = value;
    }

}
