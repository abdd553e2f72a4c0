/*
 * Declares a tab's label string resource and a location-requirement flag.
 */
package app.dispatch4

interface TabSpec {
    fun requiresLocation(): Boolean
    val stringRes: Int
}
