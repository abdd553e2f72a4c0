/*
 * Does nothing; the adapter passes it when starting a skeleton, which needs no binding.
 */
package app.filter.crop

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
