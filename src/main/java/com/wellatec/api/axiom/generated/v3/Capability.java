/*
 * Records whether equipment has one capability, named by its type, with a list of inability
 * details. JAXB binds the fields to XML in type, capable, inabilityDetails order.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A particular equipment capability identified by its type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capability", propOrder = {
  "type",
  "capable",
  "inabilityDetails"
})
public class Capability
   extends Resource {
  private static final long serialVersionUID = 1;

  // A primitive, so it defaults to false and is always written out, and the schema marks it
  // required.
  @XmlElement(required = true)
  protected boolean capable;

  // Each detail is written as a repeated inabilityDetail element.
  @XmlElement(name = "inabilityDetail")
  protected List<InabilityDetail> inabilityDetails;

  @XmlElement(required = true)
  protected String type;

  // Returns the inabilityDetails list. It is created on first read, and the stored list is
  // returned, so with no setter callers add details through it.
  public List<InabilityDetail> getCapabilityDetails() {
    if (this.inabilityDetails == null) {
      this.inabilityDetails = new ArrayList<InabilityDetail>();
    }
    return this.inabilityDetails;
  }

  public String getType() {
    return type;
  }

  public boolean isCapable() {
    return capable;
  }

  public void setCapable(boolean value) {
    this.capable = value;
  }

  public void setType(String value) {
    this.type = value;
  }
}
