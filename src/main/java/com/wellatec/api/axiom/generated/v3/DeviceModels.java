/*
 * Wraps a list of DeviceModel entries as a TypedCollection, writing each as a deviceModel element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceModels", propOrder = {
    "deviceModels"
})
public class DeviceModels extends TypedCollection {
    private static final long serialVersionUID = 1L;
    @XmlElement(name = "deviceModel")
    protected List<DeviceModel> deviceModels;
    
    // Creates an empty list when none exists yet and returns the live list. Items are added
    // through it because the class has no setter, while unmarshalling fills the field directly.
    public List<DeviceModel> getDeviceModels() {
        if(deviceModels == null) {
            deviceModels = new ArrayList<>();
        }
        return this.deviceModels;
    }
}
