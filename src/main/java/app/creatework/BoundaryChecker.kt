/*
 * Flags a field whose active boundary's workable area is over 2000 in "ha" or over 5000 in "ac".
 * Other units, and a missing boundary or area, are never flagged.
 */
package app.creatework

import com.wellatec.myoperations.data.pojo.FieldListObject

class BoundaryChecker {
    fun exceedsAreaThreshold(fieldListObject: FieldListObject): Boolean {
        if (fieldListObject.activeBoundary?.workableArea?.unit == "ha" &&
            (fieldListObject.activeBoundary?.workableArea?.value ?: 0.0) > 2000.0
        ) {
            return true
        }

        if (fieldListObject.activeBoundary?.workableArea?.unit == "ac" &&
            (fieldListObject.activeBoundary?.workableArea?.value ?: 0.0) > 5000.0
        ) {
            return true
        }

        return false
    }
}
