/*
 * Describes one subscription with a model, mode and type as strings, start and end dates, a
 * Terminal, an enable flag and a state. JAXB binds the fields directly and writes them in that
 * order. No code here checks that the end date follows the start date or limits the strings to set
 * values.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscription", propOrder = {"model", "mode", "type", "startDate", "endDate", "terminal", "enable", "state"})
public class Subscription
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Boxed, so an absent element leaves it null and isEnable then returns null. Using that result
  // directly in a condition throws NullPointerException.
  protected Boolean enable;
  // Adapter1 converts both dates to and from dateTime text.
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name="dateTime")
  protected DateTime endDate;
  protected String mode;
  protected String model;
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name="dateTime")
  protected DateTime startDate;
  protected String state;
  // Declared as Terminal, so in Java it can also hold a subclass such as TelematicsGateway.
  protected Terminal terminal;
  protected String type;
  
  public DateTime getEndDate()
  {
    return this.endDate;
  }
  
  public String getMode()
  {
    return this.mode;
  }
  
  public String getModel()
  {
    return this.model;
  }
  
  public DateTime getStartDate()
  {
    return this.startDate;
  }
  
  public String getState()
  {
    return this.state;
  }
  
  public Terminal getTerminal()
  {
    return this.terminal;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  public Boolean isEnable()
  {
    return this.enable;
  }
  
  public void setEnable(Boolean enable)
  {
    this.enable = enable;
  }
  
  public void setEndDate(DateTime endDate)
  {
    this.endDate = endDate;
  }
  
  public void setMode(String mode)
  {
    this.mode = mode;
  }
  
  public void setModel(String model)
  {
    this.model = model;
  }
  
  public void setStartDate(DateTime startDate)
  {
    this.startDate = startDate;
  }
  
  public void setState(String state)
  {
    this.state = state;
  }
  
  public void setTerminal(Terminal terminal)
  {
    this.terminal = terminal;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
}
