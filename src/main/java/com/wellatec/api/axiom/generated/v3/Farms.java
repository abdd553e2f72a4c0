/*
 * Collection wrapper for Farm entries, whose list is created on first access.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Farms extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<Farm> farms;

    /**
     * Never returns null. Callers add farms to the returned list.
     */
    public List<Farm> getFarms() {
        if (farms == null) {
            farms = new ArrayList<Farm>();
        }
        return this.farms;
    }

}
