/*
 * Holds the FilterRepository for the filter screens; the secondary constructor builds one from the
 * application's database operation DAO and default dispatchers.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.MyOperationApplication

class FilterViewModel(val filterRepository: FilterRepository) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(FilterRepository(application.database.operationDao(), DefaultDispatchers()))
}
