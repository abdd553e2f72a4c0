/*
 * Abstract Alert subtype with no members, so only concrete subclasses can be instantiated.
 */
package com.wellatec.api.axiom.generated.v3;

public abstract class Event extends Alert {

    private final static long serialVersionUID = 1L;

}
