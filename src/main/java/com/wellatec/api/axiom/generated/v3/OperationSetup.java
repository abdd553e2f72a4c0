/*
 * Pairs an operation type with its list of operation inputs, using plain accessors.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class OperationSetup
    extends Resource
{

    private List<OperationInput> operationInputs;
    private DefinedType operationType;
    private final static long serialVersionUID = 1L;

    /**
     * Returns the stored list and creates an empty one first if none is set. After
     * setOperationInputs(null), the next call creates a fresh list again.
     */
    public List<OperationInput> getOperationInputs() {
        if (operationInputs == null) {
            operationInputs = new ArrayList<OperationInput>();
        }
        return this.operationInputs;
    }

    public DefinedType getOperationType() {
        return operationType;
    }

    public void setOperationInputs(List<OperationInput> operationInputs) {
        this.operationInputs = operationInputs;
    }

    public void setOperationType(DefinedType operationType) {
        this.operationType = operationType;
    }

}
