/*
 * Holds one string, previousWorkPlanUri, with a plain getter and setter; null until set, and its
 * form is never checked.
 */
package com.wellatec.api.axiom.generated.v3;

public class WorkPlanSequence extends Resource {

    private final static long serialVersionUID = 1L;
    protected String previousWorkPlanUri;

    public String getPreviousWorkPlanUri() {
        return previousWorkPlanUri;
    }

    public void setPreviousWorkPlanUri(String value) {
        this.previousWorkPlanUri = value;
    }

}
