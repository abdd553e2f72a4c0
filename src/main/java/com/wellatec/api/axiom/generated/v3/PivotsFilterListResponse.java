/*
 * Returns filter values as a list of string maps plus a next-page token. Only Jackson reads and
 * writes it, and unknown properties are ignored on input.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PivotsFilterListResponse
    implements Serializable
{

    protected List<Map<String, String>> filterList;
    /**
     * Written to JSON even when null, whatever the mapper's inclusion default is.
     */
    @JsonInclude
    protected String nextPage;

    public List<Map<String, String>> getFilterList() {
        return filterList;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setFilterList(List<Map<String, String>> value) {
        this.filterList = value;
    }

    public void setNextPage(String value) {
        this.nextPage = value;
    }

}
