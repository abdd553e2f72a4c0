package handlers

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits in every backend client's chain after the auth and logging interceptors. No caller names
 * extra headers, so the request goes on as built.
 */
class RequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
