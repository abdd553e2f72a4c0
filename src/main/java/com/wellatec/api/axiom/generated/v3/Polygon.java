package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "polygon", propOrder = {
    "rings"
})
public class Polygon
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    // No setter exists. Fill this list through getRings().
    protected List<Ring> rings;

    /**
     * Gets the value of the rings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ring }
     * 
     * 
     */
    public List<Ring> getRings() {
        // Created on first access, so callers never get null and can add in place. With field
        // access, a polygon whose getter is never called can still marshal with a null list.
        if (rings == null) {
            rings = new ArrayList<Ring>();
        }
        return this.rings;
    }

}
