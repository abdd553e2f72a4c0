/*
 * A Terminal subtype that adds a communications device id, a flag for restricted telematics
 * messages and a holder of application parameter values. Under JAXB, the elements inherited from
 * Terminal are written first, followed by these three in propOrder.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGateway", propOrder = {"restrictedTelematicsMessages", "communicationsDeviceId", "telematicsGatewayApplicationParameterValues"})
public class TelematicsGateway
  extends Terminal
{
  private static final long serialVersionUID = 1L;
  protected String communicationsDeviceId;
  // Boxed, so isRestrictedTelematicsMessages can return null, and unboxing that result in a
  // condition throws NullPointerException.
  protected Boolean restrictedTelematicsMessages;
  // A single holder object that stays null until set, and the getter does not create it.
  protected TelematicsGatewayApplicationParameterValues telematicsGatewayApplicationParameterValues;
  
  public String getCommunicationsDeviceId()
  {
    return this.communicationsDeviceId;
  }
  
  public TelematicsGatewayApplicationParameterValues getTelematicsGatewayApplicationParameterValues()
  {
    return this.telematicsGatewayApplicationParameterValues;
  }
  
  public Boolean isRestrictedTelematicsMessages()
  {
    return this.restrictedTelematicsMessages;
  }
  
  public void setCommunicationsDeviceId(String communicationsDeviceId)
  {
    this.communicationsDeviceId = communicationsDeviceId;
  }
  
  public void setRestrictedTelematicsMessages(Boolean restrictedTelematicsMessages)
  {
    this.restrictedTelematicsMessages = restrictedTelematicsMessages;
  }
  
  public void setTelematicsGatewayApplicationParameterValues(TelematicsGatewayApplicationParameterValues telematicsGatewayApplicationParameterValues)
  {
    this.telematicsGatewayApplicationParameterValues = telematicsGatewayApplicationParameterValues;
  }
}
