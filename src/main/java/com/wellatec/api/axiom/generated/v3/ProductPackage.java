package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Both dates are marshalled as dateTime strings through Adapter1. Changing that adapter changes
 * the wire format of startDate and expirationDate. The remaining scalars are nullable wrappers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productPackage", propOrder = {
    "displayName",
    "notificationName",
    "serialNumber",
    "startDate",
    "expirationDate",
    "maxEngineHours",
    "state",
    "type"
})
public class ProductPackage
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String displayName;
    protected String notificationName;
    protected String serialNumber;
    // @XmlElement(type = String.class) makes the XML side treat this field as a string. The
    // adapter converts between that string and the DateTime held here.
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    @XmlElement(type = String.class)
    protected DateTime startDate;
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    @XmlElement(type = String.class)
    protected DateTime expirationDate;
    // Nullable. Null means no engine-hour limit was supplied, which is not the same as zero.
    protected Double maxEngineHours;
    protected String state;
    protected String type;

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gets the value of the expirationDate property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getExpirationDate() {
        return expirationDate;
    }

    /**
     * Gets the value of the maxEngineHours property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getMaxEngineHours() {
        return maxEngineHours;
    }

    /**
     * Gets the value of the notificationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotificationName() {
        return notificationName;
    }

    /**
     * Gets the value of the serialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Gets the value of the startDate property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getState() {
        return state;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	// Only the reference is stored. No check keeps expirationDate after startDate.
	public void setExpirationDate(DateTime expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setMaxEngineHours(Double maxEngineHours) {
		this.maxEngineHours = maxEngineHours;
	}

	public void setNotificationName(String notificationName) {
		this.notificationName = notificationName;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setType(String type) {
		this.type = type;
	}

}
