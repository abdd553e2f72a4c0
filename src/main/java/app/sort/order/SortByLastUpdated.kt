/*
 * Sort option with key 1 on LAST_UPDATED, ordering primarily by ActivityDateComparator.
 */
package app.sort.order

import app.dispatch4.FieldComparator
import app.season.sort.ActivityDateComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class SortByLastUpdated : SortOption(1, SortField.LAST_UPDATED) {

	override fun primaryComparator(): FieldComparator<ZalmeLorListObject>? {
		return ActivityDateComparator()
	}

	/**
	 * Overrides SortOption's default, which is true only for DistanceSortOrder.
	 */
	override fun hasTertiary(): Boolean {
		return true
	}
}
