package app.handlers

import machinelist.screens.ScreenFactory

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object ScreenFactoryProvider : () -> Any {
    override fun invoke(): Any = ScreenFactory()
}
