/*
 * Resource tying together the parts of one operation input: an OperationPrescription, an
 * OperationProduct, a PrescriptionLayer and a target value. Each part is a separate nullable
 * reference with its own accessor pair, so any subset of them may be present.
 */
package com.wellatec.api.axiom.generated.v3;

public class OperationInput extends Resource {

    private final static long serialVersionUID = 1L;
    protected OperationPrescription operationPrescription;
    protected OperationProduct operationProduct;
    protected PrescriptionLayer prescriptionLayer;
    /**
     * Held as a MeasurementAsDouble, so the target number is read through getValueAsDouble on the
     * returned object, which may itself be null.
     */
    protected MeasurementAsDouble targetValue;

    public OperationPrescription getOperationPrescription() {
        return operationPrescription;
    }

    public void setOperationPrescription(OperationPrescription value) {
        this.operationPrescription = value;
    }

    public OperationProduct getOperationProduct() {
        return operationProduct;
    }

    public void setOperationProduct(OperationProduct value) {
        this.operationProduct = value;
    }

    public PrescriptionLayer getPrescriptionLayer() {
        return prescriptionLayer;
    }

    public void setPrescriptionLayer(PrescriptionLayer value) {
        this.prescriptionLayer = value;
    }

    public MeasurementAsDouble getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(MeasurementAsDouble value) {
        this.targetValue = value;
    }

}
