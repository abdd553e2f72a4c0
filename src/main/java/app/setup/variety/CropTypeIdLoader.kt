/*
 * Looks up a crop type setting by its upper-cased id and posts it to cropTypeIdData.
 */
package app.setup.variety

import java.util.Locale

class CropTypeIdLoader(
    private val viewModel: VarietyDetailViewModel,
    private val cropTypeId: String,
) {
    suspend fun load() {
        // Locale.ROOT keeps the upper-casing independent of device language.
        val upperCaseCropTypeId = cropTypeId.uppercase(Locale.ROOT)
        viewModel.cropTypeIdData.postValue(
            viewModel.cropTypeRepository.fieldIdSource.findSetting(
                upperCaseCropTypeId
            )
        )
    }
}
