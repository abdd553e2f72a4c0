/*
 * Carries one numeric value as a resource for JAXB field binding.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statistic", propOrder = {"value"})
public class Statistic
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Boxed, so an absent element stays null instead of becoming 0.0.
  protected Double value;
  
  public Double getValue()
  {
    return this.value;
  }
  
  public void setValue(Double value)
  {
    this.value = value;
  }
}
