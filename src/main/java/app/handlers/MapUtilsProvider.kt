/*
 * Zero-argument factory returning a new MapUtils2 instance, typed as Any.
 */
package app.handlers

import app.map.MapUtils2

object MapUtilsProvider : () -> Any {
    override fun invoke(): Any = MapUtils2()
}
