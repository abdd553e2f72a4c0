/*
 * Keeps the flag list's sort type in the "flagListSortPrefs" shared preferences. getSortOptions
 * turns the stored name into a sorter, and selectOption stores the chosen option's string form
 * under "flagListSortType".
 */
package app.flag.sort

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.flag.sort.FlagSorter.SortType
import app.settings.AppSettings

class FlagListSortPreferences : SortController() {
  private val defaultType: SortType = SortType.LAST_UPDATED

  override fun getSortOptions(): SortOptions<*> {
    val preferences = AppSettings.getInstance().fetchSharedPreferences("flagListSortPrefs")
    var type = defaultType
    var typeString = preferences.getString("flagListSortType", defaultType.toString())
    if (typeString == null) typeString = defaultType.toString()
    // An unknown stored value keeps the default sort type.
    try {
      type = SortType.valueOf(typeString)
    } catch (_: IllegalArgumentException) {
    }
    // The when covers every SortType, so each stored name gives one sorter. For example, "FIELD"
    // gives a FieldFlagSorter, and a missing value gives LastUpdatedFlagSorter.
    return when (type) {
      SortType.CATEGORY -> CategoryFlagSorter()
      SortType.FIELD -> FieldFlagSorter()
      SortType.LAST_UPDATED -> LastUpdatedFlagSorter()
    }
  }

  override fun selectOption(sortType: TabSpec?) {
    // getSortOptions reads this string back with SortType.valueOf, so a string that is no SortType
    // name, such as "null" for a null option, leaves the default.
    AppSettings.getInstance().fetchSharedPreferences("flagListSortPrefs").edit()
      .putString("flagListSortType", sortType.toString()).apply()
  }
}
