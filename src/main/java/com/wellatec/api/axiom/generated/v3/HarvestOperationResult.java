/*
 * OperationResult subtype that adds nothing but its own serialVersionUID constant.
 */
package com.wellatec.api.axiom.generated.v3;

public class HarvestOperationResult extends OperationResult {

    private final static long serialVersionUID = 1L;

}
