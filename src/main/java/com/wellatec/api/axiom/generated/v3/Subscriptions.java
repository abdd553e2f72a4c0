/*
 * Wraps a list of subscriptions under the XML root element subscriptions, so it can be marshalled
 * or unmarshalled as a whole document. Each entry is a repeated subscription element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="subscriptions")
@XmlType(name = "subscriptions", propOrder = {"subscriptions"})
public class Subscriptions
  extends TypedCollection
{
  private static final long serialVersionUID = 1L;
  @XmlElement(name="subscription")
  protected List<Subscription> subscriptions;
  
  // Created lazily, so it is never null, and entries are added through the returned list.
  public List<Subscription> getSubscriptions()
  {
    if (this.subscriptions == null) {
      this.subscriptions = new ArrayList<>();
    }
    return this.subscriptions;
  }
}
