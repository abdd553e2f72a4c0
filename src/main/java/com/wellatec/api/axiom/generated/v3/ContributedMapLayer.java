/*
 * Mutable holder for a map layer's title, legends, extent and metadata list, each read and written
 * directly by reference.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.List;

public class ContributedMapLayer extends Resource {

    private final static long serialVersionUID = 1L;
    protected String title;
    protected MapLegend legends;
    protected MapExtent extent;
    protected List<Metadata> metadata;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public MapLegend getLegends() {
        return legends;
    }

    public void setLegends(MapLegend value) {
        this.legends = value;
    }

    public MapExtent getExtent() {
        return extent;
    }

    public void setExtent(MapExtent value) {
        this.extent = value;
    }

    /**
     * Returns null until setMetadata is called, because this class creates no list on demand. The
     * list returned is the caller's own object, not a copy.
     */
    public List<Metadata> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<Metadata> value) {
        this.metadata = value;
    }

}
