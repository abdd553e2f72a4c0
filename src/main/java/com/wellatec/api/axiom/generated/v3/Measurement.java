/*
 * Resource subtype that adds no fields beyond the inherited id and links.
 */
package com.wellatec.api.axiom.generated.v3;

public class Measurement extends Resource {

    private final static long serialVersionUID = 1L;

}
