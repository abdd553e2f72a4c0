package app.listeners

import com.wellatec.myoperations.data.pojo.EvsaNia
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity

/** Maps a [EvsaNia] to its display name through [activity]. */
class EvsaNiaNameMapper(@JvmField val activity: DataEditingSummaryActivity) : (Any?) -> Any? {
    /**
     * Throws ClassCastException unless it is given a EvsaNia.
     */
    override fun invoke(type: Any?): Any = activity.getString((type as EvsaNia).stringResId)
}
