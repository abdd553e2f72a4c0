/*
 * Lets Retrofit decode a response declared as PagedDataWrapper<X>. For a parameterised type whose
 * raw class is PagedDataWrapper or a supertype of it, it builds a converter that reads each
 * element as X, resolved through the mapper's type factory. For any other type it returns null, so
 * Retrofit moves on to its next converter factory.
 */
package app.network.paging

import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody as g0_2
import retrofit2.Retrofit as c0_2
import retrofit2.Converter as f_2

internal class PagedDataWrapperConverterFactory(private val mapper: AxiomBaseObjectMapper) :
    f_2.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: c0_2
    ): f_2<g0_2, *>? =
        if (type is ParameterizedType) {
            val rawType = type.rawType
            val rawClass = rawType as? Class<*>
            if (rawClass != null && rawClass.isAssignableFrom(PagedDataWrapper::class.java)) {
                // Takes the first type argument, so for PagedDataWrapper<X> the elements are read
                // as X.
                val collectionType = type.actualTypeArguments.first()
                val javaType = mapper.typeFactory.constructType(collectionType)
                PagedDataWrapperConverter<Any>(mapper, javaType)
            } else {
                null
            }
        } else {
            null
        }
}
