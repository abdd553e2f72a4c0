/*
 * Builds one radio-button item per status type for a single provider and selects the type that
 * matches the stored preference. Types with agronomic data are left out unless the enabled flag is
 * set.
 */
package mapsettings

import app.category.LayerItem
import map.settings.MapPreference
import app.equipment.uimodel.EquipmentStatusTypeListItemUIModel

class EquipmentStatusTypeUiModelsCollector internal constructor(
    private val types: List<EquipmentStatus>,
    private val viewModel: MapSettingsSharedViewModel,
    private val provider: EquipmentStatusKey
) {
    suspend operator fun invoke(
        preference: String,
        enabled: Boolean
    ): List<EquipmentStatusTypeListItemUIModel> {
        // preference must be an exact enum name, in the form
        // EquipmentStatusTypeSelectedContinuation writes; any other string makes valueOf throw
        // IllegalArgumentException.
        val currType = EquipmentStatus.valueOf(preference)

        // When enabled is false, only types whose isAgronomicData is false are kept; when it is
        // true, every type is kept.
        return types
            .filter { !it.isAgronomicData || enabled }
            .map { type ->
                //create a listItem for this type
                EquipmentStatusTypeListItemUIModel(
                    provider,
                    type,
                    LayerItem(
                        MapPreference.EQUIPMENT_LIST,
                        LayerItem.LayerItemType.RADIO,
                        type.title(viewModel.myOperationApplication),
                        null,
                        null,
                        null,
                        null,
                        type === currType,
                        true
                    ).also {
                        // Every item of this provider shares typeKey, and typeName carries the
                        // enum name, which is the same format as the stored preference.
                        it.key = provider.typeKey
                        it.typeName = type.name
                    }
                )
            }
    }
}
