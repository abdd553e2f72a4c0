/*
 * A reusable action that does nothing, passed where a callback is required.
 */
package fieldfilter

object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
