/*
 * Names an Operation subtype with no fields; its schema type name is capitalized as
 * MowingOperation, so XML that refers to the type must match that case.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MowingOperation")
public class MowingOperation
    extends Operation
{

    private final static long serialVersionUID = 1L;

}
