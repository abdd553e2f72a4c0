/*
 * Adapts a java.util.Locale so that a() returns its BCP 47 language tag.
 */
package app.locale

import app.locale.PlatformLocale as d_2
import java.util.Locale

class JvmLocale(val javaLocale: Locale): d_2 {
    override fun a(): String = javaLocale.toLanguageTag()
}
