package app.listeners

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity

/** Resolves a string resource id through [activity]. */
class ActivityStringResolver(@JvmField val activity: DataEditingSummaryActivity) : (Int) -> String {
    override fun invoke(resId: Int): String = activity.getString(resId)
}
