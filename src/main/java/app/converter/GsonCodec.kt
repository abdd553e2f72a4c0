/*
 * Gives subclasses a Gson instance whose DateTime adapters turn Joda date-times into ISO strings
 * and back. It also provides a toJson that serializes one value of the codec's type with that
 * instance.
 */
package app.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

abstract class GsonCodec<T> {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
        .create()

    fun toJson(o: T): String = gson.toJson(o)

    class DateTimeSerializer : JsonSerializer<Any> {
        // Prints the date, the time with milliseconds and the zone offset as one string.
        override fun serialize(o: Any?, type: Type?, ctx: JsonSerializationContext?): JsonElement
            = JsonPrimitive(ISODateTimeFormat.dateTime().print(o as DateTime?))
    }

    class DateTimeDeserializer : JsonDeserializer<Any> {
        /**
         * Parsing expects that same full ISO form; other text makes parseDateTime throw.
         */
        override fun deserialize(e: JsonElement, type: Type?, ctx: JsonDeserializationContext?): Any
            = ISODateTimeFormat.dateTime().parseDateTime(e.asString)
    }
}
