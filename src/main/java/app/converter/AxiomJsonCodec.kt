/*
 * Converts JSON array text to lists of one element type and back, using one Jackson mapper shared
 * by all codecs that leaves null properties out when writing. Subclasses pick the element type
 * through TypeReference objects. Reading binds the array one element at a time, while the static
 * writer streams any list into one array.
 */
package app.converter

import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.type.TypeReference
import java.io.ByteArrayOutputStream

abstract class AxiomJsonCodec<T> {
    init {
        // The list type is set up lazily but not kept; arrays are read item by item.
        lazy { mapper.typeFactory.constructType(listTypeReference()) }
    }

    /**
     * Lazy so that itemTypeReference() runs only after a subclass has set its reference fields.
     */
    val itemType = lazy { mapper.typeFactory.constructType(itemTypeReference()) }

    fun fromJsonArray(s: String?): ArrayList<T> {
        val vals = ArrayList<T>()

        // Null input or the text null becomes [], which gives an empty list.
        val content = s?.let { if (it == "null") "[]" else it } ?: "[]"

        mapper.createParser(content).use { parser ->

            check(parser.nextToken() == JsonToken.START_ARRAY) { "Expected content to be an array!" }

            // Each readValue consumes one whole element, so [{..},{..}] yields two items.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                vals.add(mapper.readValue(parser, itemType.value))
            }
        }
        return vals
    }

    companion object {
        val mapper = AxiomBaseObjectMapper().apply { this@apply.setSerializationInclusion(JsonInclude.Include.NON_NULL) }

        @JvmStatic
        fun toJson(items: List<*>?): String {
            return ByteArrayOutputStream().use { stream ->
                mapper.createGenerator(stream).use {
                    it.writeStartArray()
                    items?.forEach {
                        item -> mapper.writeValue(it, item)
                    }
                    it.writeEndArray()
                }
                // Read only after the generator is closed, so its output has been flushed into the
                // stream.
                stream.toString()
            }
        }
    }

    abstract fun listTypeReference(): TypeReference<List<T>>

    abstract fun itemTypeReference(): TypeReference<T>
}
