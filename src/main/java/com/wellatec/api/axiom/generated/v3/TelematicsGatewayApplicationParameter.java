package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB reads and writes them without calling the getters or setters
 * below, and logic added to an accessor is skipped during marshalling. The XML element order comes
 * from propOrder, not from field order. Every name listed there must match a field name exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGatewayApplicationParameter", propOrder = {
    "name",
    "type",
    "currentValue",
    "pendingValue",
    "defaultValue",
    "highRiskIndicator",
    "telematicsGatewayApplication",
    "telematicsGateway"
})
public class TelematicsGatewayApplicationParameter
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected Base64WithAutomaticIndicator currentValue;
    // The default is a plain byte array, which JAXB writes as base64Binary text. The current and
    // pending values use Base64WithAutomaticIndicator instead.
    protected byte[] defaultValue;
    // A null indicator means the element is left out of the XML, not that the value is false.
    protected Boolean highRiskIndicator;
    protected String name;
    protected Base64WithAutomaticIndicator pendingValue;
    protected TelematicsGateway telematicsGateway;
    protected TelematicsGatewayApplication telematicsGatewayApplication;
    protected String type;

    /**
     * Gets the value of the currentValue property.
     * 
     * @return
     *     possible object is
     *     {@link Base64WithAutomaticIndicator }
     *     
     */
    public Base64WithAutomaticIndicator getCurrentValue() {
        return currentValue;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDefaultValue() {
        // Returns the stored array itself, so changes made by the caller show up in this object.
        return defaultValue;
    }

    /**
     * Gets the value of the highRiskIndicator property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getHighRiskIndicator() {
        return highRiskIndicator;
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
     * Gets the value of the pendingValue property.
     * 
     * @return
     *     possible object is
     *     {@link Base64WithAutomaticIndicator }
     *     
     */
    public Base64WithAutomaticIndicator getPendingValue() {
        return pendingValue;
    }

    /**
     * Gets the value of the telematicsGateway property.
     * 
     * @return
     *     possible object is
     *     {@link TelematicsGateway }
     *     
     */
    public TelematicsGateway getTelematicsGateway() {
        return telematicsGateway;
    }

    /**
     * Gets the value of the telematicsGatewayApplication property.
     * 
     * @return
     *     possible object is
     *     {@link TelematicsGatewayApplication }
     *     
     */
    public TelematicsGatewayApplication getTelematicsGatewayApplication() {
        return telematicsGatewayApplication;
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

    /**
     * Gets the value of the highRiskIndicator property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isHighRiskIndicator() {
        // Returns the same field as getHighRiskIndicator. Either may be null, so check for null
        // before unboxing the result into a boolean.
        return highRiskIndicator;
    }

    /**
     * Sets the value of the currentValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Base64WithAutomaticIndicator }
     *     
     */
    public void setCurrentValue(Base64WithAutomaticIndicator value) {
        this.currentValue = value;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDefaultValue(byte[] value) {
        // Keeps a reference to the given array rather than a copy.
        this.defaultValue = value;
    }

    /**
     * Sets the value of the highRiskIndicator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHighRiskIndicator(Boolean value) {
        this.highRiskIndicator = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the pendingValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Base64WithAutomaticIndicator }
     *     
     */
    public void setPendingValue(Base64WithAutomaticIndicator value) {
        this.pendingValue = value;
    }

    /**
     * Sets the value of the telematicsGateway property.
     * 
     * @param value
     *     allowed object is
     *     {@link TelematicsGateway }
     *     
     */
    public void setTelematicsGateway(TelematicsGateway value) {
        this.telematicsGateway = value;
    }

    /**
     * Sets the value of the telematicsGatewayApplication property.
     * 
     * @param value
     *     allowed object is
     *     {@link TelematicsGatewayApplication }
     *     
     */
    public void setTelematicsGatewayApplication(TelematicsGatewayApplication value) {
        this.telematicsGatewayApplication = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
