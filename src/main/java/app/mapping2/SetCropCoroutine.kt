/*
 * Sets the crop setting's lastUpdated to the current time, then inserts it through the crop type
 * repository's fieldIdSource.
 */
package app.mapping2

import app.model.CropTypeData
import org.joda.time.DateTime

internal class SetCropCoroutine(private val fieldOperation: CropTypeData, private val viewModel: BelroZaOperationEditViewModel) {

    fun run() {
        fieldOperation.lastUpdated = DateTime()
        viewModel.cropTypeRepository.fieldIdSource.insertSetting(fieldOperation)
    }

}
