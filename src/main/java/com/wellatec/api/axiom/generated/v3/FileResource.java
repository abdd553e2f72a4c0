/*
 * Describes a file resource by a MIME type string, a joda-time DateTime timestamp and a list of
 * Metadata entries.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FileResource extends Resource {

    private final static long serialVersionUID = 1L;
    protected String mimeType;
    protected DateTime timestamp;
    protected List<Metadata> metadata;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime value) {
        this.timestamp = value;
    }

    /**
     * Builds an empty list on the first call if none is set and returns the live list. There is no
     * setter, so entries are added through it.
     */
    public List<Metadata> getMetadata() {
        if (metadata == null) {
            metadata = new ArrayList<Metadata>();
        }
        return this.metadata;
    }

}
