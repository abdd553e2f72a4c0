/*
 * Plain holder that extends Resource with a layer string and a variableRepresentation string. Each
 * getter returns the value last set, or null until its setter runs.
 */
package com.wellatec.api.axiom.generated.v3;

public class FieldOperationLayer extends Resource {

    private final static long serialVersionUID = 1L;
    protected String layer;
    protected String variableRepresentation;

    public String getLayer() {
        return layer;
    }

    public void setLayer(String value) {
        this.layer = value;
    }

    public String getVariableRepresentation() {
        return variableRepresentation;
    }

    public void setVariableRepresentation(String value) {
        this.variableRepresentation = value;
    }

}
