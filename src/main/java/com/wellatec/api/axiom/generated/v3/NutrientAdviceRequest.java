/*
 * AdviceRequest subtype that declares no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class NutrientAdviceRequest extends AdviceRequest {

    private final static long serialVersionUID = 1L;

}
