/*
 * Pairs a map of id values with a PivotTotal. Jackson reads it from JSON and JAXB binds it to XML,
 * and unknown JSON properties are skipped instead of failing the read.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotByGroup", propOrder = {
    "ids",
    "totals"
})
public class PivotByGroup
    implements Serializable
{

    // Field-level JsonInclude with its default setting writes ids to JSON even when the map is
    // null.
    @JsonInclude
    protected Map<String, String> ids;
    protected PivotTotal totals;

    public Map<String, String> getIds() {
        return ids;
    }

    public PivotTotal getTotals() {
        return totals;
    }

    public void setIds(Map<String, String> value) {
        this.ids = value;
    }

    public void setTotals(PivotTotal value) {
        this.totals = value;
    }

}
