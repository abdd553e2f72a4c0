/*
 * Shows a bottom sheet listing the enabled seasons and passes the season the user taps to the
 * parent fragment, then closes. onCreateView inflates the layout, wires the close and analyze
 * buttons, and builds the adapter with this fragment as its listener. It then gets the view model
 * and observes its season list and download-more flag to refresh the adapter. The open methods let
 * a subclass change the layout, adapter, title, view model and analyze button. The default view
 * model is scoped to the parent fragment, so both use one instance.
 */
package app.observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analyze.AnalyzeViewModel
import app.handlers.MyOperationViewModelFactory as FieldViewModelFactory
import app.handlers.ViewClickHandler
import app.hometab.HomeTabViewModel
import app.season.SeasonSummary
import app.seasondropdown.DownloadMoreSeasonsListener
import app.seasondropdown.SeasonClickListener
import app.seasondropdown.SeasonSelectorAdapter
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.R

/**
 * Bottom sheet that lists the enabled seasons. It hands a picked season to its parent
 * fragment and can ask for more seasons to be downloaded.
 */
open class SeasonSelectorFragment: DismissibleBottomSheet(), SeasonClickListener, DownloadMoreSeasonsListener {

    private lateinit var titleTextView: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * This is set in onCreateView, so a download-more click before the view is created would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var seasonSummaryViewModel: SeasonSummaryViewModel

    final override fun onSeasonSelected(model: SeasonSummary) {
        // The parent fragment must implement SeasonClickListener, otherwise this cast throws
        // ClassCastException.
        val seasonCard: SeasonClickListener = parentFragment as SeasonClickListener
        seasonCard.onSeasonSelected(model)

        dismiss()
    }

    /**
     * Asks the data source to download more seasons for the selected org
     */
    final override fun onDownloadMoreSeasonsClicked() {
        // Only an AnalyzeViewModel can start the download; with any other view model the click
        // does nothing.
        val analyzeViewModel = seasonSummaryViewModel as? AnalyzeViewModel
        if (analyzeViewModel != null) {
            val orgEntity = analyzeViewModel.myApp.getCurrentOrg()
            val iSO2CodeActiveSelectedOrg = analyzeViewModel.myApp.isSelectedOrgIso2Code()
            analyzeViewModel.dataSource.downloadMoreSeasons(orgEntity, iSO2CodeActiveSelectedOrg)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(getLayoutId(), container, false)

        titleTextView = view.findViewById(R.id.season_progress_title)
        recyclerView = view.findViewById(R.id.season_progress_recyclerview)

        view.findViewById<ImageButton>(R.id.close_button).setOnClickListener { dismiss() }
        bindGoToAnalyzeButton(view)

        val seasonDropdownAdapter = createAdapter()
        // The adapter reports taps back here. Only a SeasonSelectorAdapter also gets the
        // download-more listener and row.
        seasonDropdownAdapter.listener = this
        val adpt = seasonDropdownAdapter as? SeasonSelectorAdapter
        adpt?.downloadMoreSeasonsListener = this
        recyclerView.adapter = seasonDropdownAdapter as SeasonDropdownAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The view model is fetched after the adapter is set up. The adapter's first download-more
        // state is the flag's current value, with null counting as false.
        seasonSummaryViewModel = createViewModel()
        (seasonDropdownAdapter as? SeasonSelectorAdapter)?.hasDownloadMoreItem = seasonSummaryViewModel.downloadMoreVisible.value == true

        seasonDropdownAdapter.seasonSummaryViewModel = seasonSummaryViewModel
        // Every emission replaces the adapter's list with the enabled seasons only and redraws the
        // whole list.
        seasonSummaryViewModel.getSeasons().observe(viewLifecycleOwner) { seasons ->
            val filteredSeasons = seasons.filter { it.enabled }
            // With no season listed, the title keeps its previous text.
            if(filteredSeasons.isNotEmpty()) {
                // The title uses the first listed season, e.g. "{0} progress" with "Corn" gives
                // "Corn progress".
                titleTextView.text = buildWorkProgressTitle(filteredSeasons[0].cropSeason)
            }
            seasonDropdownAdapter.seasons = filteredSeasons
            seasonDropdownAdapter.notifyDataSetChanged()
        }

        // Only a SeasonSelectorAdapter shows the download-more row, so other adapters ignore this
        // flag.
        seasonSummaryViewModel.downloadMoreVisible.observe(viewLifecycleOwner) { isDownloadVisible ->
           (seasonDropdownAdapter as? SeasonSelectorAdapter)?.let {
               it.hasDownloadMoreItem = isDownloadVisible
               it.notifyDataSetChanged()
           }
        }

        return view
    }

    open fun getLayoutId(): Int {
        return R.layout.fragment_season_progress_selector
    }

    open fun createAdapter(): SeasonDropdownAdapter {
        return SeasonDropdownAdapter()
    }

    /**
     * Every "{0}" in the string is replaced; the result is null when the fragment has no context.
     */
    open fun buildWorkProgressTitle(firstSeason: String): String? {
        return this.context?.getString(R.string.SEASON_WORK_PROGRESS)
            ?.replace("{0}", firstSeason)
    }

    open fun createViewModel(): SeasonSummaryViewModel {
        val viewModelFactory = FieldViewModelFactory(requireActivity().application)
        val provider = ViewModelProvider(requireParentFragment(), viewModelFactory)

        // Only the argument value "use home tab view model" is accepted. A missing or different
        // value throws IllegalArgumentException, which aborts onCreateView.
        val stringExtra = this.arguments?.getString("VIEW_MODEL_CLASS")

        return if (stringExtra == "use home tab view model") {
            provider[HomeTabViewModel::class.java]
        } else {
            throw IllegalArgumentException("Unknown view model type!")
        }
    }

    open fun bindGoToAnalyzeButton(view: View) {
        val goToAnalyzeButton = view.findViewById<View>(R.id.go_to_analyze)
        goToAnalyzeButton.setOnClickListener(ViewClickHandler(this, 15))
    }
}
