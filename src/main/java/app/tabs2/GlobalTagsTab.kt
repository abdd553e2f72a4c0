package app.tabs2

import androidx.annotation.StringRes

import com.wellatec.myoperations.R

/**
 * The ordinal is also used as the TabLayout index when tab titles are updated.
 */
enum class GlobalTagsTab(@StringRes val stringResourceId: Int) { // the order of the tabs represents the position of the tabs
    FIELDS(R.string.FIELDS),
    EQUIPMENT(R.string.EQUIPMENT_LIST)
}
