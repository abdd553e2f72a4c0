package app.auth

/** Tokens of the signed-in user, copied from the stored credential for the HTTP interceptor. */
object AuthTokenHolder {
    @JvmField
    var accessToken: String = ""

    @JvmField
    var idToken: String = ""

    @JvmField
    var deviceSecret: String = ""
}
