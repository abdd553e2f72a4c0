package app.listeners

import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity

/** Resolves a string resource id through [activity]. */
class ActivityStringResolver(@JvmField val activity: DataEditingSummaryActivity) : (Any?) -> Any? {
    /**
     * Any Number is accepted and truncated to Int; null or a non-number throws.
     */
    override fun invoke(resId: Any?): Any = activity.getString((resId as Number).toInt())
}
