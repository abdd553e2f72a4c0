/*
 * Holds one ZalleVio resource: created and last-modified times, a category title, a source node, a
 * preferred flag and a list of ZalleVioPreference entries. Each field is set independently, and
 * the timestamps are never updated by the other setters.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ZalleVio extends Resource {

    private final static long serialVersionUID = 1L;
    protected DateTime lastModifiedDate;
    protected DateTime createdDate;
    protected List<ZalleVioPreference> preferences;
    protected String categoryTitle;
    protected String sourceNode;
    protected Boolean preferred;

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

    /**
     * Creates an empty list on the first call while the field is null and returns that live list;
     * there is no setter, so entries are added through it.
     */
    public List<ZalleVioPreference> getPreferences() {
        if (preferences == null) {
            preferences = new ArrayList<ZalleVioPreference>();
        }
        return this.preferences;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String value) {
        this.categoryTitle = value;
    }

    public String getSourceNode() {
        return sourceNode;
    }

    public void setSourceNode(String value) {
        this.sourceNode = value;
    }

    /**
     * Boxed Boolean, so unboxing it before setPreferred is called throws NullPointerException.
     */
    public Boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(Boolean value) {
        this.preferred = value;
    }

}
