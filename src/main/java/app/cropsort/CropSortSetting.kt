/*
 * Keeps the crop list's sort choice in its own shared preferences file: getSortOptions turns the
 * stored enum name into a sort object, and selectOption writes the chosen tab's name back under
 * the same key.
 */
package app.cropsort

import android.content.Context
import android.content.SharedPreferences
import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.settings.AppSettings

class CropSortSetting(val context: Context) : SortController() {

  // Sort type used when no valid one is stored
  private val defaultSortType = CropSortType.NAME

  override fun getSortOptions() : SortOptions<*> {
    val sharedPreferences: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences(cropListSortPrefs)
    val sortTypeName: String = sharedPreferences.getString(cropListSortType, defaultSortType.toString()) ?: cropListSortType
    // A stored name that matches no CropSortType falls back to NAME instead of throwing.
    val sortType = try {
      CropSortType.valueOf(sortTypeName)
    } catch (e: IllegalArgumentException) {
      CropSortType.NAME
    }

    return when (sortType) {
      CropSortType.NAME -> NameSort(context)
    }
  }

  override fun selectOption(option: TabSpec?) {
    val sharedPreferences: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences(cropListSortPrefs)
    sharedPreferences
        .edit()
        .putString(cropListSortType, option.toString())
        .apply()
  }

  companion object {
    private const val cropListSortPrefs = "cropListSortPrefs"
    private const val cropListSortType = "cropListSortType"
  }
}
