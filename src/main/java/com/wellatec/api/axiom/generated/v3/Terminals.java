/*
 * TypedCollection of Terminal entries. The list is created empty on first get and, having no
 * setter, is filled in place.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Terminals extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<Terminal> terminals;

    public List<Terminal> getTerminals() {
        if (terminals == null) {
            terminals = new ArrayList<Terminal>();
        }
        return this.terminals;
    }

}
