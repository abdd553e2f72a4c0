/*
 * Stores each emitted Boolean in the active fields adapter's isExpanded.
 */
package app.hometab

import app.home.activefields.ActiveFieldsAdapter

internal class SetBooleanLambda(
        private val settings: ActiveFieldsAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        settings.isExpanded = p1
    }
}
