package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the accessors are bypassed during marshalling. Elements are
 * written in propOrder, which differs from field order. Every name listed must match a field,
 * including the capitalised ID suffixes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsMessage", propOrder = {
    "routingClass",
    "messageContent",
    "correlationID",
    "messageTypeID",
    "sourceApplicationID",
    "destinationApplicationID",
    "routingType",
    "cloudStorageId",
    "messageGuid",
    "priority",
    "state",
    "supersede",
    "durable",
    "terminals"
})
public class TelematicsMessage
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected String cloudStorageId;
    // A null ID is left out of the XML. The wrapper type is what lets an absent ID differ from
    // zero.
    protected Integer correlationID;
    protected Integer destinationApplicationID;
    // Bound as xs:base64Binary, so the content travels as base64 text. The array is stored and
    // returned by reference, not copied.
    protected byte[] messageContent;
    protected String messageGuid;
    protected Integer messageTypeID;
    // Kept as free text with no check against a set of allowed values. The same holds for state
    // and routingClass.
    protected String priority;
    protected String routingClass;
    protected Integer routingType;
    protected Integer sourceApplicationID;
    protected String state;
    // setTerminals stores the given object itself, so later changes to it show in this message.
    protected Terminals terminals;
    // These defaults apply at construction. An unmarshalled message that lacks the supersede or
    // durable element therefore keeps false and true respectively, and both elements are written
    // unless set to null.
    protected Boolean supersede = false;
    protected Boolean durable = true;

    /**
     * Gets the value of the cloudStorageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCloudStorageId() {
        return cloudStorageId;
    }

    /**
     * Gets the value of the correlationID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCorrelationID() {
        return correlationID;
    }

    /**
     * Gets the value of the destinationApplicationID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDestinationApplicationID() {
        return destinationApplicationID;
    }

    /**
     * Gets the value of the messageContent property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getMessageContent() {
        return messageContent;
    }

    /**
     * Gets the value of the messageGuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageGuid() {
        return messageGuid;
    }

    /**
     * Gets the value of the messageTypeID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMessageTypeID() {
        return messageTypeID;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriority() {
        return priority;
    }

    /**
     * Gets the value of the routingClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutingClass() {
        return routingClass;
    }

    /**
     * Gets the value of the routingType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRoutingType() {
        return routingType;
    }

    /**
     * Gets the value of the sourceApplicationID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSourceApplicationID() {
        return sourceApplicationID;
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
     * Gets the value of the terminals property.
     * 
     * @return
     *     possible object is
     *     {@link Terminals }
     *     
     */
    public Terminals getTerminals() {
        return terminals;
    }

    /**
     * Gets the value of the durable property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isDurable() {
        // Boxed result: it is null after setDurable(null), so using it directly in a condition
        // throws NullPointerException.
        return durable;
    }

    /**
     * Gets the value of the supersede property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isSupersede() {
        // Same as isDurable: it starts false but can become null through setSupersede.
        return supersede;
    }

    /**
     * Sets the value of the cloudStorageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCloudStorageId(String value) {
        this.cloudStorageId = value;
    }

    /**
     * Sets the value of the correlationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCorrelationID(Integer value) {
        this.correlationID = value;
    }

    /**
     * Sets the value of the destinationApplicationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDestinationApplicationID(Integer value) {
        this.destinationApplicationID = value;
    }

    /**
     * Sets the value of the durable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDurable(Boolean value) {
        // Passing null drops the element from the output instead of restoring the true default.
        this.durable = value;
    }

    /**
     * Sets the value of the messageContent property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setMessageContent(byte[] value) {
        this.messageContent = value;
    }

    /**
     * Sets the value of the messageGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageGuid(String value) {
        this.messageGuid = value;
    }

    /**
     * Sets the value of the messageTypeID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMessageTypeID(Integer value) {
        this.messageTypeID = value;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriority(String value) {
        this.priority = value;
    }

    /**
     * Sets the value of the routingClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutingClass(String value) {
        this.routingClass = value;
    }

    /**
     * Sets the value of the routingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRoutingType(Integer value) {
        this.routingType = value;
    }

    /**
     * Sets the value of the sourceApplicationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSourceApplicationID(Integer value) {
        this.sourceApplicationID = value;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Sets the value of the supersede property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupersede(Boolean value) {
        // Passing null drops the element from the output instead of restoring the false default.
        this.supersede = value;
    }

    /**
     * Sets the value of the terminals property.
     * 
     * @param value
     *     allowed object is
     *     {@link Terminals }
     *     
     */
    public void setTerminals(Terminals value) {
        this.terminals = value;
    }

}
