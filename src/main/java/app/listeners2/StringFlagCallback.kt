/*
 * Lambda-compatible callback reporting a string-named flag and its new Boolean value.
 */
package app.listeners2

fun interface StringFlagCallback {
    fun onFlagChanged(flag: String, value: Boolean)
}
