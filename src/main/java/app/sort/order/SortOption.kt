/*
 * Base for the work-list sort options. Each subclass supplies its key, field and primary
 * comparator, while the secondary and tertiary levels are fixed to NoSortComparator(-1). SortField
 * lists the selectable fields, each with its label string and whether it needs a location.
 */
package app.sort.order

import androidx.annotation.StringRes
import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.season.sort.NoSortComparator
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

abstract class SortOption internal constructor(
	sortKey: Int,
	sortField: SortField?
) : SortOptions<ZalmeLorListObject>(sortKey, sortField) {

	/**
	 * Final, so no subclass can add a secondary ordering.
	 */
	final override fun secondaryComparator(): FieldComparator<ZalmeLorListObject>? {
		return NoSortComparator(-1)
	}

	final override fun tertiaryComparator(): FieldComparator<ZalmeLorListObject>? {
		return NoSortComparator(-1)
	}

	/**
	 * True by default only for DistanceSortOrder; subclasses may override it.
	 */
	override fun hasTertiary(): Boolean {
		return this is DistanceSortOrder
	}

	enum class SortField : TabSpec {
		DISTANCE(R.string.offsets_distance, true),
		PRIORITY(R.string.IWP_PRIORITY),
		SENT_STATUS(R.string.IWP_WORK_LIST_SENT_STATUS),
		PROGRESS(R.string.PROGRESS),
		LAST_UPDATED(R.string.LAST_WORKED);

		@StringRes
		override val stringRes: Int

		/**
		 * Only DISTANCE is built with true; the one-argument constructor sets false.
		 */
		private val locationRequired: Boolean

		private constructor(@StringRes sortByProperty: Int) {
			stringRes = sortByProperty
			locationRequired = false
		}

		private constructor(@StringRes sortByProperty: Int, locationRequired: Boolean) {
			stringRes = sortByProperty
			this.locationRequired = locationRequired
		}

		override fun requiresLocation(): Boolean {
			return locationRequired
		}
	}
}
