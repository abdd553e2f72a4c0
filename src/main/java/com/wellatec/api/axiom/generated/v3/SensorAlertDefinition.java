/*
 * Named JAXB type that subclasses AlertDefinition without adding fields, giving SensorAlert a
 * definition type of its own.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sensorAlertDefinition")
public class SensorAlertDefinition extends AlertDefinition {

    private static final long serialVersionUID = 1L;

}
