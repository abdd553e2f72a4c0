/*
 * Collection wrapper that holds DeviceType entries in a list created on first access.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypes extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<DeviceType> deviceTypes;

    /**
     * Returns the live list and never null. Callers fill it by adding to the returned list.
     */
    public List<DeviceType> getDeviceTypes() {
        if (deviceTypes == null) {
            deviceTypes = new ArrayList<DeviceType>();
        }
        return this.deviceTypes;
    }

}
