/*
 * Lambda-compatible listener with the same shape as StringFlagCallback: a flag name and its
 * Boolean value.
 */
package app.listeners2

fun interface StringFlagListener {
    fun onFlagChanged(flag: String, value: Boolean)
}
