package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creators", propOrder = {
    "createdBy"
})
@XmlRootElement(name = "creators")
public class Creators
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    // JAXB fills this through the field. It stays null until unmarshalling or the getter assigns
    // it.
    protected List<String> createdBy;

    /**
     * Gets the value of the createdBy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the createdBy property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCreatedBy().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCreatedBy() {
        // Lazily created, so this getter never returns null. An absent list and an empty list both
        // marshal to no createdBy elements.
        if (createdBy == null) {
            createdBy = new ArrayList<String>();
        }
        return this.createdBy;
    }

}
