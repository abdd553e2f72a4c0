/*
 * Names the measurementState schema type as a Resource subtype that adds no fields, so it marshals
 * only what Resource declares.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementState")
public class MeasurementState
    extends Resource
{

    private final static long serialVersionUID = 1L;

}
