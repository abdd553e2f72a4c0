package app.handlers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.AuthTokenHolder;
import com.wellatec.myoperations.utility.AppLogger;

/**
 * Rebuilds every outgoing request with an Authorization header carrying the current bearer token.
 */
public final class AuthInterceptor implements ls.v_2 {
    @Override
    public final ls.f0_2 a(qs.g_2 chain) {
        ls.a0_2 request = chain.e;
        new LinkedHashMap<>();
        String method = request.b;
        ls.e0_2 body = request.d;
        Map requestTags = request.e;
        Map tags;
        if (requestTags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = vo.j0_2.G(requestTags);
        }
        ls.t_2.a_2 builder = request.c.i();
        if (AuthTokenHolder.accessToken.isEmpty()) { // No OAuth token has been obtained
            AppLogger.logWarnDetailed("j1", "OAuth access token is blank", null, true); // Flow continues
        }
        // A blank token still produces the header, as "Bearer " with nothing after it.
        String headerValue = "Bearer " + AuthTokenHolder.accessToken;
        builder.a("Authorization", headerValue);
        ls.u_2 url = request.a;
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        ls.t_2 headers = builder.c();
        Map immutableTags;
        // Tags are copied into a read-only map so the new request does not share the mutable copy
        // made above.
        if (tags.isEmpty()) {
            immutableTags = vo.z_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.c(new ls.a0_2(url, method, headers, body, immutableTags));
    }
}
