/*
 * Resource holding a type string and an ordered list of Point values. The list is created empty on
 * first get and is filled in place because it has no setter.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Ring extends Resource {

    private final static long serialVersionUID = 1L;
    protected String type;
    protected List<Point> points;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public List<Point> getPoints() {
        if (points == null) {
            points = new ArrayList<Point>();
        }
        return this.points;
    }

}
