/*
 * Hosts the home tab: it creates a fragment-scoped view model, embeds a child list fragment, and
 * wires the organization name, the filter summary button and the crop season progress section to
 * view-model data. The season section combines season summaries with the selected organization
 * state, computes a completion percentage and stores the result in cropSeason. Click, focus and
 * editor listeners receive the fragment itself. onResume and onPause toggle the shared UI message
 * service, and onResume queues any pending new-feature overlay for the home tab.
 */
package app.hometab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch4.ViewClickListener2
import app.handlers.ClickDispatcher
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickDispatcher
import app.mapping2.ViewClickHandler
import app.newfeature.NewFeatures
import app.resources.ResourceLookup
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener
import app.ui2.ClickHandler
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.NumberFormatter
import com.google.android.material.button.MaterialButton
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import app.hometab.SelectedSeasonSummaryCoroutine as SelectedSeasonCombiner
import kotlinx.coroutines.launch

class HomeTabFragment :
        Fragment(),
        SeasonClickListener {
    /**
     * Holds the latest summary delivered to the season observer; it is null until the first
     * emission or when the combined summary is null.
     */
    internal var cropSeason: SeasonSummary? = null

    private lateinit var snackbarContainer: CoordinatorLayout

    /**
     * Starts at INITIAL_INDEX and is exposed as a plain Java field.
     */
    @JvmField internal var selectedIndex = INITIAL_INDEX

    internal lateinit var viewModel: HomeTabViewModel

    /**
     * Selecting a season writes it into selectedOrgState, one of the inputs the season observer
     * combines, so the progress section refreshes from that change.
     */
    override fun onSeasonSelected(model: SeasonSummary) {
        viewModel.selectedOrgState.value = model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(app)
        // The view model is scoped to this fragment and built through a factory holding the
        // application, so it outlives configuration changes of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeTabViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        val view = inflater.inflate(R.layout.fragment_home_tab, null)

        // Show HomeTabFragment2 in home_tab_list_content
        childFragmentManager
                .beginTransaction()
                .replace(
                        R.id.home_tab_list_content,
                        HomeTabFragment2(),
                        null
                )
                .commit()

        snackbarContainer = view.findViewById(R.id.home_tab_snackbar_container)

        val orgNameView = view.findViewById<TextView>(R.id.home_tab_org_name)
        // distinctUntilChanged skips repeated names, and observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        OrgNameFlow(viewModel.application.selectedOrgLiveData.asFlow()).distinctUntilChanged()
                .asLiveData()
                .observe(
                        viewLifecycleOwner
                ) { orgName ->
                    orgNameView.text = orgName
                }

        view.findViewById<ImageButton>(R.id.home_tab_menu_button)
                .setOnClickListener(ClickHandler(this, 4))

        val cropSeasonText = view.findViewById<TextView>(R.id.home_tab_crop_season_text)

        cropSeasonText.setOnClickListener(ViewClickHandler(this, 4))

        val cropSeasonButton = view.findViewById<ImageView>(R.id.home_tab_crop_season_button)
        cropSeasonButton.setOnClickListener(ViewClickDispatcher(this, 5))

        // Filters Button Summary Label
        val globalFiltersButton = view.findViewById<MaterialButton>(R.id.global_filters_button)
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED, and it restarts with a
            // fresh FilterLabelCollector each time the fragment returns to that state.
            lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                viewModel.summaryFlow.collect(
                                FilterLabelCollector(
                                        globalFiltersButton,
                                        this@HomeTabFragment
                                )
                        )
            }
        }

        globalFiltersButton.setOnClickListener(ClickDispatcher(this, 4))

        // Season Progress Bar
        val cropSeasonProgressBar = view.findViewById<ProgressBar>(R.id.home_tab_season_progress)
        val cropSeasonCompletedValue =
                view.findViewById<TextView>(R.id.home_tab_season_progress_completed_area)
        val cropSeasonTargetValue =
                view.findViewById<EditText>(R.id.home_tab_season_progress_target)
        val cropSeasonTargetUnit =
                view.findViewById<TextView>(R.id.home_tab_season_progress_target_unit)

        view.findViewById<ImageButton>(R.id.home_tab_season_progress_edit)
                .setOnClickListener(ViewClickListener2(cropSeasonTargetValue, 4))

        val numberFormatter = NumberFormatter()

        // The focus listener and the editor action listener share one NumberFormatter instance and
        // both receive the target field.
        cropSeasonTargetValue.setOnFocusChangeListener(
                EditTextFocusListener(
                                this,
                                cropSeasonTargetValue,
                                numberFormatter
                        )
        )

        cropSeasonTargetValue.setOnEditorActionListener(
                AreaInputActionListener(
                                this,
                                cropSeasonTargetValue,
                                numberFormatter
                        )
        )

        // flowOn runs the combination on the io dispatcher, while the LiveData observer receives
        // results on the main thread, and distinctUntilChanged drops identical summaries.
        val summaryFlow = viewModel.getSeasons().asFlow()
        (
                combine(summaryFlow, viewModel.selectedOrgState, SelectedSeasonCombiner())
                        .flowOn(viewModel.dispatcherProvider.io)
        ).distinctUntilChanged()
                .asLiveData()
                .observe(
                        viewLifecycleOwner
                ) { summary ->
                    val click =
                            summary?.getSummaryText(requireContext(), hideCropSeason = false)
                                    ?: ""
                    cropSeasonText.text = click

                    // The button is only made visible here; a later blank text does not hide it
                    // again.
                    if (cropSeasonText.text.isNotBlank()) {
                        cropSeasonButton.visibility = ImageView.VISIBLE
                    }

                    val completed = summary?.value
                    val target = summary?.secondaryValue
                    // Percent is completed over target times 100, rounded, so 50 over 200 gives
                    // 25. A null target divides by 1.0, so 3 completed gives 300. 0 over 0 yields
                    // NaN, which roundToInt would reject, so it maps to 0.
                    val percent =
                            if (completed != null) {
                                val targetOrDefault = target ?: 1.0
                                val divide = completed / targetOrDefault
                                if (!divide.isNaN()) (divide * 100).roundToInt() else 0
                            } else {
                                0
                            }

                    cropSeasonProgressBar.progress = percent
                    // A null summary passes a null tint list.
                    cropSeasonProgressBar.progressTintList = summary?.tint

                    val unit = summary?.unit ?: ""
                    // With no summary the unit name is empty. The resolved string is shown both
                    // after the completed count and in the separate unit label.
                    val unitDisplay = ResourceLookup.findString(requireContext(), unit)

                    cropSeasonCompletedValue.text =
                            NumberFormatter.formatCountWithUnit(
                                    completed?.roundToInt() ?: 0,
                                    unitDisplay
                            )
                    // The target is written without a unit because its unit appears in
                    // cropSeasonTargetUnit, and setText here replaces whatever the user typed
                    // whenever a summary arrives.
                    cropSeasonTargetValue.setText(
                            NumberFormatter.formatCountWithUnit(target?.roundToInt() ?: 0, null)
                    )
                    cropSeasonTargetUnit.text = unitDisplay
                    cropSeason = summary
                }

        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        // onResume passes true to setPaused and onPause passes false; the pending-feature check
        // runs after that call.
        viewModel.uiMessageService.setPaused(true)

        // A null result means no feature is pending for the home tab and nothing is queued;
        // otherwise the overlay is anchored to snackbarContainer and handed to the message
        // service.
        val pendingFeatureInfo = NewFeatures.findPendingFeature(DashboardTab.HOME)
        if (pendingFeatureInfo != null) {
            val featureOverlay =
                    NewFeatures.createFeatureOverlay(
                            requireContext(),
                            pendingFeatureInfo,
                            snackbarContainer,
                            parentFragmentManager
                    )
            viewModel.uiMessageService.enqueue(featureOverlay)
        }
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
