/*
 * Extends FieldOperation with a list of EventMeasurement objects, stored by reference through its
 * setter.
 */
package com.wellatec.myoperations.apiservices.pojos;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.FieldOperation;

import java.util.List;

public class LDAFieldOperation extends FieldOperation {
    /**
     * Null until setEventMeasurements is called; no empty list is created.
     */
    private List<EventMeasurement> eventMeasurements;

    public List<EventMeasurement> getEventMeasurements() {
        return eventMeasurements;
    }

    public void setEventMeasurements(final List<EventMeasurement> eventMeasurements) {
        this.eventMeasurements = eventMeasurements;
    }
}
