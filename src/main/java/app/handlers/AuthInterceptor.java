/*
 * OkHttp interceptor that rebuilds each outgoing request with an added "Authorization: Bearer
 * <token>" header, reading the token from AuthTokenHolder.accessToken at call time. The URL,
 * method, body and a copy of the tags are kept, and the rebuilt request is passed down the chain.
 * A blank token is only logged as a warning, so the request still goes out with a header of just
 * "Bearer ".
 */
package app.handlers;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.AuthTokenHolder;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.wellatec.myoperations.utility.AppLogger;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        new LinkedHashMap<>();
        String method = request.method();
        RequestBody body = request.body();
        Map requestTags = request.getTags$okhttp();
        Map tags;
        if (requestTags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder builder = request.headers().newBuilder();
        if (AuthTokenHolder.accessToken.isEmpty()) { // No OAuth token has been obtained
            AppLogger.logWarnDetailed("j1", "OAuth access token is blank", null, true); // Flow continues
        }
        String headerValue = "Bearer " + AuthTokenHolder.accessToken;
        // add appends rather than replaces, so an Authorization header already on the request
        // stays next to this one.
        builder.add("Authorization", headerValue);
        HttpUrl url = request.url();
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = builder.build();
        Map immutableTags;
        // Tags are frozen before building: the shared empty map when there are none, otherwise an
        // unmodifiable copy that later changes to tags cannot reach.
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
