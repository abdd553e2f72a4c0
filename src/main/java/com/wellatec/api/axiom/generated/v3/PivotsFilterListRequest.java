/*
 * Carries a request for a list of filter values: organization ids, operation types, a time window,
 * attribute names, filters, and paging by page size and a next-page token. All fields are plain
 * holders with no checks, so any list or value left unset stays null. Jackson ignores unknown JSON
 * properties on input, and JAXB writes the elements in propOrder.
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
@XmlType(name = "pivotsFilterListRequest", propOrder = {
    "requestedOrgs",
    "operationTypes",
    "startTimestamp",
    "endTimestamp",
    "attributes",
    "filters",
    "pageSize",
    "nextPage"
})
public class PivotsFilterListRequest
    implements Serializable
{

    protected List<String> attributes;
    // End of the time window, bound as a dateTime string through Adapter1 just like
    // startTimestamp. The class never compares the two values.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime endTimestamp;
    protected List<PivotFilter> filters;
    // Stored and returned as given, since nothing in this class parses it.
    // PivotsFilterListResponse has a string field with the same name.
    protected String nextPage;
    protected List<String> operationTypes;
    // Boxed Integer, so it stays null when unset rather than becoming 0; no range is enforced
    // here.
    protected Integer pageSize;
    // Organization ids are held as Long values, unlike the String lists beside them.
    protected List<Long> requestedOrgs;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime startTimestamp;

    public List<String> getAttributes() {
        return attributes;
    }

    public DateTime getEndTimestamp() {
        return endTimestamp;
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

    public List<Long> getRequestedOrgs() {
        return requestedOrgs;
    }

    public DateTime getStartTimestamp() {
        return startTimestamp;
    }

    public void setAttributes(List<String> value) {
        this.attributes = value;
    }

    public void setEndTimestamp(DateTime value) {
        this.endTimestamp = value;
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

    public void setRequestedOrgs(List<Long> value) {
        this.requestedOrgs = value;
    }

    public void setStartTimestamp(DateTime value) {
        this.startTimestamp = value;
    }

}
