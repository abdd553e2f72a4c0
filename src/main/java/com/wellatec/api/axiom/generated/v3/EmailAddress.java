/*
 * Wraps a single email address string in a Serializable object. The value is stored as given, with
 * no format checks.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

public class EmailAddress implements Serializable {

    private final static long serialVersionUID = 1L;
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
