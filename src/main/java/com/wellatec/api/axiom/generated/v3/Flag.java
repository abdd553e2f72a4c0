/*
 * Holds notes text, joda-time created and last-modified DateTimes, a GeoJsonObject geometry, an
 * archived Boolean and a list of Metadata, each behind a get/set pair.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.geojson.GeoJsonObject;
import org.joda.time.DateTime;

public class Flag extends Resource {

    private final static long serialVersionUID = 1L;
    protected String notes;
    protected DateTime lastModifiedDate;
    protected DateTime createdDate;
    protected GeoJsonObject geometry;
    protected Boolean archived;
    protected List<Metadata> metadata;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public DateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(DateTime value) {
        this.lastModifiedDate = value;
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(DateTime value) {
        this.createdDate = value;
    }

    public GeoJsonObject getGeometry() {
        return geometry;
    }

    public void setGeometry(GeoJsonObject value) {
        this.geometry = value;
    }

    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    /**
     * Lazily creates an empty list when the field is null, so it never returns null, even right
     * after setMetadata(null). The returned list is the live field.
     */
    public List<Metadata> getMetadata() {
        if (metadata == null) {
            metadata = new ArrayList<Metadata>();
        }
        return this.metadata;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setMetadata(List<Metadata> value) {
        this.metadata = value;
    }

}
