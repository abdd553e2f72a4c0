package app.handlers

import app.machinestate.StateEntityUtils

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object StateEntityUtilsProvider : () -> Any {
    override fun invoke(): Any = StateEntityUtils()
}
