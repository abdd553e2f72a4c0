package com.wellatec.api.axiom.generated.v3;

/** The dateTime adapter under the name WorkAssignment and WorkRecord give it: Adapter1. */
public class DateTimeAdapter extends Adapter1 {
}
