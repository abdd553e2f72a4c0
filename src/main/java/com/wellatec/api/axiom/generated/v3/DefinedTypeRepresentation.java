package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definedTypeRepresentation", propOrder = {
    "enumeratedValues"
})
public class DefinedTypeRepresentation
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Each item is written as its own enumeratedValue element with no wrapper, and items may be
    // any AbstractMeasurement.
    @XmlElement(name = "enumeratedValue")
    protected List<AbstractMeasurement> enumeratedValues;

    /**
     * Gets the value of the enumeratedValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the enumeratedValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnumeratedValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AbstractMeasurement }
     * 
     * 
     */
    public List<AbstractMeasurement> getEnumeratedValues() {
        // Lazy creation means the getter never returns null. There is no setter, so callers add to
        // the returned live list.
        if (enumeratedValues == null) {
            enumeratedValues = new ArrayList<AbstractMeasurement>();
        }
        return this.enumeratedValues;
    }

}
