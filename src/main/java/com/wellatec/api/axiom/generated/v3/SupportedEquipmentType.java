/*
 * Pairs an erid value with an equipmentTypeProtoEnum value, both strings, written in that order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "supportedEquipmentType", propOrder = {"erid", "equipmentTypeProtoEnum"})
public class SupportedEquipmentType
  extends Resource
{
  // Private rather than protected, so subclasses must go through the accessors, while JAXB's field
  // access still binds it.
  private String equipmentTypeProtoEnum;
  private String erid;
  
  public String getEquipmentTypeProtoEnum()
  {
    return this.equipmentTypeProtoEnum;
  }
  
  public String getErid()
  {
    return this.erid;
  }
  
  public void setEquipmentTypeProtoEnum(String equipmentTypeProtoEnum)
  {
    this.equipmentTypeProtoEnum = equipmentTypeProtoEnum;
  }
  
  public void setErid(String erid)
  {
    this.erid = erid;
  }
}
