/*
 * Binds a LorneTro together with an overall rate and a list of per-field rates, with both rates
 * given as text-based measurements. JAXB reads and writes the fields directly.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs one tank mix with an overall rate and per-field rates, written as rate, lorneTro,
 * lorneTroFieldRates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lorneTroAssignment", propOrder = {"rate", "lorneTro", "lorneTroFieldRates"})
public class LorneTroAssignment
  extends Resource
{
  private static final long serialVersionUID = 1L;
  protected MeasurementAsString rate;
  protected LorneTro lorneTro;
  protected List<LorneTroFieldRate> lorneTroFieldRates;
  
  public MeasurementAsString getRate()
  {
    return this.rate;
  }
  
  public LorneTro getLorneTro()
  {
    return this.lorneTro;
  }
  
  // Creates the list on first use, so it is never null. As there is no setter, callers add
  // per-field rates to the returned list, and the changes go straight into this object.
  public List<LorneTroFieldRate> getLorneTroFieldRates()
  {
    if (this.lorneTroFieldRates == null) {
      this.lorneTroFieldRates = new ArrayList<>();
    }
    return this.lorneTroFieldRates;
  }
  
  public void setRate(MeasurementAsString rate)
  {
    this.rate = rate;
  }
  
  public void setLorneTro(LorneTro lorneTro)
  {
    this.lorneTro = lorneTro;
  }
}
