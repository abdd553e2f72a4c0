package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Items use the element name measurementTotal, the same name JobWorkOrder uses for its list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measurementTotals", propOrder = {
    "measurementTotals"
})
public class MeasurementTotals
    extends TypedCollection
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "measurementTotal")
    public List<MeasurementTotal> measurementTotals;

    /**
     * Gets the value of the measurementTotals property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the measurementTotals property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeasurementTotals().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MeasurementTotal }
     * 
     * 
     */
    public List<MeasurementTotal> getMeasurementTotals() {
        // This creates the list on first call and returns the live list. Adding items here changes
        // the marshalled output, and it never returns null.
        if (measurementTotals == null) {
            measurementTotals = new ArrayList<MeasurementTotal>();
        }
        return measurementTotals;
    }

}
