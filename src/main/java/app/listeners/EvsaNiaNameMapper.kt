package app.listeners

import com.wellatec.myoperations.data.pojo.EvsaNia
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity

/** Maps a [EvsaNia] to its display name through [activity]. */
class EvsaNiaNameMapper(@JvmField val activity: DataEditingSummaryActivity) : (EvsaNia) -> String {
    override fun invoke(type: EvsaNia): String = activity.getString(type.stringResId)
}
