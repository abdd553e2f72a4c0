/*
 * Alert subtype that keeps its own AlertDefinition and returns it through the overridden
 * getDefinition accessor.
 */
package com.wellatec.api.axiom.generated.v3;

public class MaintenanceAlert extends Alert {

    private final static long serialVersionUID = 1L;
    protected AlertDefinition definition;

    @Override
    public AlertDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(AlertDefinition value) {
        this.definition = value;
    }

}
