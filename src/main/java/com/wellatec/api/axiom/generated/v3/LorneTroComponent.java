/*
 * Describes one component of a LorneTro as a chemical with a numeric rate and a list of links.
 * JAXB binds the fields directly and writes them in the order rate, chemical, links.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lorneTroComponent", propOrder = {"rate", "chemical", "links"})
public class LorneTroComponent
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected Chemical chemical;
  protected List<Link> links;
  protected MeasurementAsDouble rate;
  
  public Chemical getChemical()
  {
    return this.chemical;
  }
  
  // Creates the list lazily, so it never returns null. With no setter, links are added through the
  // returned list.
  public List<Link> getLinks()
  {
    if (this.links == null) {
      this.links = new ArrayList<>();
    }
    return this.links;
  }
  
  public MeasurementAsDouble getRate()
  {
    return this.rate;
  }
  
  public void setChemical(Chemical chemical)
  {
    this.chemical = chemical;
  }
  
  public void setRate(MeasurementAsDouble rate)
  {
    this.rate = rate;
  }
}
