/*
 * Bounds a rectangle by two Point corners, top-left and bottom-right, stored by reference. The
 * class does not check that the corners are ordered or non-null.
 */
package com.wellatec.api.axiom.generated.v3;

public class Extent extends Resource {

    private final static long serialVersionUID = 1L;
    protected Point topLeft;
    protected Point bottomRight;

    public Point getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Point value) {
        this.topLeft = value;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Point value) {
        this.bottomRight = value;
    }

}
