/*
 * Zero-argument factory returning a new ConnectivityUtils instance, typed as Any.
 */
package app.handlers

import com.wellatec.myoperations.utility.ConnectivityUtils

object ConnectivityCheckProvider : () -> Any {
    override fun invoke(): Any = ConnectivityUtils()
}
