/*
 * Holds a name and a parameter collection for one resource, which JAXB reads and writes directly
 * through the fields. The XML order is name first and then parameters, because propOrder sets the
 * output order rather than the order the fields are declared in.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "displayApplication", propOrder = {
        "name",
        "displayApplicationParameters"
})
public class DisplayApplication
        extends Resource {

    private static final long serialVersionUID = 1L;

    // Stays null until it is set; this getter does not create an empty collection on demand.
    protected DisplayApplicationParameters displayApplicationParameters;
    protected String name;

    public DisplayApplicationParameters getDisplayApplicationParameters() {
        return displayApplicationParameters;
    }

    public String getName() {
        return name;
    }

    public void setDisplayApplicationParameters(DisplayApplicationParameters displayApplicationParameters) {
        this.displayApplicationParameters = displayApplicationParameters;
    }

    public void setName(String name) {
        this.name = name;
    }

}
