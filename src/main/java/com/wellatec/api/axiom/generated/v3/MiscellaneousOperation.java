/*
 * Names the miscellaneousOperation schema type as an Operation subtype with no fields of its own,
 * so only inherited fields are marshalled.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "miscellaneousOperation")
public class MiscellaneousOperation
    extends Operation
{

    private final static long serialVersionUID = 1L;

}
