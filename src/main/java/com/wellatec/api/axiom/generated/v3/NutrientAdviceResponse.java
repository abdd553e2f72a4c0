/*
 * AdviceResponse subtype that declares no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class NutrientAdviceResponse extends AdviceResponse {

    private final static long serialVersionUID = 1L;

}
