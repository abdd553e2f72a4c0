/*
 * Identifies one operation for a report request by its operationId, orgId and sequenceNumber,
 * through plain getters and setters.
 */
package com.wellatec.api.axiom.generated.v3;

public class FieldOperationsReport
    extends Resource
{

    private String operationId;
    private Long orgId;
    /**
     * Declared as a primitive int, so an unset sequence number reads as 0, while an unset orgId
     * reads as null.
     */
    private int sequenceNumber;

    public String getOperationId() {
        return operationId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

}
