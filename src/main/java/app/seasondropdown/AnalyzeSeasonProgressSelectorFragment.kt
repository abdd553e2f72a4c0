/*
 * Season selector for the analyze tab: it gives the base SeasonSelectorFragment an activity-scoped
 * view model, an adapter, a layout and a title, and drives a download progress bar. The view model
 * is scoped to the activity, so the second createViewModel call in bindGoToAnalyzeButton returns
 * the same instance rather than a new one. Download states are mapped through ResultMapper to an
 * Int that sets the progress bar.
 */
package app.seasondropdown

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import analyze.AnalyzeViewModel as AnalyzeTabViewModel
import app.belroza.ResultMapper
import app.handlers.MyOperationViewModelFactory
import app.observers.SeasonDropdownAdapter
import app.observers.SeasonSelectorFragment
import app.observers.SeasonSummaryViewModel
import app.plan.ValueObserver
import com.wellatec.myoperations.R

class AnalyzeSeasonProgressSelectorFragment :
    SeasonSelectorFragment() {

    override fun createViewModel(): SeasonSummaryViewModel {
        val viewModelProvider = ViewModelProvider(
            requireActivity(),
            MyOperationViewModelFactory(requireActivity().application)
        )
        // The cast in bindGoToAnalyzeButton depends on this returning AnalyzeTabViewModel.
        return viewModelProvider[AnalyzeTabViewModel::class.java]
    }

    override fun createAdapter(): SeasonDropdownAdapter {
        return SeasonSelectorAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_analyze_season_progress_selector

    override fun buildWorkProgressTitle(
        firstSeason: String
    ): String? {
        // Returns null while the fragment is detached, and firstSeason is not used.
        return context?.getString(
            R.string.SELECT_SEASON
        )
    }

    override fun bindGoToAnalyzeButton(view: View) {
        val layout = view.findViewById<View>(R.id.loading_layout)
        val progressBar = view.findViewById<ProgressBar>(R.id.historical_download_progress_bar)
        val viewModel = createViewModel() as AnalyzeTabViewModel
        val dataSource = viewModel.dataSource
        val liveData: LiveData<Int> = dataSource.getDownloadStates().map { ResultMapper(2).apply(it) as Int }

        liveData.observe(viewLifecycleOwner, ValueObserver(14) { result: Int ->
            progressBar.progress = result
            // A result of 40 keeps the loading layout visible, and only exactly 100 hides it.
            layout.isVisible = result != 100
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
