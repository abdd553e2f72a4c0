/*
 * Carries one reported machine location with its creation time, speed, heading, fuel level,
 * machine state, state type id, origin and correlation id. JAXB binds the fields to XML in the
 * propOrder sequence, and Adapter1 converts the creation time to and from an xs:dateTime string.
 * Machine state is a nested type: its text content holds the state value and its rawState
 * attribute holds the numeric code, so one element carries both.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * GPS Location reported for a machine.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "breadcrumb", propOrder = {
  "createTimestamp",
  "speed",
  "heading",
  "machineState",
  "fuelLevel",
  "origin",
  "machineStateDefinedTypeId",
  "correlationId"
})
public class Breadcrumb extends ReportedLocation {

  private static final long serialVersionUID = 1L;

  protected String correlationId;
  // Written as a string element, and Adapter1 converts between the xs:dateTime text and a Joda
  // DateTime.
  @XmlElement(type = String.class)
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected DateTime createTimestamp;
  // Speed, heading and fuel level are typed as AbstractMeasurement, so any measurement subclass
  // can be stored here.
  protected AbstractMeasurement fuelLevel;
  protected AbstractMeasurement heading;
  // Kept apart from machineStateDefinedTypeId: setting one never updates the other.
  protected Breadcrumb.MachineState machineState;

  /**
   * Definition of machine state
   */

  protected Long machineStateDefinedTypeId;
  protected String origin;
  protected AbstractMeasurement speed;

  public String getCorrelationId() {
    return correlationId;
  }

  /**
   * The time that the breadcrumb was created.
   */

  public DateTime getCreateTimestamp() {
    return createTimestamp;
  }

  public AbstractMeasurement getFuelLevel() {
    return fuelLevel;
  }

  public AbstractMeasurement getHeading() {
    return heading;
  }

  /**
   * The state or mode of the machine at the time of creation
   */

  public Breadcrumb.MachineState getMachineState() {
    return machineState;
  }

  public Long getMachineStateDefinedTypeId() {
    return machineStateDefinedTypeId;
  }

  public String getOrigin() {
    return origin;
  }

  public AbstractMeasurement getSpeed() {
    return speed;
  }

  public void setCorrelationId(String correlationId) {
    this.correlationId = correlationId;
  }

  public void setCreateTimestamp(DateTime createTimestamp) {
    this.createTimestamp = createTimestamp;
  }

  public void setFuelLevel(AbstractMeasurement fuelLevel) {
    this.fuelLevel = fuelLevel;
  }

  public void setHeading(AbstractMeasurement heading) {
    this.heading = heading;
  }

  // Replaces the whole nested state object, and passing null leaves the machineState element out
  // of the output.
  public void setMachineState(Breadcrumb.MachineState machineState) {
    this.machineState = machineState;
  }

  public void setMachineStateDefinedTypeId(Long machineStateDefinedTypeId) {
    this.machineStateDefinedTypeId = machineStateDefinedTypeId;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setSpeed(AbstractMeasurement speed) {
    this.speed = speed;
  }

  /**
   * The state or mode of the machine at the time of creation, with its raw state code.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
    "value"
  })
  public static class MachineState
    implements Serializable {

    // The nested class needs its own serial version because it implements Serializable itself.
    private static final long serialVersionUID = 1L;

    // Boxed so that an absent rawState attribute stays null instead of reading as zero.
    @XmlAttribute(name = "rawState")
    protected Integer rawState;
    // Maps to the element's text content. Because of @XmlValue, this class can have attributes
    // such as rawState but no child elements.
    @XmlValue
    protected String value;


    public Integer getRawState() {
      return rawState;
    }

    public String getValue() {
      return value;
    }

    public void setRawState(Integer rawState) {
      this.rawState = rawState;
    }

    public void setValue(String value) {
      this.value = value;
    }

  }

}
