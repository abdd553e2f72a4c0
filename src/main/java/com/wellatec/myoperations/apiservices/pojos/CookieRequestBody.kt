/*
 * Request body pairing a nullable device secret and ID token.
 */
package com.wellatec.myoperations.apiservices.pojos

data class CookieRequestBody(
        var deviceSecret: String? = null,
        var idToken: String? = null
)
