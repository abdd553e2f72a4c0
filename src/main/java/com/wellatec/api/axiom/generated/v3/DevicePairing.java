/*
 * Subclass of Pairing that adds no fields or methods of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class DevicePairing extends Pairing {

    private final static long serialVersionUID = 1L;

}
