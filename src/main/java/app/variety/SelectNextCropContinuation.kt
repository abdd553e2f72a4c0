/*
 * Stamps the chosen crop with the current time before saving it through the view model's
 * repository, so the saved record carries that time. It then posts the crop as a one-time result.
 */
package app.variety

import app.model.CropTypeData
import com.wellatec.myoperations.utility.ConsumableValue
import org.joda.time.DateTime

class SelectNextCropContinuation(
  val crop: CropTypeData,
  val viewModel: VarietyCreationCropListViewModel,
) {

  fun selectNext() {
    crop.lastUpdated = DateTime()
    viewModel.cropTypeRepository.fieldIdSource.insertSetting(crop)
    viewModel.selectedCropResult.postValue(ConsumableValue(crop))
  }
}
