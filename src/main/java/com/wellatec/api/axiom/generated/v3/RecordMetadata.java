/*
 * Serializable holder of two Joda-Time DateTime values, a user creation time and a user
 * last-modified time. WorkPlan stores one of these, and Traceable declares accessors for it.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import org.joda.time.DateTime;

public class RecordMetadata implements Serializable {

    private final static long serialVersionUID = 1L;
    protected DateTime userCreationTimestamp;
    /**
     * Nothing here keeps this time at or after the creation time.
     */
    protected DateTime userLastModifiedTimestamp;

    public DateTime getUserCreationTimestamp() {
        return userCreationTimestamp;
    }

    public void setUserCreationTimestamp(DateTime value) {
        this.userCreationTimestamp = value;
    }

    public DateTime getUserLastModifiedTimestamp() {
        return userLastModifiedTimestamp;
    }

    public void setUserLastModifiedTimestamp(DateTime value) {
        this.userLastModifiedTimestamp = value;
    }

}
