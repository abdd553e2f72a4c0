/*
 * Holds one row map search result: a total count and the matching items.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class RowMapsSearchResponse extends Resource {

    private Integer total;
    private List<RowMapsSearchResponseItem> values;

    public Integer getTotal() {
        return total;
    }

    public List<RowMapsSearchResponseItem> getValues() {
        // Creates the list on first access and stores it, so callers can add items without null
        // checks and later calls return the same list.
        if (values == null) {
            values = new ArrayList<>();
        }

        return values;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Stores null as given; the next getValues call then builds a fresh empty list.
     */
    public void setValues(List<RowMapsSearchResponseItem> values) {
        this.values = values;
    }
}
