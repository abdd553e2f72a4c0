/*
 * Guidance line shaped as a circle: a center point and an edge radius held as a double
 * measurement, both read-only and possibly null.
 */
package com.wellatec.api.axiom.generated.v3;

public class CircleTrack extends GuidanceLine {

    private final static long serialVersionUID = 1L;
    protected Point centerPoint;
    protected MeasurementAsDouble circleEdgeRadius;

    public Point getCenterPoint() {
        return centerPoint;
    }

    public MeasurementAsDouble getCircleEdgeRadius() {
        return circleEdgeRadius;
    }

}
