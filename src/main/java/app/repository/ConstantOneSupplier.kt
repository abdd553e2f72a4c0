/*
 * Singleton function object whose every invocation returns the constant 1.
 */
package app.repository

object ConstantOneSupplier : () -> Int {

    override fun invoke(): Int {
        return 1
    }
}
