package com.wellatec.api.axiom.generated.v3;

public class Event extends Alert {

    private final static long serialVersionUID = 1L;

}
