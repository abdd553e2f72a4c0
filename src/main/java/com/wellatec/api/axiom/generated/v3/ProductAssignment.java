package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productAssignment", propOrder = {
    "rate",
    "product",
    "fieldRates"
})
public class ProductAssignment
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // The rate is a MeasurementAsString, not the EventMeasurement type that Product uses for its
    // own rate.
    protected MeasurementAsString rate;
    protected ReferenceProduct product;
    // Each rate is marshalled as a repeated singular fieldRate element with no wrapper element.
    @XmlElement(name = "fieldRate")
    protected List<FieldRate> fieldRates;

    /**
     * Gets the value of the fieldRates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fieldRates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFieldRates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FieldRate }
     * 
     * 
     */
    public List<FieldRate> getFieldRates() {
        // Lazily created, never null from here. With no setter, this live list is the only way to
        // change the field rates.
        if (fieldRates == null) {
            fieldRates = new ArrayList<FieldRate>();
        }
        return this.fieldRates;
    }

    /**
     * Gets the value of the product property.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceProduct }
     *     
     */
    public ReferenceProduct getProduct() {
        return product;
    }

    /**
     * Gets the value of the rate property.
     * 
     * @return
     *     possible object is
     *     {@link MeasurementAsString }
     *     
     */
    public MeasurementAsString getRate() {
        return rate;
    }

	public void setProduct(ReferenceProduct product) {
		this.product = product;
	}

	public void setRate(MeasurementAsString rate) {
		this.rate = rate;
	}

}
