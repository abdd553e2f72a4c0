/*
 * Carries a rel string and a uri string. getRel and getUri implement RelLink, so a Link can be
 * passed wherever a RelLink is expected; the setters are extra.
 */
package com.wellatec.api.axiom.generated.v3;

import com.wellatec.axiom.core.schema.RelLink;

import java.io.Serializable;

public class Link implements Serializable, RelLink {

    private final static long serialVersionUID = 1L;
    protected String rel;
    protected String uri;

    @Override
    public String getRel() {
        return rel;
    }

    public void setRel(String value) {
        this.rel = value;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

}
