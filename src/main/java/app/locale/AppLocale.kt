/*
 * Wraps a platform locale so that equality, hashing and the string form all follow the text
 * returned by a(); two wrappers holding different objects are equal when a() matches.
 */
package app.locale

import app.locale.PlatformLocale as d_2

class AppLocale(val platformLocale: d_2) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AppLocale) return false
        if (this === other) return true

        return platformLocale.a() == other.platformLocale.a()
    }

    override fun hashCode(): Int {
        return platformLocale.a().hashCode()
    }

    override fun toString(): String {
        return platformLocale.a()
    }
}
