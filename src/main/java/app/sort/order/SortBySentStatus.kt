/*
 * Sort option with key 1 on SENT_STATUS, ordering primarily by CompositeComparator.
 */
package app.sort.order

import app.dispatch4.FieldComparator
import app.season.sort.CompositeComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class SortBySentStatus : SortOption(1, SortField.SENT_STATUS) {

	override fun primaryComparator(): FieldComparator<ZalmeLorListObject>? {
		return CompositeComparator()
	}

	/**
	 * Forced true, since SortOption's default is true only for DistanceSortOrder.
	 */
	override fun hasTertiary(): Boolean {
		return true
	}
}
