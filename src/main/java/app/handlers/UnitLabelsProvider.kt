package app.handlers

import app.map.UnitLabels

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object UnitLabelsProvider : () -> Any {
    override fun invoke(): Any = UnitLabels()
}
