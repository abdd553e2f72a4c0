/*
 * Wraps one text-based rate measurement as a resource for JAXB field binding, and
 * LorneTroAssignment keeps a list of these.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The rate here is a MeasurementAsString, unlike LorneTroComponent, which uses MeasurementAsDouble.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lorneTroFieldRate", propOrder = {"rate"})
public class LorneTroFieldRate
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Null until set or unmarshalled, and nothing in this class checks the measurement's content.
  protected MeasurementAsString rate;
  
  public MeasurementAsString getRate()
  {
    return this.rate;
  }
  
  public void setRate(MeasurementAsString rate)
  {
    this.rate = rate;
  }
}
