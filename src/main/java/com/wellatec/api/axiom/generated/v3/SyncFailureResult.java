/*
 * Records one sync failure result: an HTTP status, a hookup type, payload details, a creation
 * time, a message and an org id, written in that order by JAXB field binding. The class has only
 * plain fields and accessors, so every value is stored as given with no checks.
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
@XmlType(name = "syncFailureResult", propOrder = {"httpStatus", "hookupType", "payloadDetails", "createdOn", "message", "orgId"})
public class SyncFailureResult
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Adapter1 converts this value to and from dateTime text.
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name="dateTime")
  protected DateTime createdOn;
  protected String hookupType;
  // A boxed Integer that Adapter2 turns into text, so a status of 404 is written as the string
  // 404, and null leaves the element out.
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter2.class)
  @XmlSchemaType(name="integer")
  protected Integer httpStatus;
  protected String message;
  // A Long with no adapter, so JAXB writes it in its default number form.
  protected Long orgId;
  protected String payloadDetails;
  
  public DateTime getCreatedOn()
  {
    return this.createdOn;
  }
  
  public String getHookupType()
  {
    return this.hookupType;
  }
  
  public Integer getHttpStatus()
  {
    return this.httpStatus;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public Long getOrgId()
  {
    return this.orgId;
  }
  
  public String getPayloadDetails()
  {
    return this.payloadDetails;
  }
  
  public void setCreatedOn(DateTime createdOn)
  {
    this.createdOn = createdOn;
  }
  
  public void setHookupType(String hookupType)
  {
    this.hookupType = hookupType;
  }
  
  public void setHttpStatus(Integer httpStatus)
  {
    this.httpStatus = httpStatus;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void setOrgId(Long orgId)
  {
    this.orgId = orgId;
  }
  
  public void setPayloadDetails(String payloadDetails)
  {
    this.payloadDetails = payloadDetails;
  }
}
