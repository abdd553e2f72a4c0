/*
 * Wraps one row's pair as a function that sends its field and entity server ids with false to the
 * adapter's onRateChanged.
 */
package app.fields.rates

import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.data.pojo.FieldListObject

class RateFocusOffAction(
    private val adapter: FieldRateAdapter,
    private val item: Pair<FieldListObject, PlannedWorkRateModel>
) : () -> Unit {
    override fun invoke() {
        adapter.onRateChanged?.invoke(
            item.first.field?.serverId,
            item.second.entityServerId,
            false
        )
    }
}
