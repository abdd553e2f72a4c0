package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class ContractAgreements
    extends Resource
{

    private final static long serialVersionUID = 1L;
    /**
     * This class has no JAXB annotations. The getter creates the list lazily, the setter replaces
     * the reference, and setting null yields a new empty list on the next get.
     */
    private List<Agreement> agreements;

    /**
     * Gets the value of the agreements property, creating an empty list if none is set.
     * 
     */
    public List<Agreement> getAgreements() {
        if (agreements == null) {
            agreements = new ArrayList<Agreement>();
        }
        return this.agreements;
    }

    /**
     * Sets the value of the agreements property.
     * 
     */
    public void setAgreements(List<Agreement> value) {
        this.agreements = value;
    }

}
