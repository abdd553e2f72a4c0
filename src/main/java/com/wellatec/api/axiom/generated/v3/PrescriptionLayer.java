package com.wellatec.api.axiom.generated.v3;


/**
 * Has no JAXB annotations, unlike its siblings. Plain accessors (no Lombok, which Kotlin callers
 * cannot see) serve valueRepresentation.
 */
public class PrescriptionLayer
    extends Resource
{


    private MeasurementAsDouble valueRepresentation;

    public MeasurementAsDouble getValueRepresentation() {
        return valueRepresentation;
    }

    public void setValueRepresentation(MeasurementAsDouble value) {
        this.valueRepresentation = value;
    }

}
