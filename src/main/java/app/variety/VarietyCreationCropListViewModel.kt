/*
 * View model for the crop list step. selectedCrop holds the current pick for display, while
 * selectedCropResult receives the confirmed crop that SelectNextCropContinuation posts after
 * saving it. The secondary constructor supplies the repository and the IO dispatcher.
 */
package app.variety

import com.wellatec.myoperations.MyOperationApplication
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.CropTypeData
import app.repository.OperationSelectionViewModel
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.CoroutineDispatcher

class VarietyCreationCropListViewModel(
  application: Application,
  val cropTypeRepository: OperationSelectionViewModel,
  val dispatcherIO: CoroutineDispatcher,
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, app.repository.OperationSelectionViewModel(application), kotlinx.coroutines.Dispatchers.IO)


  val selectedCrop = MutableLiveData<CropTypeData>()

  val selectedCropResult = MutableLiveData<ConsumableValue<CropTypeData>>()

  /**
   * Follows selectedCrop and yields null while the crop is null.
   */
  val selectedCropText = selectedCrop.map { crop -> crop?.name }
}
