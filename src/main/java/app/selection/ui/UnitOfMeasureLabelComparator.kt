package app.selection.ui

import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import java.util.Comparator

/**
 * Compares unit of measure items with each other by their label
 */
class UnitOfMeasureLabelComparator<T> : Comparator<Any> {
    /**
     * Both arguments must be UnitOfMeasure; null labels sort first.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as UnitOfMeasure).label, (o2 as UnitOfMeasure).label)
    }
}
