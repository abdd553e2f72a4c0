/*
 * Wraps a list of DeviceMake entries as a TypedCollection, writing each item as a deviceMake
 * element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceMakes", propOrder = {
    "deviceMakes"
})
public class DeviceMakes extends TypedCollection {
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "deviceMake")
    protected List<DeviceMake> deviceMakes;
    
    // Creates the list on first access and returns it live, so adding to it changes this object;
    // there is no setter.
    public List<DeviceMake> getDeviceMakes() {
        if(deviceMakes == null) {
            deviceMakes = new ArrayList<>();
        }
        return this.deviceMakes;
    }

}
