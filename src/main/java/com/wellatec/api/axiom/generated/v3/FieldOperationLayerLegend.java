package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class FieldOperationLayerLegend extends Resource {

    private final static long serialVersionUID = 1L;
    protected String unitId;
    protected List<MapLegendItem> ranges;
    protected List<MapLegendItem> legends;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String value) {
        this.unitId = value;
    }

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

}
