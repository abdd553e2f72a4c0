/*
 * Holds the crop screen's state as LiveData: the crop list, the selected crop names and the raw
 * selected-name string. The secondary constructor builds the repository from the application.
 */
package app.lornetro.crop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.CropTypeData
import app.repository.OperationSelectionViewModel as CropTypeRepository

class CropListViewModel(
    application: Application,
    cropTypeRepository: CropTypeRepository
) : AndroidViewModel(application) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: com.wellatec.myoperations.MyOperationApplication) : this(application, CropTypeRepository(application))

    val cropList = MutableLiveData<List<CropTypeData>>(ArrayList())

    /**
     * LinkedHashSet keeps names in insertion order and starts empty.
     */
    val selectedCrops = MutableLiveData<Set<String>>(LinkedHashSet())

    /**
     * Has no initial value, so it reads null until set.
     */
    val selectedCropName = MutableLiveData<String>()
}
