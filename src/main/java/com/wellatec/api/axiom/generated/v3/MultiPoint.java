/*
 * Resource holding an ordered list of Point values. The list is created empty on first access and,
 * having no setter, is filled in place.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class MultiPoint extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<Point> points;

    public List<Point> getPoints() {
        if (points == null) {
            points = new ArrayList<Point>();
        }
        return this.points;
    }

}
