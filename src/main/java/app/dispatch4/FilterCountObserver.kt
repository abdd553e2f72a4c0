/*
 * Callback that ignores the set it receives and posts the view model's current active filter
 * count.
 */
package app.dispatch4

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.generic_list.filter.Filter

class FilterCountObserver(private val liveData: MediatorLiveData<Int>, private val viewModel: FilterViewModelBase) : Function1<Set<Filter>?, Unit> {
    override fun invoke(p1: Set<Filter>?) {
        liveData.postValue(viewModel.activeFilterCount())
    }
}
