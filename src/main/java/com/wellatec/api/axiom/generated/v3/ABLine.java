/*
 * Guidance line defined by two points, A and B, which are read through getters that may return
 * null.
 */
package com.wellatec.api.axiom.generated.v3;

public class ABLine extends GuidanceLine {

    private final static long serialVersionUID = 1L;
    protected Point aPoint;
    protected Point bPoint;

    public Point getAPoint() {
        return aPoint;
    }

    public Point getBPoint() {
        return bPoint;
    }

}
