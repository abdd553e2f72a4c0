/*
 * Auditable subtype that declares no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class OperationPlan extends Auditable {

    private final static long serialVersionUID = 1L;

}
