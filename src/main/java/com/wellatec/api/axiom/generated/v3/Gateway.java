/*
 * Extends Terminal without adding any fields or methods of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class Gateway extends Terminal {

    private final static long serialVersionUID = 1L;

}
