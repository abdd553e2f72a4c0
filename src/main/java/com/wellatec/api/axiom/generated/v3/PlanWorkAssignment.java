/*
 * Declares a Resource subtype that adds no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class PlanWorkAssignment
    extends Resource
{

    private static final long serialVersionUID = 1L;

}
