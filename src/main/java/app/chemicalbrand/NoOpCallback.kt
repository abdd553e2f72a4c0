/*
 * A shared callback that does nothing when it is invoked.
 */
package app.chemicalbrand

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
