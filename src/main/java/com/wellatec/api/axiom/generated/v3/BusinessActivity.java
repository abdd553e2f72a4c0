/*
 * Resource identified by a code and a name, both nullable strings that their setters store as
 * given.
 */
package com.wellatec.api.axiom.generated.v3;

public class BusinessActivity extends Resource {

    private final static long serialVersionUID = 1L;
    protected String code;
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
