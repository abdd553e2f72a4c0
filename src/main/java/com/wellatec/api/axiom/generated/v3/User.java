/*
 * Resource describing a user account: an account name, given and family names, a user type string
 * and an EmailAddresses object. Each is a nullable reference with a plain accessor pair. Staff
 * refers to a User through its user field.
 */
package com.wellatec.api.axiom.generated.v3;

public class User extends Resource {

    private final static long serialVersionUID = 1L;
    protected String accountName;
    protected String givenName;
    protected String familyName;
    /**
     * Free-form string; no fixed set of user types is enforced here.
     */
    protected String userType;
    protected EmailAddresses emailAddresses;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        this.familyName = value;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String value) {
        this.userType = value;
    }

    public EmailAddresses getEmailAddresses() {
        return emailAddresses;
    }

    public void setEmailAddresses(EmailAddresses value) {
        this.emailAddresses = value;
    }

}
