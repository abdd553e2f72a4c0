/*
 * Converts JSON text to a DeviceModel through the inherited gson and a TypeToken type built once
 * per class; null input returns null.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.DeviceModel
import com.google.gson.reflect.TypeToken

public class DeviceModelJson : GsonCodec<DeviceModel>() {
    companion object {
        private val deviceModelType = object : TypeToken<DeviceModel>() {}.type
    }

    public fun parseDeviceModel(json: String?): DeviceModel? = gson.fromJson(json, deviceModelType)
}
