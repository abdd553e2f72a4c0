/*
 * A root-level XML document that lists distance-traveled records, each written as a
 * distanceTraveled element. Because of @XmlRootElement it can be marshalled on its own, and
 * entries are added through the live list the getter returns.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "distanceTraveledHistory")
@XmlType(name = "distanceTraveledHistory", propOrder = {
        "distanceTraveleds"
})
public class DistanceTraveledHistory
        extends TypedCollection {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "distanceTraveled")
    protected List<DistanceTraveled> distanceTraveleds;

    /**
     * Gets the value of the distanceTraveleds property.
     */
    public List<DistanceTraveled> getDistanceTraveleds() {
        // There is no setter, so this lazily created list is the only way to fill the history, and
        // an empty history returns an empty list rather than null.
        if (distanceTraveleds == null) {
            distanceTraveleds = new ArrayList<DistanceTraveled>();
        }
        return this.distanceTraveleds;
    }

}
