/*
 * Describes one row map search hit: a field URI, a work plan URI and the row map strings returned
 * for that pair.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class RowMapsSearchResponseItem extends Resource {

    private String fieldUri;
    private List<String> rowMaps;
    private String workPlanUri;

    public String getFieldUri() {
        return fieldUri;
    }

    public List<String> getRowMaps() {
        // Builds and stores an empty list when none is set, so the result is never null and
        // repeated calls share one list.
        if (rowMaps == null) {
            rowMaps = new ArrayList<>();
        }
        return rowMaps;
    }

    public String getWorkPlanUri() {
        return workPlanUri;
    }

    public void setFieldUri(String fieldUri) {
        this.fieldUri = fieldUri;
    }

    /**
     * A null argument is stored as is and later replaced with an empty list by getRowMaps.
     */
    public void setRowMaps(List<String> rowMaps) {
        this.rowMaps = rowMaps;
    }

    public void setWorkPlanUri(String workPlanUri) {
        this.workPlanUri = workPlanUri;
    }
}
