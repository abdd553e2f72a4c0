/*
 * Carries one consent record that ties a machine PIN and an organization id to a data collection
 * reason code. All three are plain nullable fields with getters and setters.
 */
package com.wellatec.api.axiom.generated.v3;

/**
 * DataCollectionConsent
 */
public class DataCollectionConsent extends Resource {
    private static final long serialVersionUID = 1L;
    private String machinePin;
    private Long orgId;
    private String dataCollectionReasonCode;
    /**
     * Leaves every field null; it is needed because declaring the three-argument constructor
     * removes Java's implicit default one.
     */
    public DataCollectionConsent(){}

    public String getDataCollectionReasonCode() {
        return this.dataCollectionReasonCode;
    }

    public String getMachinePin() {
        return this.machinePin;
    }

    public Long getOrgId() {
        return this.orgId;
    }

    public void setDataCollectionReasonCode(String dataCollectionReasonCode) {
        this.dataCollectionReasonCode = dataCollectionReasonCode;
    }

    public void setMachinePin(String machinePin) {
        this.machinePin = machinePin;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
    /**
     * Assigns the three values as given, with no checks, so null is accepted for each.
     */
    public DataCollectionConsent(
        String machinePin,
        Long orgId,
        String dataCollectionReasonCode
    ) {
        this.machinePin = machinePin;
        this.orgId = orgId;
        this.dataCollectionReasonCode = dataCollectionReasonCode;
    }
}
