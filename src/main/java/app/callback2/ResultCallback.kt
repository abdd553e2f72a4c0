/*
 * Callback interface that receives a result string together with a success flag.
 */
package app.callback2

interface ResultCallback {
    fun onResult(result: String, success: Boolean)
}
