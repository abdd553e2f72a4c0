/*
 * Holds a GenericListFilter that is assigned after construction, and the search text as LiveData
 * that starts empty. The one-argument constructor takes its dispatcher from IotManager.
 */
package app.filter5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.utility.DispatcherSource

class FilterViewModel(
    val dispatcherProvider: DispatcherSource,
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds. */
    constructor(application: com.wellatec.myoperations.MyOperationApplication) : this(app.managers.IotManager.dispatcherProvider)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var genericListFilter: GenericListFilter

    val searchQuery: MutableLiveData<String> = MutableLiveData("")
}
