/*
 * A shared no-op action for callbacks where nothing should happen.
 */
package app.fertilizertypefilter

object EmptyAction: () -> Unit{
    override fun invoke() {
        // Empty action
    }
}
