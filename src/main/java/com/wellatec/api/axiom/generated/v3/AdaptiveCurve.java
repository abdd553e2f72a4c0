/*
 * Guidance line held as a list of multipoint shapes; getShapes returns the stored list, which may
 * be null.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.List;

public class AdaptiveCurve extends GuidanceLine {

    private final static long serialVersionUID = 1L;
    protected List<MultiPoint> shapes;

    public List<MultiPoint> getShapes() {
        return shapes;
    }

}
