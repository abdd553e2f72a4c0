package com.wellatec.api.axiom.generated.v3;

import com.wellatec.api.axiom.v3.EmbedsAlertDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * <p>Java class for alert complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="alert">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *       <sequence>
 *         <element name="time" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="location" type="{http://api.wellatec.com/v3}point" minOccurs="0"/>
 *         <element name="color" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="severity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="acknowledgementStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="acknowledgementTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="ignored" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="invisible" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="ignoreRules" type="{http://api.wellatec.com/v3}ignoreRules" minOccurs="0"/>
 *         <element name="machine" type="{http://api.wellatec.com/v3}machine" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alert", propOrder = {
    "time",
    "location",
    "color",
    "severity",
    "acknowledgementStatus",
    "acknowledgementTime",
    "ignored",
    "invisible",
    "ignoreRules",
    "machine"
})
@XmlSeeAlso({
    // These are the concrete subtypes JAXB may produce for this abstract type. A new alert
    // subclass must be listed here, or it cannot be marshalled through an Alert reference.
    CustomAlert.class,
    GeofenceAlert.class,
    SensorAlert.class,
    DiagnosticTroubleCodeAlert.class,
    Event.class,
    MaintenanceAlert.class
})
public abstract class Alert
    extends Resource
    implements EmbedsAlertDefinition
{

    private static final long serialVersionUID = 1L;
    // Held as a Joda DateTime but written as a String through Adapter1, and typed xs:dateTime in
    // any generated schema.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime time;
    // propOrder places location second, after time. Any new field must also be added to propOrder.
    protected Point location;
    // color and severity are separate strings; setting one does not update the other.
    protected String color;
    protected String severity;
    protected String acknowledgementStatus;
    // Uses the same String conversion through Adapter1 as time.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime acknowledgementTime;
    // These are wrapper Booleans, so null means the element was absent. isIgnored and isInvisible
    // return that null, so using them directly in a condition throws NullPointerException.
    protected Boolean ignored;
    protected Boolean invisible;
    // Kept by reference, like location and machine; the setters copy nothing.
    protected IgnoreRules ignoreRules;
    protected Machine machine;

    /**
     * The string representation of the alert's acknowledgement status.
     * 
     */
    public String getAcknowledgementStatus() {
        return acknowledgementStatus;
    }

    /**
     * Time the alert was acknowledged.
     * 
     */
    public DateTime getAcknowledgementTime() {
        // Null when never set; nothing here links it to acknowledgementStatus.
        return acknowledgementTime;
    }

    /**
     * color for severity of the alert .
     * 
     */
    public String getColor() {
        return color;
    }

    // Returns null when no ignore rules were set.
    public IgnoreRules getIgnoreRules() {
        return ignoreRules;
    }

    /**
     * Location of the alert.
     * 
     */
    public Point getLocation() {
        return location;
    }

    /**
     * Machine linked to the alert.
     * 
     */
    public Machine getMachine() {
        return machine;
    }

    /**
     * Severity of the alert.
     * 
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * Time information for when an alert was created.
     * 
     */
    public DateTime getTime() {
        return time;
    }

    /**
     * Flag indicating whether the alert was ignored by an ignore rule set.
     * 
     */
    public Boolean isIgnored() {
        // Returns null, not false, when unset.
        return ignored;
    }

    /**
     * Flag indicating whether the alert should be invisible to typical users.
     * 
     */
    public Boolean isInvisible() {
        return invisible;
    }

    /**
     * Sets acknowledgementStatus of the alert.
     * 
     * @param acknowledgementStatus
     *     A acknowledgementStatus of the alert.
     * 
     */
    public void setAcknowledgementStatus(String acknowledgementStatus) {
        this.acknowledgementStatus = acknowledgementStatus;
    }

    /**
     * Sets acknowledgementTime of the alert.
     * 
     * @param acknowledgementTime
     *     A acknowledgementTime, represented by the time that the alert was acknowledged.
     * 
     */
    public void setAcknowledgementTime(DateTime acknowledgementTime) {
        this.acknowledgementTime = acknowledgementTime;
    }

    /**
     * Sets color.
     * 
     * @param color
     *     A color of Alert.
     * 
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Sets ignoreRules of the alert.
     * 
     */
    public void setIgnoreRules(IgnoreRules ignoreRules) {
        this.ignoreRules = ignoreRules;
    }

    /**
     * Sets ignored.
     * 
     * @param ignored
     *     A ignored flag of the Alert.
     * 
     */
    public void setIgnored(Boolean ignored) {
        this.ignored = ignored;
    }

    /**
     * Sets invisible.
     * 
     * @param invisible
     *     A invisible flag of Alert.
     * 
     */
    public void setInvisible(Boolean invisible) {
        this.invisible = invisible;
    }

    /**
     * Sets location.
     * 
     * @param location
     *     A location of the Alert.
     * 
     */
    public void setLocation(Point location) {
        this.location = location;
    }

    /**
     * Sets machine.
     * 
     * @param machine
     *     A machine linked to the alert.
     * 
     */
    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    /**
     * Sets severity.
     * 
     * @param severity
     *     A severity of the Alert.
     * 
     */
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * Sets the time the Alert was created.
     * 
     * @param time
     *     A time the Alert was created.
     * 
     */
    public void setTime(DateTime time) {
        this.time = time;
    }

}
