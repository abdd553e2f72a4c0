package com.wellatec.api.axiom.generated.v3;

public class PrescriptionUse extends Resource {

    private final static long serialVersionUID = 1L;
    protected String fileUri;

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String value) {
        this.fileUri = value;
    }

}
