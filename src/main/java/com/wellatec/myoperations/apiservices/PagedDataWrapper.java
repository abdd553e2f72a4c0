/*
 * Holds one page of results of element type T: its values, a total count and a list of Link
 * objects, read and written only through plain accessors with no checks.
 */
package com.wellatec.myoperations.apiservices;

import com.wellatec.api.axiom.generated.v3.Link;

import java.util.List;

public class PagedDataWrapper<T> {
    private List<Link> links;
    private int total;
    private List<T> values;

    public List<Link> getLinks() {
        return links;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getValues() {
        return values;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }
}
