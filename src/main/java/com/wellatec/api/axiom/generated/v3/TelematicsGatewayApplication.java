/*
 * Names an application and holds its parameters object, written as the name and then the
 * parameters through JAXB field binding.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGatewayApplication", propOrder = {"name", "telematicsGatewayApplicationParameters"})
public class TelematicsGatewayApplication
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Nothing in this class checks for empty or duplicate names.
  protected String name;
  // Held as one object rather than a list. It stays null until set or unmarshalled, and the getter
  // does not create a default.
  protected TelematicsGatewayApplicationParameters telematicsGatewayApplicationParameters;
  
  public String getName()
  {
    return this.name;
  }
  
  public TelematicsGatewayApplicationParameters getTelematicsGatewayApplicationParameters()
  {
    return this.telematicsGatewayApplicationParameters;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setTelematicsGatewayApplicationParameters(TelematicsGatewayApplicationParameters telematicsGatewayApplicationParameters)
  {
    this.telematicsGatewayApplicationParameters = telematicsGatewayApplicationParameters;
  }
}
