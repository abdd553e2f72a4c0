/*
 * Resource linking a name string to a User and an editable flag.
 */
package com.wellatec.api.axiom.generated.v3;

public class Staff extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected User user;
    protected Boolean editable;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User value) {
        this.user = value;
    }

    /**
     * Returns the boxed Boolean, which stays null until it is set, so callers that unbox it must
     * check for null first.
     */
    public Boolean isEditable() {
        return editable;
    }

    public void setEditable(Boolean value) {
        this.editable = value;
    }

}
