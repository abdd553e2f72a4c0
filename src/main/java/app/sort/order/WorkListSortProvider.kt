/*
 * Turns the stored work-list sort choice into a SortOptions object, and stores a new choice when
 * the user picks one. getSortOptions reads the field name saved under zalmeLorListSortType and
 * maps it to the matching option class. selectOption writes that name and logs an analytics event,
 * but only when the name changes.
 */
package app.sort.order

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.handlers.PreferencesProvider
import app.settings.AppSettings
import app.sort.order.SortOption.SortField
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.CurrentLocationProvider

class WorkListSortProvider(private val preferences: CurrentLocationProvider?) : SortController() {

	override fun getSortOptions(): SortOptions<*> {
		val sharedPrefs = PreferencesProvider.getPreferences(
			"zalmeLorListSortPrefs",
			"getInstance().fetchShare\u2026SORT_PREFS,\n            )"
		)
		var mSortField: SortField? = DEFAULT_SORT
		// A missing entry falls back to the default field's name, PRIORITY.
		val sortType = sharedPrefs?.getString("zalmeLorListSortType", mSortField.toString())
		try {
			// An unknown stored name makes valueOf throw, and the catch keeps PRIORITY selected.
			mSortField = SortField.valueOf(sortType!!)
		} catch (e: IllegalArgumentException) {
			// This means that the value in the prefs is outdated.
		}
		return when (mSortField) {
			SortField.PRIORITY -> {
				PriorityOrder()
			}

			SortField.SENT_STATUS -> {
				SortBySentStatus()
			}

			SortField.PROGRESS -> {
				SortByProgress()
			}

			SortField.LAST_UPDATED -> {
				SortByLastUpdated()
			}

			// Only the distance option receives the location provider.
			SortField.DISTANCE -> {
				DistanceSortOrder(preferences)
			}

			null -> {
				DefaultOrder()
			}
		}
	}

	override fun selectOption(sortType: TabSpec) {
		val sharedPrefs = AppSettings.getInstance().fetchSharedPreferences("zalmeLorListSortPrefs")
		val sortField = sharedPrefs.getString("zalmeLorListSortType", null)
		// Selecting the field that is already stored writes nothing and logs no event.
		if (sortField != sortType.toString()) {
			val analyticsHelper =
				(MyOperationApplication.appContext as MyOperationApplication).analyticsManager
			if (null != analyticsHelper) {
				analyticsHelper.logEvent(
					null,
					"PLAN_WORK_LIST_SORTING"
				)
			}
			sharedPrefs.edit().putString("zalmeLorListSortType", sortType.toString()).apply()
		}
	}

	companion object {
		private val DEFAULT_SORT = SortField.PRIORITY
	}
}
