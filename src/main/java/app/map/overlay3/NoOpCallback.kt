/*
 * Stateless singleton callback whose invoke returns Unit without any effect.
 */
package app.map.overlay3

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
