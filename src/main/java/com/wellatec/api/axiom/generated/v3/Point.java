package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * 
 * Simple model representing a point as latitude and longitude pairs.
 * 
 *
 */
@Getter @Setter
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "point", propOrder = {
    "lat",
    "lon",
    "slope",
    "altitude"
})
public class Point
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // Primitive coordinates default to 0.0 when absent, so a missing lat or lon cannot be told
    // apart from zero. Slope is nullable. Lombok generates the accessors.
    protected double lat;
    protected double lon;
    protected Double slope;
    protected AbstractMeasurement altitude;

}
