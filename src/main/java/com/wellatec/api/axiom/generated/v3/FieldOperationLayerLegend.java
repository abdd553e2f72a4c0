/*
 * Holds legend data: a unit id, two lists of MapLegendItem, and an optional nested Image that
 * carries a data string and a MapExtent. The two lists are created lazily by their getters and
 * have no setters, so callers fill them through the returned list. unitId and image use plain
 * get/set pairs.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldOperationLayerLegend extends Resource {

    private final static long serialVersionUID = 1L;
    protected String unitId;
    protected List<MapLegendItem> ranges;
    protected List<MapLegendItem> legends;
    protected FieldOperationLayerLegend.Image image;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String value) {
        this.unitId = value;
    }

    /**
     * On the first call, while the field is null, this creates an empty ArrayList. It then returns
     * that same live list on every call, so adding to it changes this object.
     */
    public List<MapLegendItem> getRanges() {
        if (ranges == null) {
            ranges = new ArrayList<MapLegendItem>();
        }
        return this.ranges;
    }

    public List<MapLegendItem> getLegends() {
        if (legends == null) {
            legends = new ArrayList<MapLegendItem>();
        }
        return this.legends;
    }

    public FieldOperationLayerLegend.Image getImage() {
        return image;
    }

    public void setImage(FieldOperationLayerLegend.Image value) {
        this.image = value;
    }

    public static class Image implements Serializable {

        private final static long serialVersionUID = 1L;
        protected String data;
        protected MapExtent extent;

        public String getData() {
            return data;
        }

        public void setData(String value) {
            this.data = value;
        }

        public MapExtent getExtent() {
            return extent;
        }

        public void setExtent(MapExtent value) {
            this.extent = value;
        }

    }

}
