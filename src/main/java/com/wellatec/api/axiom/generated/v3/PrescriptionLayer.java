package com.wellatec.api.axiom.generated.v3;

import lombok.Getter;
import lombok.Setter;

/**
 * Has no JAXB annotations, unlike its siblings. Lombok generates the getter and setter for
 * valueRepresentation.
 */
@Getter @Setter
public class PrescriptionLayer
    extends Resource
{


    private MeasurementAsDouble valueRepresentation;

}
