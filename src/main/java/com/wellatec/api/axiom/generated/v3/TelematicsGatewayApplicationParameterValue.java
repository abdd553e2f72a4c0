package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Fields are bound directly, so the accessors below are bypassed during marshalling. propOrder
 * fixes the element order: the three owning references come first, then each value followed by its
 * timestamp.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGatewayApplicationParameterValue", propOrder = {
    "telematicsGateway",
    "telematicsGatewayApplication",
    "telematicsGatewayApplicationParameter",
    "currentValue",
    "currentValueTimestamp",
    "pendingValue",
    "pendingValueTimestamp"
})
public class TelematicsGatewayApplicationParameterValue
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // A null value or timestamp is omitted from the XML rather than written empty.
    protected Base64WithAutomaticIndicator currentValue;
    // type = String.class together with Adapter1 means the timestamp travels as text, and Adapter1
    // converts between that text and a Joda DateTime. The schema type is xs:dateTime. Changing the
    // adapter changes the wire format of both timestamps.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime currentValueTimestamp;
    protected Base64WithAutomaticIndicator pendingValue;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime pendingValueTimestamp;
    protected TelematicsGateway telematicsGateway;
    protected TelematicsGatewayApplication telematicsGatewayApplication;
    // The parameter, application and gateway references are separate fields that are set and read
    // independently. Nothing in this class keeps them consistent with one another.
    protected TelematicsGatewayApplicationParameter telematicsGatewayApplicationParameter;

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
     * Gets the value of the currentValueTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getCurrentValueTimestamp() {
        // Null when the element was absent. Setting currentValue does not update this timestamp,
        // so callers must keep the pair in step.
        return currentValueTimestamp;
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
     * Gets the value of the pendingValueTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getPendingValueTimestamp() {
        return pendingValueTimestamp;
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
     * Gets the value of the telematicsGatewayApplicationParameter property.
     * 
     * @return
     *     possible object is
     *     {@link TelematicsGatewayApplicationParameter }
     *     
     */
    public TelematicsGatewayApplicationParameter getTelematicsGatewayApplicationParameter() {
        return telematicsGatewayApplicationParameter;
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
     * Sets the value of the currentValueTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setCurrentValueTimestamp(DateTime value) {
        this.currentValueTimestamp = value;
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
        // Only replaces the value. pendingValueTimestamp is left as it was and must be set
        // separately.
        this.pendingValue = value;
    }

    /**
     * Sets the value of the pendingValueTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setPendingValueTimestamp(DateTime value) {
        this.pendingValueTimestamp = value;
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
     * Sets the value of the telematicsGatewayApplicationParameter property.
     * 
     * @param value
     *     allowed object is
     *     {@link TelematicsGatewayApplicationParameter }
     *     
     */
    public void setTelematicsGatewayApplicationParameter(TelematicsGatewayApplicationParameter value) {
        this.telematicsGatewayApplicationParameter = value;
    }

}
