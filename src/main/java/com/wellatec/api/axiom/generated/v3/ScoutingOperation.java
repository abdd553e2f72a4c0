/*
 * Adds no fields to Operation; it only gives scouting operations their own Java type and the XML
 * type name ScoutingOperation.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScoutingOperation")
public class ScoutingOperation extends Operation{
    private static final long serialVersionUID = 1L;
}
