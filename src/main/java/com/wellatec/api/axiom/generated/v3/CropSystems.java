package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cropSystems", propOrder = {
    "cropSystems"
})
public class CropSystems
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    // Each entry marshals as a singular cropSystem element. propOrder names the Java field, not
    // this element name.
    @XmlElement(name = "cropSystem")
    protected List<CropSystem> cropSystems;

    /**
     * Gets the value of the cropSystems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cropSystems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCropSystems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CropSystem }
     * 
     * 
     * @return
     *     The value of the cropSystems property.
     */
    public List<CropSystem> getCropSystems() {
        // Lazily created, so callers always get a non-null list. Adding to it changes what is
        // marshalled.
        if (cropSystems == null) {
            cropSystems = new ArrayList<CropSystem>();
        }
        return this.cropSystems;
    }

}
