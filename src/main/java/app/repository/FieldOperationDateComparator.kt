/*
 * Orders items by the date of FieldOperationTypesForDate; any other element type fails the cast,
 * and compareValues sorts a null date first.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.FieldOperationTypesForDate
import java.util.Comparator

class FieldOperationDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FieldOperationTypesForDate).date, (o2 as FieldOperationTypesForDate).date)
    }
}
