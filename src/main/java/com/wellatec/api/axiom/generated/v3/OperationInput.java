package com.wellatec.api.axiom.generated.v3;

public class OperationInput extends Resource {

    private final static long serialVersionUID = 1L;
    protected OperationPrescription operationPrescription;
    protected OperationProduct operationProduct;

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

}
