/*
 * Holds the dispatcher source and filter repository for the archived-filter switch, plus the scope
 * and type it works on. filterScope and filterType are lateinit, so reading either before the
 * fragment assigns it throws UninitializedPropertyAccessException.
 */
package app.ui.click

import androidx.lifecycle.ViewModel
import app.managers.IotManager
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource

class ArchivedFilterViewModel(
    @JvmField
    val dispatcherProvider: DispatcherSource,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        IotManager.dispatcherProvider, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)
    )


    lateinit var filterScope: String
    lateinit var filterType: String

}
