/*
 * Carries a boundary URI and a field URI as plain get and set properties on top of Resource; the
 * setters store each value as given, unchecked.
 */
package com.wellatec.api.axiom.generated.v3;

public class WorkLocation
        extends Resource
{

    private static final long serialVersionUID = 1L;
    private String boundaryUri;
    private String fieldUri;

    public String getBoundaryUri() {
        return boundaryUri;
    }

    public String getFieldUri() {
        return fieldUri;
    }

    public void setBoundaryUri(String value) {
        this.boundaryUri = value;
    }

    public void setFieldUri(String value) {
        this.fieldUri = value;
    }

}
