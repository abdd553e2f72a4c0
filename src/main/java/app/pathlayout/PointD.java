/*
 * Immutable x and y double pair used as one polygon vertex.
 */
package app.pathlayout;

public final class PointD {
    public final double x;
    public final double y;

    public PointD(double d, double d2) {
        this.x = d;
        this.y = d2;
    }
}
