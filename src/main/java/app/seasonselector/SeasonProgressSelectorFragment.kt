/*
 * A bottom sheet that lists crop seasons crossed with work types and applies the one the user
 * picks. onCreateView binds the views, and onViewCreated then builds the rows from the Filter
 * array passed under "items". It also preselects the row matching the activity-scoped
 * PlanTabViewModel. onSeasonSelected writes the picked work type and season back into that shared
 * view model and, behind a feature flag, into shared preferences. It then logs an analytics event
 * and closes the sheet.
 */
package app.seasonselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ActionClickListener
import app.handlers.MyOperationViewModelFactory
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener
import app.ui2.DismissibleBottomSheet
import app.viewmodel.mapping.PlanTabViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.OperationColors
import machine.status.WorkType
import org.joda.time.DateTime
import app.settings.AppSettings
import features.FeatureFlag
import features.FeatureFlags

/**
 * The SeasonProgressSelector is a window which lists the seasons passed in its arguments.
 */
class SeasonProgressSelectorFragment : DismissibleBottomSheet(), SeasonClickListener {

    companion object {
        const val DEFAULT_ZERO_INDEX = 0
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads recyclerView.
     */
    lateinit var titleTextView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var viewModel: PlanTabViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_season_progress_selector, container, false)

        titleTextView = view.findViewById(R.id.season_progress_title)
        recyclerView = view.findViewById(R.id.season_progress_recyclerview)
        val closeButton: ImageButton = view.findViewById(R.id.close_button)
        // The close button is wired to a listener built from this fragment and the number 12.
        closeButton.setOnClickListener(ActionClickListener(this, 12))
        val goToAnalyze: ConstraintLayout = view.findViewById(R.id.go_to_analyze)
        goToAnalyze.visibility = View.GONE
        titleTextView.text = context?.getString(R.string.SELECT_SEASON)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val application = requireContext().applicationContext as MyOperationApplication

        val factory: MyOperationViewModelFactory = MyOperationViewModelFactory(application)

        // Scoped to the activity, so the selection written here is seen by other fragments that
        // share that activity's PlanTabViewModel.
        viewModel = ViewModelProvider(requireActivity(), factory).get(PlanTabViewModel::class.java)

        val list: MutableList<SeasonSummary> = mutableListOf()

        if (arguments != null) {
            val filters = requireArguments().getParcelableArray("items")

            if (filters != null) {
                // Every array item must be a Filter or the cast throws. Duplicates are removed by
                // Filter equality, and each remaining filter yields five rows: a blank type, then
                // tillage, seeding, application and harvest. Two filters named "A" and "B" give
                // ten rows, from A with a blank type through B with harvest.
                filters.map { s -> s as Filter }.distinct()
                        .forEach { f ->
                            val cropSeasonName = f.filterString
                            list += SeasonSummary(cropSeasonName, "", "")
                            list += SeasonSummary(cropSeasonName, "tillage", "")
                            list += SeasonSummary(cropSeasonName, "seeding", "")
                            list += SeasonSummary(cropSeasonName, "application", "")
                            list += SeasonSummary(cropSeasonName, "harvest", "")
                        }
            }
        }

        // Becomes -1 when no row matches both the view model's resolved year and its selected work
        // name.
        val selectedPosition = list.indexOfFirst { cropSeasonSummary ->
            (cropSeasonSummary.cropSeason == viewModel.resolveSelectedYear()
                    && cropSeasonSummary.type == viewModel.selectedWorkType.workName)
        }
        val utilityHelper = OperationColors
        val cropFilterAdapter = SeasonSelectorAdapter(
                list,
                selectedPosition,
                utilityHelper,
                this)

        recyclerView.adapter = cropFilterAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        cropFilterAdapter.notifyDataSetChanged()
    }

    override fun onSeasonSelected(model: SeasonSummary) {
        val workType = WorkType.fromWorkName(model.type)

        // The work type filter is applied first, so it takes effect even when the season filter
        // below is skipped.
        viewModel.applyWorkTypeFilter(Filter(workType.dtiWorkType, workType.name))

        // When the flag is on, the chosen work type's dtiWorkType is also saved to the plan tab
        // preferences file.
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            val appSettings = AppSettings.getInstance()
            val sharedPreferences = appSettings.fetchSharedPreferences(
                    "myoperation.plantabfragment.prefs.file")
            sharedPreferences.edit().putString("myoperation.planTabfragment.selectedWorkType",
                    workType.dtiWorkType)
                    .apply()
        }

        val application = requireContext().applicationContext as MyOperationApplication
        val analyticsHelper = application.analyticsManager
        // Logging is skipped when the application has no analytics manager.
        analyticsHelper?.logEvent(null, "PLAN_CHANGE_SEASON")

        val context = context
        // With no attached context no season filter is built, so the season is neither set nor
        // saved.
        val seasonFilter: Filter? = when (context) {
            null -> null
            else -> Filter(context, model.cropSeason, model.cropSeason)
        }

        if (seasonFilter != null) {
            viewModel.setWorkTypeFilter(seasonFilter)
            val season = seasonFilter.displayString
            // The season's display string is saved together with the current calendar year.
            viewModel.saveSelectedSeason(DateTime.now().year, season)
        }

        // Dismiss the dialog.
        dismiss()
    }
}
