/*
 * Zero-argument factory returning a new FlagConverter instance, typed as Any.
 */
package app.handlers

import com.wellatec.myoperations.utility.FlagConverter

object FlagConverterProvider : () -> Any {
    override fun invoke(): Any = FlagConverter()
}
