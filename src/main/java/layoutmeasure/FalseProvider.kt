/*
 * Returns false on every call; applyRangeInfo's sibling branch falls back to it.
 */
package layoutmeasure

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
