/*
 * TypedCollection of Monitor entries. The list is created empty on first get and has no setter, so
 * callers add entries in place.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Monitors extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<Monitor> monitors;

    public List<Monitor> getMonitors() {
        if (monitors == null) {
            monitors = new ArrayList<Monitor>();
        }
        return this.monitors;
    }

}
