/*
 * Resource naming a product input by two strings, an input type and an input URI. Neither string
 * is parsed or checked when it is set.
 */
package com.wellatec.api.axiom.generated.v3;

public class OperationProduct extends Resource {

    private final static long serialVersionUID = 1L;
    protected String inputType;
    protected String inputUri;

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String value) {
        this.inputType = value;
    }

    public String getInputUri() {
        return inputUri;
    }

    public void setInputUri(String value) {
        this.inputUri = value;
    }

}
