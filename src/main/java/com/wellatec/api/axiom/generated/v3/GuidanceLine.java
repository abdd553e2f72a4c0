/*
 * Read-only view of a name, a joda-time lastModifiedTime, a fieldUri string, an archived Boolean
 * and a sourceNode string. There are no setters, so the protected fields are filled outside these
 * getters, and each getter returns null if its field was never filled.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class GuidanceLine extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected DateTime lastModifiedTime;
    protected String fieldUri;
    protected Boolean archived;
    protected String sourceNode;

    public String getName() {
        return name;
    }

    public DateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getFieldUri() {
        return fieldUri;
    }

    public Boolean isArchived() {
        return archived;
    }

    public String getSourceNode() {
        return sourceNode;
    }

}
