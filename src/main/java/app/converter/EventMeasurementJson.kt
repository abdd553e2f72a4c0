/*
 * Builds an EventMeasurement from JSON with the inherited gson; a null or empty string gives null
 * rather than an exception.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.google.gson.reflect.TypeToken

public class EventMeasurementJson: GsonCodec<EventMeasurement>() {

    companion object {
        private val eventMeasurementType = object : TypeToken<EventMeasurement>() {}.type
    }

    public fun parseEventMeasurement(json: String?): EventMeasurement? = gson.fromJson(json, eventMeasurementType)
}
