/*
 * Stateless callback that does nothing, passed when starting a placeholder skeleton.
 */
package filter.brand

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
