package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.wellatec.axiom.databind.jackson.V3TypeResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the v3 resources: an id and the links to related resources. The JSON form names its
 * class in "@type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonTypeIdResolver(V3TypeResolver.class)
public class Resource implements Serializable {

    private final static long serialVersionUID = 1L;
    protected String id;
    protected List<Link> links;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return this.links;
    }

    public void setLinks(List<Link> value) {
        this.links = value;
    }

}
