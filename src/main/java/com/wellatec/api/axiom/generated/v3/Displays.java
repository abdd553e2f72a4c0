/*
 * A collection of displays, each marshalled as a repeated display element. The field name
 * displaies only names the Java property, because @XmlElement fixes the XML element name.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "displays", propOrder = {
        "displaies"
})
public class Displays
        extends TypedCollection {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "display")
    protected List<Display> displaies;

    /**
     * Gets the value of the displaies property.
     * <p>
     */
    public List<Display> getDisplaies() {
        // Creates the list on first call so the getter never returns null and callers can add to
        // the returned list directly.
        if (displaies == null) {
            displaies = new ArrayList<Display>();
        }
        return this.displaies;
    }

}
