package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs a push application name with its notification devices. Element order is name, then
 * devices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pushApplication", propOrder = {
    "name",
    "devices"
})
public class PushApplication
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected String name;
    // No setter. Add or remove devices through getDevices().
    protected List<NotificationDevice> devices;

    /**
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NotificationDevice }
     * 
     * 
     */
    public List<NotificationDevice> getDevices() {
        // Lazily created so the getter never returns null. The list returned is this object's own
        // list, so changes to it are kept.
        if (devices == null) {
            devices = new ArrayList<NotificationDevice>();
        }
        return this.devices;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
