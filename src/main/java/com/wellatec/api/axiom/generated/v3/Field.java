package com.wellatec.api.axiom.generated.v3;

public class Field extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Boolean archived;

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

}
