/*
 * A do-nothing callback for any place that requires a () -> Unit.
 */
package app.filter.machinemodel

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
