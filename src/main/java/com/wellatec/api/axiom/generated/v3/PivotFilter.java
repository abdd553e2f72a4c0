/*
 * Describes one filter with a condition, a type, a list of ids and nested child filters,
 * serialized by Jackson and JAXB. Null fields are left out of JSON output, and unknown JSON
 * properties are ignored on input.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotFilter", propOrder = {
    "values",
    "condition",
    "filterType",
    "ids"
})
public class PivotFilter
    implements Serializable
{

    protected String condition;
    protected String filterType;
    protected List<String> ids;
    // Each child is itself a PivotFilter, so filters form a tree of any depth. The getters return
    // the stored list or null and never create one lazily.
    protected List<PivotFilter> values;

    public String getCondition() {
        return condition;
    }

    public String getFilterType() {
        return filterType;
    }

    public List<String> getIds() {
        return ids;
    }

    public List<PivotFilter> getValues() {
        return values;
    }

    public void setCondition(String value) {
        this.condition = value;
    }

    public void setFilterType(String value) {
        this.filterType = value;
    }

    public void setIds(List<String> value) {
        this.ids = value;
    }

    public void setValues(List<PivotFilter> value) {
        this.values = value;
    }

}
