/*
 * Gives custom alert definitions their own JAXB type name and adds no fields beyond
 * AlertDefinition.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customAlertDefinition")
public class CustomAlertDefinition extends AlertDefinition {
    private static final long serialVersionUID = 1L;
}
