/*
 * Marks an Issue as a warning: it adds no fields and only sets its own XML type name.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Warning")
public class Warning
    extends Issue
{


}
