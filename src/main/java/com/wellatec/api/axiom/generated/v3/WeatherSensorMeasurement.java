package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "weatherSensorMeasurement", propOrder = {
    "associatedHardware",
    "associatedZones"
})
public class WeatherSensorMeasurement
    extends Measurement
{

    // The list field starts out null and is created only on first access through the getter.
    private final static long serialVersionUID = 1L;
    protected AssociatedHardware associatedHardware;
    protected List<ManagementZone> associatedZones;

    /**
     * Gets the value of the associatedHardware property.
     * 
     * @return
     *     possible object is
     *     {@link AssociatedHardware }
     *     
     */
    public AssociatedHardware getAssociatedHardware() {
        return associatedHardware;
    }

    /**
     * Gets the value of the associatedZones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the associatedZones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssociatedZones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ManagementZone }
     * 
     * 
     */
    public List<ManagementZone> getAssociatedZones() {
        // The list is created lazily, so this getter never returns null. No setter exists, so
        // callers change the zones by editing the returned list in place.
        if (associatedZones == null) {
            associatedZones = new ArrayList<ManagementZone>();
        }
        return this.associatedZones;
    }

    /**
     * Sets the value of the associatedHardware property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssociatedHardware }
     *     
     */
    public void setAssociatedHardware(AssociatedHardware value) {
        this.associatedHardware = value;
    }

}
