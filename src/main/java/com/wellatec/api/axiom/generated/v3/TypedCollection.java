package com.wellatec.api.axiom.generated.v3;

/**
 * Base of the typed lists of resources (Boundaries, Displays, Terminals, ...).
 */
public class TypedCollection extends Resource {

    private final static long serialVersionUID = 1L;
    protected Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer value) {
        this.total = value;
    }

}
