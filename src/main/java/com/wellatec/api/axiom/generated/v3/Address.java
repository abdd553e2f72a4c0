/*
 * Resource that holds a location as three independent strings: city, state or province, and
 * country. Each field starts as null, and its setter stores the value as given, with no validation
 * or normalisation.
 */
package com.wellatec.api.axiom.generated.v3;

public class Address extends Resource {

    private final static long serialVersionUID = 1L;
    protected String city;
    protected String stateProvince;
    protected String country;

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String value) {
        this.stateProvince = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

}
