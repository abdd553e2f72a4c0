package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Simple model representing a point as latitude and longitude pairs.
 * 
 *
 */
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
    // apart from zero. Slope is nullable. The accessors below are plain Java so Kotlin sees them.
    protected double lat;
    protected double lon;
    protected Double slope;
    protected AbstractMeasurement altitude;

    public double getLat() {
        return lat;
    }

    public void setLat(double value) {
        this.lat = value;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double value) {
        this.lon = value;
    }

    public Double getSlope() {
        return slope;
    }

    public void setSlope(Double value) {
        this.slope = value;
    }

    public AbstractMeasurement getAltitude() {
        return altitude;
    }

    public void setAltitude(AbstractMeasurement value) {
        this.altitude = value;
    }

}
