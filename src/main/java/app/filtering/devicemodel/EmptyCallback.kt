/*
 * A do-nothing callback, used when starting a skeleton needs no action.
 */
package app.filtering.devicemodel

object EmptyCallback : Function0<Unit> {
  override fun invoke() {}
}
