/*
 * Resource that carries only a company name string on top of the inherited id and links.
 */
package com.wellatec.api.axiom.generated.v3;

public class ProductCompany extends Resource {

    private final static long serialVersionUID = 1L;
    protected String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

}
