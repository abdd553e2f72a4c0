/*
 * Deserializes Displays from JSON with GsonCodec's gson, reusing one TypeToken type held in the
 * companion object.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Displays
import com.google.gson.reflect.TypeToken

public class DisplaysJson: GsonCodec<Displays>() {

    companion object {
        private val displaysType = object : TypeToken<Displays>() {}.type
    }

    public fun parseDisplays(json: String?): Displays? = gson.fromJson(json, displaysType)
}
