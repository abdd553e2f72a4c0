package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is fixed by propOrder. Reordering that list changes the marshalled XML, while
 * moving field declarations does not. Scalar fields are nullable wrappers, so absent values stay
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "product", propOrder = {
    "guid",
    "productType",
    "name",
    "brand",
    "lorneTro",
    "rate",
    "carrier",
    "components",
    "agencyRegistrationNumber"
})
public class Product
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected String guid;
    protected String productType;
    protected String name;
    protected String brand;
    protected Boolean lorneTro;
    protected EventMeasurement rate;
    // A single Component held apart from the components list. Setting one does not affect the
    // other.
    protected Component carrier;
    // No setter. Change the contents through getComponents().
    protected List<Component> components;
    protected String agencyRegistrationNumber;

    /**
     * Gets the value of the agencyRegistrationNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAgencyRegistrationNumber() {
        return agencyRegistrationNumber;
    }

    /**
     * Gets the value of the brand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Gets the value of the carrier property.
     * 
     * @return
     *     possible object is
     *     {@link Component }
     *     
     */
    public Component getCarrier() {
        return carrier;
    }

    /**
     * Gets the value of the components property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the components property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Component }
     * 
     * 
     */
    public List<Component> getComponents() {
        // Created on first access so the getter never returns null and additions land in this
        // object.
        if (components == null) {
            components = new ArrayList<Component>();
        }
        return this.components;
    }

    /**
     * Gets the value of the guid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the productType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Gets the value of the rate property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getRate() {
        return rate;
    }

    /**
     * Gets the value of the lorneTro property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isLorneTro() {
        // Returns the Boolean wrapper, so null means not stated. Unboxing it directly throws when
        // the value is missing.
        return lorneTro;
    }

	public void setAgencyRegistrationNumber(String agencyRegistrationNumber) {
		this.agencyRegistrationNumber = agencyRegistrationNumber;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCarrier(Component carrier) {
		this.carrier = carrier;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRate(EventMeasurement rate) {
		this.rate = rate;
	}

	public void setLorneTro(Boolean lorneTro) {
		this.lorneTro = lorneTro;
	}

}
