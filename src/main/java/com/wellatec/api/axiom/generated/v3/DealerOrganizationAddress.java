/*
 * Holds a dealer organization's address as a country code, a list of address elements and a list
 * of formatted address lines.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DealerOrganizationAddress extends Resource {
    private static final long serialVersionUID = 1L;
    private String countryCode;
    private List<DealerOrganizationAddressElement> element;

    private List<String> formattedAddress;
    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Creates an empty list when the field is null, so callers can add to the returned live list
     * directly; a list passed to setElement is stored as that same reference.
     */
    public List<DealerOrganizationAddressElement> getElement() {
        if(Objects.isNull(element)) {
            element = new ArrayList<>();
        }
        return this.element;
    }

    /**
     * Uses the same lazy creation as getElement; after setFormattedAddress(null), the next call
     * returns a fresh empty list.
     */
    public List<String> getFormattedAddress() {
        if(formattedAddress == null) {
            formattedAddress = new ArrayList<>();
        }
        return this.formattedAddress;
    }

    /**
     * Returns the same value as the serialVersionUID constant, written as a literal.
     */
    public long getSerialVersionUID() {
        return 1L;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setElement(List<DealerOrganizationAddressElement> element) {
        this.element = element;
    }

    public void setFormattedAddress(List<String> formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
    
}
