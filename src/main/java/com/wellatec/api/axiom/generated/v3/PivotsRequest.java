/*
 * Carries a pivot query: organization ids, operation types, a time window, a pivotBy list of
 * strings, filters and paging fields. It has the same fields as PivotsFilterListRequest, except
 * that pivotBy and a single filter take the place of attributes. Every accessor only stores or
 * returns its field, with no checks or defaults, and unknown JSON properties are ignored on input.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotsRequest", propOrder = {
    "requestedOrgs",
    "operationTypes",
    "startTimestamp",
    "endTimestamp",
    "pivotBy",
    "filters",
    "filter",
    "pageSize",
    "nextPage"
})
public class PivotsRequest
    implements Serializable
{

    // End of the time window, bound as a dateTime string through Adapter1 just like
    // startTimestamp.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime endTimestamp;
    // A single PivotFilter kept separate from the filters list; setting one leaves the other
    // unchanged.
    protected PivotFilter filter;
    protected List<PivotFilter> filters;
    protected String nextPage;
    protected List<String> operationTypes;
    // Boxed, so it is null when unset, and no range is checked.
    protected Integer pageSize;
    // Stored and returned as given, so the getter returns null when unset rather than an empty
    // list.
    protected List<String> pivotBy;
    protected List<Long> requestedOrgs;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime startTimestamp;

    public DateTime getEndTimestamp() {
        return endTimestamp;
    }

    public PivotFilter getFilter() {
        return filter;
    }

    public List<PivotFilter> getFilters() {
        return filters;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<String> getOperationTypes() {
        return operationTypes;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<String> getPivotBy() {
        return pivotBy;
    }

    public List<Long> getRequestedOrgs() {
        return requestedOrgs;
    }

    public DateTime getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimestamp(DateTime value) {
        this.endTimestamp = value;
    }

    public void setFilter(PivotFilter value) {
        this.filter = value;
    }

    public void setFilters(List<PivotFilter> value) {
        this.filters = value;
    }

    public void setNextPage(String value) {
        this.nextPage = value;
    }

    public void setOperationTypes(List<String> value) {
        this.operationTypes = value;
    }

    public void setPageSize(Integer value) {
        this.pageSize = value;
    }

    public void setPivotBy(List<String> value) {
        this.pivotBy = value;
    }

    public void setRequestedOrgs(List<Long> value) {
        this.requestedOrgs = value;
    }

    public void setStartTimestamp(DateTime value) {
        this.startTimestamp = value;
    }

}
