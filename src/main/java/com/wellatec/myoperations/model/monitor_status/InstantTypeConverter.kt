/*
 * Gson deserializer that turns a JSON string in ISO-8601 instant form into an Instant through
 * Instant.parse; text in any other form makes parse throw.
 */
package com.wellatec.myoperations.model.monitor_status

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.Instant

class InstantTypeConverter : JsonDeserializer<Instant> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): java.time.Instant {
        return java.time.Instant.parse(json?.asString)
    }
}
