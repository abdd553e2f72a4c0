/*
 * Follows a chain of paged API responses and merges every page's values into one list.
 * fetchAllPages runs the first call itself, then repeatedly requests the URI of the "nextPage"
 * link through the UrlService created from the given Retrofit. It converts each raw body into a
 * PagedDataWrapper of the element type with that Retrofit's converters. Any failure ends the loop
 * and returns an error response built by errorResponse, and the values gathered so far are
 * dropped.
 */
package app.links;

import android.util.Log;

import api.service.UrlService;

import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.myoperations.apiservices.PagedDataWrapper;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class PagedFetcher<T> {
    public final Retrofit converters;
    public final UrlService service;
    /**
     * Element type used to build the parameterized PagedDataWrapper type that later pages are
     * converted to.
     */
    public final Class<T> type;
    public final LinkUtils linkUtils = new LinkUtils();


    /**
     * Creates the UrlService from the given Retrofit once; the same Retrofit also supplies the
     * converters for later pages.
     */
    public PagedFetcher(Class<T> type, Retrofit converters) {
        this.converters = converters;
        service = this.converters.create(UrlService.class);
        this.type = type;
    }

    /**
     * Wraps body in a Retrofit error response. Its raw okhttp response carries the code, an empty
     * body of the same content type, and a placeholder request to localhost. Throws for a null
     * body or a code below 400, so callers may pass only error codes such as 500 or 520.
     */
    public static retrofit2.Response errorResponse(int code, ResponseBody body) {
        Objects.requireNonNull(body, "body == null");

        if (code < 400) throw new IllegalArgumentException("code < 400: " + code);

        Response.Builder builder = new Response.Builder();
        builder.body(ResponseBody.create(body.contentType(), ""));
        builder.code(code);
        builder.message("Response.error()");
        builder.protocol(Protocol.HTTP_1_1);
        Request.Builder request = new Request.Builder();
        request.url("http://localhost/");
        builder.request(request.build());


        return retrofit2.Response.error(body, builder.build());
    }

    /**
     * Fetch all pages of a paged result, and aggregate them into a single list.
     *
     * @param call The original call
     * @return A list of the aggregated list of items from all of the pages OR the first unsuccessful ApiResponse
     */
    public retrofit2.Response fetchAllPages(Call call, HashMap<String, String> headers) {


        retrofit2.Response ApiResponse;
        Object firstPagedData;
        try {
            // An IOException from the first call maps to code 520 with a plain-text body; HTTP
            // error statuses are handled further down.
            ApiResponse = call.execute();
            firstPagedData = ApiResponse.body();
        } catch (IOException ex) {
            Log.e("h", "Failed to get paged result", ex);
            return errorResponse(520, ResponseBody.create(MediaType.get("text/plain"), "No Body"));
        }

        if (ApiResponse.isSuccessful()) {

            // The first body is used directly as a PagedDataWrapper; a null body or a null values
            // list gives a 500 response.
            if (firstPagedData == null || ((PagedDataWrapper) firstPagedData).getValues() == null) {
                if (ApiResponse.isSuccessful() && firstPagedData != null && ((PagedDataWrapper) firstPagedData).getValues() == null) {

                    return errorResponse(500, ResponseBody.create(MediaType.parse("text/plain"), "Received null values"));

                } else {
                    return errorResponse(500, ResponseBody.create(MediaType.parse("text/plain"), "Received null values"));
                }
            }
            // Copied into a new list so later pages can be appended. A first page of 2 items
            // followed by pages of 3 and 1 gives a list of 6, in page order.
            List<Object> values = new ArrayList<>(((PagedDataWrapper) firstPagedData).getValues());

            Link next = linkUtils.findLink("nextPage", ((PagedDataWrapper) firstPagedData).getLinks());
            while (next != null) {
                //  get the next page
                List<Link> linkList = null;
                retrofit2.Response ApiResponse_temp;
                Object pagedData;
                try {
                    // Headers are sent only when the map is non-null and non-empty; otherwise the
                    // plain fetch is used.
                    if (MapUtils.isNotEmpty(headers)) {
                        ApiResponse_temp = service.fetchFromUrlWithHeaders(next.getUri(), headers).execute();
                    } else {
                        ApiResponse_temp = service.fetchFromUrlCall(next.getUri()).execute();
                    }

                    pagedData = ApiResponse_temp.body();
                } catch (IOException ex) {
                    Log.e("h", "Failed to get paged result", ex);
                    return errorResponse(520, ResponseBody.create(MediaType.get("text/plain"), "No Body"));
                }
                if (ApiResponse_temp.isSuccessful()) {

                    if (pagedData != null) {
                        try {
                        //noinspection unchecked
                        PagedDataWrapper<Object> apiPageNode = (PagedDataWrapper<Object>) converters.responseBodyConverter(TypeToken.getParameterized(PagedDataWrapper.class, type).getType(), new Annotation[0]).convert((ResponseBody) pagedData);
                        if (apiPageNode.getValues() == null) {
                            return errorResponse(500, ResponseBody.create(MediaType.parse("text/plain"), "Received null values"));
                        }
                        values.addAll(apiPageNode.getValues());
                        linkList = apiPageNode.getLinks();
                        // A page without a nextPage link makes next null and ends the loop.
                        next = linkUtils.findLink("nextPage", linkList);
                        } catch (IOException ex) {
                            // A page that cannot be read is an I/O failure like the fetch above: a 520 response, no exception.
                            Log.e("h", "Failed to get paged result", ex);
                            return errorResponse(520, ResponseBody.create(MediaType.get("text/plain"), "No Body"));
                        }
                    } else if (ApiResponse_temp.isSuccessful() && pagedData == null) {
                        return errorResponse(500, ResponseBody.create(MediaType.parse("text/plain"), "Received null values"));

                    } else {
                        return errorResponse(ApiResponse_temp.raw().code(), ApiResponse_temp.errorBody());
                    }

                } else {
                    // A non-2xx page returns its own code and error body, which errorResponse
                    // requires to be non-null.
                    return errorResponse(ApiResponse_temp.raw().code(), ApiResponse_temp.errorBody());
                }
            }
            // No further pages: wrap the aggregated values
            return retrofit2.Response.success(values);
        } else {
            // A failed first call returns its status code and error body in a new error response.
            return errorResponse(ApiResponse.raw().code(), ApiResponse.errorBody());
        }
    }
}
