/*
 * Pages through a list API by following each response's "nextPage" link. It has two paths.
 * fetchAllPages makes blocking Retrofit calls, converts each page into a PagedDataWrapper and
 * reports the outcome as a PageSaverResult. getWithoutLoadingEverythingIntoMemoryAtOnce suspends
 * and streams each body through processResponseBody, which passes the values on in chunks of
 * pageSize and returns the links used to find the next page. Both paths fetch later pages through
 * the same UrlService, and both check for cancellation between pages.
 */
package app.links

import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.api.axiom.generated.v3.WorkPlan
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.PageSaverResult
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import api.service.UrlService
import app.sync.SyncDownAllAction.PageCallback
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope as i0_2
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody as g0_2
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call as b_2
import retrofit2.Retrofit as c0_2

/**
 * Reads paged API responses page by page and hands the values of each page to a callback.
 */

class RetrofitPageSaver<T>(
    private val itemClass: Class<T>,
    private val retrofit: c0_2
) {
    private val pageService: UrlService = retrofit.create(UrlService::class.java)
    private val mapper: ObjectMapper = AxiomBaseObjectMapper()

    /**
     * Built once as PagedDataWrapper<T> so that the Retrofit converter in fetchAllPages can decode
     * every later page into the item type.
     */
    private val type: JavaType = mapper.typeFactory.constructParametricType(PagedDataWrapper::class.java, itemClass)
    private val linkUtils = LinkUtils()

    /**
     * A null scope turns off the cancellation checks. Every early return skips
     * pagingCompletedSuccessfully, so the callback hears of completion only when the last page had
     * no "nextPage" link.
     */
    fun fetchAllPages(initialCall: b_2<*>, scope: i0_2?, pageCallback: PageCallback): PageSaverResult {
        try {
            val firstResponse = initialCall.execute()
            val code = firstResponse.raw().code
            val converted = firstResponse.body() as PagedDataWrapper<T>?
            if (!firstResponse.isSuccessful || converted?.values == null) {
                // A successful response whose wrapper has null values gives nullValuesResult
                // (500). An HTTP failure, or a successful response with no body, gives an
                // errorResult with the real status code.
                return if (firstResponse.isSuccessful && converted != null && converted.values == null) {
                    nullValuesResult()
                } else {
                    val error: g0_2? = firstResponse.errorBody()
                    errorResult(code, error)
                }
            }
            // A cancelled scope is reported as 408 before any values reach the callback.
            if (scope != null && !scope.isActive) return errorResult(408, null)
            if (converted.values != null) pageCallback.processWorkPlans(converted.values!! as List<WorkPlan>)
            var nextLink = LinkUtils.findLink("nextPage", converted.links)
            while (nextLink != null) {
                // A failed later page returns that page's own status code and error body.
                val apiResponse = pageService.fetchFromUrlCall(nextLink!!.uri).execute()
                if (!apiResponse.isSuccessful) {
                    return errorResult(apiResponse.raw().code, apiResponse.errorBody())
                }
                // The elvis after the block fires only when the body is null, because the block
                // itself ends in an assignment and so yields Unit.
                apiResponse.body()?.use { responseBody ->

                    // Create a Retrofit Converter (wrapper used for reading input stream as an Axiom Object)
                    val converter =
                        retrofit.responseBodyConverter<PagedDataWrapper<T>>(type, arrayOfNulls<Annotation>(0))

                    val pageServiceConverted = (converter.convert(responseBody) as PagedDataWrapper<T>?)
                        ?: return nullValuesResult()
                    // A page with null values still has its links read, so paging goes on past it.
                    if (pageServiceConverted.values != null) {
                        if (scope != null && !scope.isActive) return errorResult(408, null)
                        pageCallback.processWorkPlans(
                            pageServiceConverted.values!! as List<WorkPlan>
                        )
                    }
                    nextLink = LinkUtils.findLink("nextPage", pageServiceConverted.links)

                } ?: return nullValuesResult()
            }
            pageCallback.pagingCompletedSuccessfully()
            // The reported code comes from the first response, not from the last page.
            return PageSaverResult(true, code)
        } catch (e: IOException) {
            // An IOException from any request or conversion is mapped to 520 with no body text.
            return errorResult(520, null)
        }
    }

    // Streams the "values" array and hands it to the callback in chunks of pageSize; returns the page links.
    private suspend fun processResponseBody(
        response: g0_2?,
        pageSize: Int,
        callback: suspend (List<T>) -> Unit
    ): List<Link> {
        var links: List<Link> = emptyList()
        var values: MutableList<T> = ArrayList()

        // A missing response or stream yields no links, which makes the caller stop paging.
        if (response == null) return links
        val stream = response.byteStream() ?: return links
        stream.use { content ->
            val parser = mapper.factory.createParser(content)
            parser.use { jp ->

                if (jp.nextToken() != JsonToken.START_OBJECT) {
                    throw IllegalStateException("Expected content to be an object!")
                }

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    jp.skipChildren()
                    val fieldName: String? = jp.currentName()
                    if ("total" == fieldName) {
                        jp.nextIntValue(0)
                    }

                    if ("links" == fieldName) {
                        jp.nextValue()
                        links = mapper.readValue(jp, linkListType)
                    }

                    // Example: with pageSize 2 and five values, the callback gets 2, 2, then 1
                    // items. With four values it gets 2, 2, then an empty list. With pageSize 0
                    // the size check never matches, so all values arrive in the final call.
                    if ("values" == fieldName) {
                        if (jp.nextToken() != JsonToken.START_ARRAY) {
                            throw IllegalStateException("values property must be an array!")
                        }
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            values.add(mapper.readValue(jp, itemClass))
                            if (values.size == pageSize) {
                                coroutineContext.ensureActive()
                                callback(values)
                                values = ArrayList()
                            }
                        }

                        coroutineContext.ensureActive()
                        callback(values)
                    }
                }
            }
        }


        return links
    }

    /**
     * The headers are used only for the follow-up page requests; the first response comes from
     * getData. Paging stops when the "nextPage" link is missing or its uri is blank.
     */
    suspend fun getWithoutLoadingEverythingIntoMemoryAtOnce(
        getData: suspend () -> g0_2?,
        headers: Map<String, String> = emptyMap(),
        pageSize: Int,
        callback: suspend (List<T>) -> Unit
    ) {

        val firstResponse = getData()
        coroutineContext.ensureActive()
        var links = processResponseBody(firstResponse, pageSize, callback)

        while (true) {
            val nextLink: Link? = LinkUtils.findLink("nextPage", links)

            val nextPageUrl = nextLink?.uri
            if (nextPageUrl.isNullOrBlank()) return
            val response = pageService.fetchFromUrl(nextPageUrl, headers)
            coroutineContext.ensureActive()
            links = processResponseBody(response, pageSize, callback)
        }
    }

    companion object {
        /**
         * An anonymous subclass keeps the generic List<Link> type available to Jackson at runtime.
         */
        private val linkListType: TypeReference<List<Link>> = object : TypeReference<List<Link>>() {}

        /**
         * The body is read in full as the message; a null body becomes "No Body".
         */
        fun errorResult(errorCode: Int, errorMessage: g0_2?): PageSaverResult {
            return PageSaverResult(false, errorCode, (errorMessage?.string() ?: "No Body"))
        }

        /**
         * Builds a 500 result with a plain-text body as its message.
         */
        fun nullValuesResult(): PageSaverResult {
            return errorResult(
                500, "Received null values".toResponseBody(
                    "text/plain".toMediaType()
                )
            )
        }
    }
}
