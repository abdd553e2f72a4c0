/*
 * Resource combining a PrescriptionUse, which carries a file URI, a unit and a domain id, with an
 * optional fixed rate held as a MeasurementAsDouble. Both references are nullable and are set
 * independently.
 */
package com.wellatec.api.axiom.generated.v3;

public class OperationPrescription extends Resource {

    private final static long serialVersionUID = 1L;
    protected PrescriptionUse prescriptionUse;
    protected MeasurementAsDouble fixedRate;

    public PrescriptionUse getPrescriptionUse() {
        return prescriptionUse;
    }

    public void setPrescriptionUse(PrescriptionUse value) {
        this.prescriptionUse = value;
    }

    public MeasurementAsDouble getFixedRate() {
        return fixedRate;
    }

    public void setFixedRate(MeasurementAsDouble value) {
        this.fixedRate = value;
    }

}
