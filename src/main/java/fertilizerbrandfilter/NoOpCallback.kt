/*
 * A callback that does nothing when it is invoked.
 */
package fertilizerbrandfilter

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
