/*
 * Wraps one field operation for the editing list and tracks how far its area has moved from the
 * value present at construction. updateValue writes the new area into the wrapped operation.
 * Equality and hashing delegate to the wrapped object.
 */
package app.mapping2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

class BelroZaItem(@JvmField val fieldOperationWithEmbeds: FieldOperationWithEmbeds) {
    var percentChange: Double? = null
        private set

    /**
     * This is read once, so it stays the baseline while updateValue rewrites the area.
     */
    val originalValue: Double? = if (fieldOperationWithEmbeds.fieldOperation != null)
        fieldOperationWithEmbeds.fieldOperation.area?.value
    else null

    fun updateValue(newValue: Double) {
        if (fieldOperationWithEmbeds.fieldOperation.area != null) {
            fieldOperationWithEmbeds.fieldOperation.area!!.value = newValue
        }

        // For example, an original of 40 and a new value of 50 give 0.25. A null or zero baseline
        // leaves percentChange unchanged.
        if (originalValue != null && originalValue > 0) {
            percentChange = (newValue - originalValue) / originalValue
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as BelroZaItem

        return fieldOperationWithEmbeds == that.fieldOperationWithEmbeds
    }

    override fun hashCode(): Int {
        return fieldOperationWithEmbeds.hashCode()
    }
}
