/*
 * Suspending call returning the sum of two Ints, wrapping on overflow.
 */
package app.repository

class UnarchivedLocationCountCoroutine {

    suspend operator fun invoke(
        first: Int,
        second: Int
    ): Int {
        return first + second
    }
}
