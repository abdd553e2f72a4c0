/*
 * Maps each emitted map of status providers to a list of checkbox-with-type items and passes that
 * list to the downstream collector. In each entry, the boolean sets the checked state and the
 * EquipmentStatus supplies the subtitle. Providers with CONTRIBUTED work show the generic other
 * label instead of their own string.
 */
package mapsettings

import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.FlowCollector
import machine.status.WorkType
import app.category.LayerItem
import map.settings.MapPreference
import app.equipment.uimodel.EquipmentStatusListItemUIModel

class StatusUiModelsCollector internal constructor(
    private val collector: FlowCollector<List<EquipmentStatusListItemUIModel>>,
    private val viewModel: MapSettingsSharedViewModel
) : FlowCollector<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>> {
    override suspend fun emit(value: Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>) {
        // Items follow the map's iteration order, one per provider; an empty map emits an empty
        // list.
        collector.emit(
            value.map { (provider, pair) ->
                //create a list item for this provider
                EquipmentStatusListItemUIModel(
                    provider,
                    LayerItem(
                        MapPreference.EQUIPMENT_LIST,
                        LayerItem.LayerItemType.CHECK_BOX_AND_TYPE,
                        viewModel.myOperationApplication.getString(
                            if (provider.workType === WorkType.CONTRIBUTED) {
                                // CONTRIBUTED is compared by identity, which for an enum constant
                                // gives the same result as equality.
                                R.string.OTHER
                            } else {
                                provider.workType.stringRes
                            }
                        ),
                        null,
                        null,
                        null,
                        null,
                        pair.first,
                        true
                    ).apply {
                        // key is the provider's enabled-flag key and typeName is the provider
                        // name, unlike the type radio items, which use typeKey.
                        key = provider.enabledKey
                        typeName = provider.name
                        subtitle = pair.second.title(viewModel.myOperationApplication)
                    }
                )
            }
        )
    }
}
