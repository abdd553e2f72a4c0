/*
 * Parses a JSON string into a DeviceMake with the inherited gson; null or empty input yields null.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.DeviceMake
import com.google.gson.reflect.TypeToken

public class DeviceMakeJson: GsonCodec<DeviceMake>() {

    companion object {
        private val deviceMakeType = object : TypeToken<DeviceMake>() {}.type
    }

    public fun parseDeviceMake(json: String?): DeviceMake? = gson.fromJson(json, deviceMakeType)
}
