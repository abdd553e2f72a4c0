package app.filter5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.utility.DispatcherSource

class FilterViewModel(
    private val dispatcherProvider: DispatcherSource,
) : ViewModel() {
    var filter: GenericListFilter? = null

    /**
     * Starts empty; the season fragment posts every search text change here.
     */
    val searchQuery: MutableLiveData<String> = MutableLiveData("")
}
