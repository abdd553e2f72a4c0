/*
 * Returns false on every call; applyRangeInfo's first branch uses it as a fallback.
 */
package layoutmeasure

object DefaultFalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
