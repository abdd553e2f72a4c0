/*
 * Reads a DeviceType from JSON via the inherited gson and a shared TypeToken type; empty or null
 * strings give null.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.DeviceType
import com.google.gson.reflect.TypeToken

public class DeviceTypeJson: GsonCodec<DeviceType>() {

    companion object {
        private val deviceTypeType = object : TypeToken<DeviceType>() {}.type
    }

    public fun parseDeviceType(json: String?): DeviceType? = gson.fromJson(json, deviceTypeType)
}
