package app.repository

/**
 * Adds up three product counts into the total product count.
 */
class TotalProductCountFunction : suspend (Int, Int, Int) -> Int {

    /**
     * The Int sum wraps on overflow: Int.MAX_VALUE + 1 + 0 gives Int.MIN_VALUE.
     */
    override suspend fun invoke(firstCount: Int, secondCount: Int, thirdCount: Int): Int {
        return firstCount + secondCount + thirdCount
    }
}
