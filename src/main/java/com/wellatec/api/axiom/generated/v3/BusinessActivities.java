/*
 * Wraps a list of business activity id strings, and JAXB writes each id through its fields as a
 * repeated businessActivityIds element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * List of business activity ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessActivities", propOrder = {
  "businessActivityIds"
})
public class BusinessActivities
   extends Resource {
  private static final long serialVersionUID = 1;

  protected List<String> businessActivityIds;

  public List<String> getBusinessActivityIds() {
    // With no setter, the returned list is the only way to fill this object. It is created on
    // first read, and the same list is returned every time, so additions stick.
    if (this.businessActivityIds == null) {
      this.businessActivityIds = new ArrayList<String>();
    }
    return this.businessActivityIds;
  }
}
