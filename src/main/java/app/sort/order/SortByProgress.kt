/*
 * Sort option with key -1 on PROGRESS, ordering primarily by CompletedAcresComparator.
 */
package app.sort.order

import app.dispatch4.FieldComparator
import app.season.sort.CompletedAcresComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class SortByProgress : SortOption(-1, SortField.PROGRESS) {

	override fun primaryComparator(): FieldComparator<ZalmeLorListObject>? {
		return CompletedAcresComparator()
	}

	/**
	 * Reports a tertiary level, although the inherited check would return false for this class.
	 */
	override fun hasTertiary(): Boolean {
		return true
	}
}
