/*
 * Resource for one named notification preference: three boxed Boolean channel flags, email, sms
 * and push, plus a search criteria string.
 */
package com.wellatec.api.axiom.generated.v3;

public class UserNotificationPreferences extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Boolean email;
    protected Boolean sms;
    protected Boolean push;
    /**
     * Held as an uninterpreted string that nothing here parses.
     */
    protected String searchCriteria;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * The is-getters return boxed Booleans that stay null until they are set, so callers that
     * unbox them must check for null first.
     */
    public Boolean isEmail() {
        return email;
    }

    public void setEmail(Boolean value) {
        this.email = value;
    }

    public Boolean isSms() {
        return sms;
    }

    public void setSms(Boolean value) {
        this.sms = value;
    }

    public Boolean isPush() {
        return push;
    }

    public void setPush(Boolean value) {
        this.push = value;
    }

    public String getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(String value) {
        this.searchCriteria = value;
    }

}
