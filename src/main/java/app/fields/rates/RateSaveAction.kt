/*
 * Sends the row's rate uuid, units, selected unit index and field and entity server ids to the
 * adapter's onSaveRates.
 */
package app.fields.rates

import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.data.pojo.FieldListObject

class RateSaveAction(
    private val adapter: FieldRateAdapter,
    private val item: Pair<FieldListObject, PlannedWorkRateModel>
) : () -> Unit {
    override fun invoke() {
        // indexOf gives -1 when the current unit is not in units, and that -1 is passed on.
        val selectedUnitIndex = item.second.units.indexOf(item.second.unit)
        adapter.onSaveRates.invoke(
            item.second.uuid,
            item.second.units,
            selectedUnitIndex,
            item.first.field?.serverId,
            item.second.entityServerId
        )
    }
}
