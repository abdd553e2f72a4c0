/*
 * Names a farm, marks it archived or not, and refers to its client by a URI string. Archived is a
 * boxed Boolean, so an unset flag reads as null.
 */
package com.wellatec.api.axiom.generated.v3;

public class Farm extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Boolean archived;
    protected String clientUri;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public String getClientUri() {
        return clientUri;
    }

    public void setClientUri(String value) {
        this.clientUri = value;
    }

}
