/*
 * Zero-argument factory returning a new FileUtils2 instance, typed as Any.
 */
package app.handlers

import com.wellatec.myoperations.utility.FileUtils2

object FileUtilsProvider : () -> Any {
    override fun invoke(): Any = FileUtils2()
}
