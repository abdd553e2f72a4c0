/*
 * Streams a Retrofit response body into a PagedDataWrapper with Jackson, reading the top-level
 * object one field at a time. "total" is read as an int, "links" as a list of Link, and "values"
 * one element at a time using the element type the factory supplies. Any other field is skipped
 * whole. A body that is not an object, or a "values" that is not an array, throws
 * IllegalStateException. Fields that never appear keep their defaults: 0, an empty link list and
 * an empty value list. The parser is closed by use when reading ends.
 */
package app.network.paging

import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.ResponseBody as g0_2
import retrofit2.Converter as f_2

internal class PagedDataWrapperConverter<T>(
    private val mapper: ObjectMapper,
    private val elementType: JavaType
) : f_2<g0_2, PagedDataWrapper<T>> {

    companion object {
        private val linkListType = object : TypeReference<List<Link>>() {}
    }

    override fun convert(value: g0_2): PagedDataWrapper<T> {
        var total = 0
        var values: MutableList<T> = mutableListOf()
        var links: List<Link> = emptyList()
        mapper.factory.createParser(value.byteStream()).use { parser ->
            check(parser.nextToken() == JsonToken.START_OBJECT) {
                "Expected content to be an object!"
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val name = parser.currentName()
                if (name == "total") {
                    // nextIntValue moves onto the value and returns it, or returns 0 when the
                    // value is not an integer token.
                    total = parser.nextIntValue(0)
                }
                if (name == "links") {
                    // Steps onto the array's opening token, which readValue takes as the start of
                    // the value to bind.
                    parser.nextValue()
                    links = mapper.readValue(parser, linkListType)
                }
                if (name == "values") {
                    check(parser.nextToken() == JsonToken.START_ARRAY) {
                        "values property must be an array!"
                    }
                    // Each readValue consumes one whole element, so the following nextToken lands
                    // on the next element or on END_ARRAY.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        val element = mapper.readValue<T>(parser, elementType)
                        values.add(element)
                    }
                }
                // For an unknown field, the parser steps onto the value, then skipChildren jumps
                // past a nested object or array, and a scalar needs no skipping.
                if (name != "total" && name != "links" && name != "values") {
                    parser.nextToken()
                    parser.skipChildren()
                }
            }
        }
        return PagedDataWrapper<T>().apply {
            setTotal(total)
            setLinks(links)
            setValues(values)
        }
    }
}
