/*
 * Resource that points at a prescription file by URI, together with a unit and a domain id. All
 * three are plain strings, and OperationPrescription holds one of these.
 */
package com.wellatec.api.axiom.generated.v3;

public class PrescriptionUse extends Resource {

    private final static long serialVersionUID = 1L;
    protected String fileUri;
    protected String unit;
    /**
     * Kept as the raw id string; this class does not resolve it.
     */
    protected String vrDomainId;

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String value) {
        this.fileUri = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public String getVrDomainId() {
        return vrDomainId;
    }

    public void setVrDomainId(String value) {
        this.vrDomainId = value;
    }

}
