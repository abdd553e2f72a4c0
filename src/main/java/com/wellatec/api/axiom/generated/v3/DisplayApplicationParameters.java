/*
 * Wraps a list of parameters so that each entry is written as a repeated
 * displayApplicationParameter element inside the typed collection. The getter creates the list
 * lazily, and because there is no setter, callers add or remove entries through the live list it
 * returns.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "displayApplicationParameters", propOrder = {
        "displayApplicationParameters"
})
public class DisplayApplicationParameters
        extends TypedCollection {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "displayApplicationParameter")
    protected List<DisplayApplicationParameter> displayApplicationParameters;

    /**
     * Gets the value of the displayApplicationParameters property.
     * <p>
     */
    public List<DisplayApplicationParameter> getDisplayApplicationParameters() {
        // Lazy creation means the getter never returns null, so a parsed document with no
        // parameter elements gives an empty list on first access.
        if (displayApplicationParameters == null) {
            displayApplicationParameters = new ArrayList<DisplayApplicationParameter>();
        }
        return this.displayApplicationParameters;
    }

}
