/*
 * Function object that always returns 1 on every call.
 */
package app.repository

internal object ConstantOneProvider : () -> Int {
  override fun invoke() = 1
}
