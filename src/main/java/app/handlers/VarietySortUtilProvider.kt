package app.handlers

import ui.click.VarietySortUtil

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object VarietySortUtilProvider : () -> Any {
    override fun invoke(): Any = VarietySortUtil()
}
