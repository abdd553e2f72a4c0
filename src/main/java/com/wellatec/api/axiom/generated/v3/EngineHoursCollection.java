/*
 * A root-level XML collection of engine-hour readings. Each entry is written under the element
 * name engineHours because no @XmlElement renames it.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "engineHoursCollection")
@XmlType(name = "engineHoursCollection", propOrder = {
    "engineHours"
})
public class EngineHoursCollection
    extends TypedCollection {


    private static final long serialVersionUID = 1L;

    protected List<EngineHours> engineHours;

    /**
     * Gets the value of the engineHours property.
     *
     */
    public List<EngineHours> getEngineHours() {
        // Created lazily so the getter never returns null; with no setter, callers fill the
        // collection by adding to the returned list.
        if (engineHours == null) {
            engineHours = new ArrayList<EngineHours>();
        }
        return this.engineHours;
    }

}
