/*
 * Operation subtype that declares no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class SeedingOperation extends Operation {

    private final static long serialVersionUID = 1L;

}
