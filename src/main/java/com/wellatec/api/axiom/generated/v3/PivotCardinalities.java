/*
 * Holds a pivot name, an id and a count for one pivot, read and written by Jackson and JAXB.
 * Unknown JSON properties are ignored.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotCardinalities", propOrder = {
    "pivot",
    "count",
    "id"
})
public class PivotCardinalities
    implements Serializable
{

    // Primitive int, so an absent count reads as 0 and can never be null; to callers, a zero count
    // and a missing one look the same.
    protected int count;
    protected String id;
    protected String pivot;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getPivot() {
        return pivot;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setPivot(String value) {
        this.pivot = value;
    }

}
