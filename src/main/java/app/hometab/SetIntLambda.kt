/*
 * Stores each emitted Int in the active fields adapter's numberOfActiveFields.
 */
package app.hometab

import app.home.activefields.ActiveFieldsAdapter

internal class SetIntLambda(
        private val settings: ActiveFieldsAdapter
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        settings.numberOfActiveFields = p1
    }
}
