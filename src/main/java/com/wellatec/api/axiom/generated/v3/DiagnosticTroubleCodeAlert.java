package com.wellatec.api.axiom.generated.v3;

public class DiagnosticTroubleCodeAlert extends Alert {

    private final static long serialVersionUID = 1L;

}
