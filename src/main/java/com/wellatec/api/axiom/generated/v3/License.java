/*
 * Resource subclass that adds no fields or methods of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class License extends Resource {

    private final static long serialVersionUID = 1L;

}
