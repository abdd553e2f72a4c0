/*
 * Inherits everything from Resource and declares only its serialVersionUID.
 */
package com.wellatec.api.axiom.generated.v3;

public class Issue extends Resource {

    private final static long serialVersionUID = 1L;

}
