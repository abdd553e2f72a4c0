/*
 * Reacts to LiveData emissions for many screens through one Observer class, with kind picking the
 * branch that runs. Each branch casts target and the emitted value to the types it expects, so a
 * kind registered with the wrong target or value type throws ClassCastException at the cast.
 * Several branches consume a ConsumableValue and act only on a non-null result. Kind 1 hands its
 * work to MainActivityTask on the app's disk executor. The private extensions below the class map
 * the names used in the branches onto members of the screens and view models, and several of them
 * recompute their result on every access.
 */
package observers

import analyze.AnalyzeFragment
import analyze.AnalyzeViewModel
import android.view.View
import android.widget.TextView
import app.orgselection.OrgListViewModel
import app.season.SliceSummaryModel
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import androidx.recyclerview.widget.RecyclerView
import app.tankmixcreation.LorneTroSolutionRateViewModel
import app.tankmixcreation.SolutionRatesFragmentArgs
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.wellatec.myoperations.R
import observers.MainActivityTask as m_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import calendar.CalendarFragment
import calendar.ImageLoadListener
import app.chart.config.ChartConfig
import app.model.ChemicalEntity
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.utility.ConsumableValue
import app.croplist.CropListAdapter
import app.croplist.CropListFragment
import coil.Coil
import app.listeners.DataEditingFieldListFragment
import app.listeners.FieldListAdapter
import app.listeners.SeasonGroup
import app.flags.category.ZalleVioDialog
import app.plan.GuidanceLinesFragment
import helpers.CollectionFactory
import app.dispatch4.ListViewModel
import app.creatework.CreateWorkFragment
import app.operations2.FieldOperationUiModel
import org.apache.commons.lang3.StringUtils
import coil.request.ImageRequest
import app.tankmixcreation.SolutionRatesToCropListAction
import app.tankmixcreation.LorneTroChemicalToCarrierArgs
import app.chemical.LorneTroProductListFragment
import machine.status.WorkType
import kotlin.Pair as Pair2
import weather.WeatherFragment

// Shared observer; kind selects which screen reaction runs for the emitted value.
class DispatchObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {

    /**
     * Called for every emission; kinds 0 through 14 have their own branch, and any other kind
     * falls to the AnalyzeViewModel branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // Copies each value, null included, into Compose state; ObserveEffect registers this
            // kind.
            0 -> (target as MutableState<Any?>).value = value

            1 -> {
                val activity = target as MainActivity
                val event = value as ConsumableValue<Boolean>
                // Nothing happens when consume() yields null or false; true queues
                // MainActivityTask kind 3, which clears the database.
                event.consume()?.let { if (it) activity.dependencies().executors.taskExecutor.execute(m_2(activity, 3)) }
            }

            2 -> {
                val fragment = target as DataEditingFieldListFragment
                val group = value as SeasonGroup
                // The items are replaced wholesale and notifyDataSetChanged rebinds every row;
                // listAdapter and binding look up their views again on each access, and
                // requireView throws if the fragment has no view.
                fragment.listAdapter.items = group.items
                fragment.listAdapter.notifyDataSetChanged()
                fragment.binding.label.text = group.seasonLabel
            }

            3 -> {
                val viewModel = target as ListViewModel<Any?>
                // The emitted value is ignored; the emission only triggers the view model.
                viewModel.applyLoadedItems()
            }

            4 -> {
                val fragment = target as CropListFragment
                // A null id leaves the selection unchanged; otherwise the selection becomes that
                // single id, and if the adapter is not a CropListAdapter only the refresh runs.
                val id = value as String?
                id?.let { cropId ->
                    val adapter = fragment.adapter as? CropListAdapter
                    adapter?.selectedCropIds = CollectionFactory.of(arrayOf(cropId))
                    fragment.adapter.notifyDataSetChanged()
                }
            }

            5 -> {
                val fragment = target as LorneTroProductListFragment
                // The value is ignored; each emission reruns the search.
                fragment.listViewModel.refreshSearch()
            }

            6 -> {
                val fragment = target as LorneTroCreationDaldeRixFragment
                val chemicals = (value as ConsumableValue<List<ChemicalEntity>?>).consume()
                chemicals?.let { entities ->
                    val args = fragment.viewModelDelegate.value
                    // A chemical without a serverId contributes an empty string, so the id array
                    // keeps one entry per chemical.
                    val ids = entities.map { chemical -> chemical.serverId ?: "" }
                    fragment.findNavController().navigate(
                        LorneTroChemicalToCarrierArgs(args.name, ids.toTypedArray()),
                    )
                }
            }

            7 -> {
                val fragment = target as LorneTroCreationSolutionRatesFragment
                val event = value as ConsumableValue<List<LorneTroCreationSolutionRateBundle>>
                event.consume()?.let { rates ->
                    val bundle = fragment.viewModel.rateBundle.value?.createSelection() ?: return@let
                    val selections = rates.mapNotNull { rate -> rate.createSelection() }
                    fragment.findNavController().navigate(
                        SolutionRatesToCropListAction(
                            fragment.navArgs.value.name,
                            fragment.navArgs.value.carrierId,
                            bundle,
                            selections.toTypedArray(),
                        ),
                    )
                }
            }

            8 -> {
                val fragment = target as CreateWorkFragment
                // The parent fragment must implement CreateWorkListener; a missing local id
                // argument is passed as an empty string, and the dialog is dismissed only after
                // the callback returns.
                val operation = value as FieldOperation
                (fragment.parentFragment as CreateWorkFragment.CreateWorkListener).onCreateWork(
                    fragment.arguments?.getString("zalmeLorLocalId").orEmpty(),
                    operation,
                )
                fragment.dismiss()
            }

            9 -> {
                val fragment = target as WeatherFragment
                val inProgress = value as Boolean
                // Only true is handled; false leaves the three views as they were.
                if (inProgress) {
                    fragment.progressIndicator.visibility = View.VISIBLE
                    fragment.weatherErrorLayout.visibility = View.GONE
                    fragment.weatherView.visibility = View.GONE
                }
            }

            10 -> {
                val dialog = target as ZalleVioDialog
                // The save button's enabled state mirrors each Boolean value.
                dialog.saveButton.isEnabled = value as Boolean
            }

            11 -> {
                val fragment = target as CalendarFragment
                val model = value as FieldOperationUiModel
                // isNotEmpty is false for both a null and an empty URL, so only contributed
                // operations with a URL start a load.
                if (model.workType == WorkType.CONTRIBUTED && StringUtils.isNotEmpty(model.imageUrl)) {
                    val builder = ImageRequest.Builder(fragment.requireContext())
                    builder.data(model.imageUrl)
                    builder.target(ImageLoadListener(fragment))
                    val request = builder.build()
                    // The request is queued on Coil's loader for this context, and its result goes
                    // to ImageLoadListener.
                    Coil.imageLoader(fragment.requireContext()).enqueue(request)
                }
            }

            12 -> {
                val fragment = target as GuidanceLinesFragment
                val labels = value as Pair2<*, *>
                // first is a string resource id and second a start drawable resource, and the
                // zeros mean no drawable on the other sides; both calls are skipped when the
                // fragment has no view.
                fragment.selectAllButton?.setText((labels.first as Number).toInt())
                fragment.selectAllButton?.setCompoundDrawablesWithIntrinsicBounds(
                    (labels.second as Number).toInt(),
                    0,
                    0,
                    0,
                )
            }

            13 -> {
                val activity = target as OrganizationSelectionActivity
                val items = value as List<Nothing>
                // Both organization lists receive the same list.
                activity.viewModel.submitItems(items)
                activity.partnerViewModel.submitItems(items)
            }

            14 -> {
                val fragment = target as AnalyzeFragment
                // A null config is passed on to the header unchanged.
                val config = value as ChartConfig?
                fragment.tableHeader.setReportStructure(config)
            }

            else -> {
                val viewModel = target as AnalyzeViewModel
                // The emitted value serves as the loading flag and is combined with the current
                // key and operations; postValue delivers the result later on the main thread, not
                // at once.
                val selectedKey = viewModel.getSelectedKey()
                val operations = viewModel.getOperations()
                viewModel.getEditTypes().postValue(
                    viewModel.buildEditTypes(selectedKey, operations.value, value as Boolean?),
                )
            }
        }
    }
}

/** A contributed operation's image is its contribution logo (the model's icon URL). */
private val FieldOperationUiModel.imageUrl: String get() = icon

/** The navigation arguments the solution rates screen was opened with. */
private val LorneTroCreationSolutionRatesFragment.navArgs: Lazy<SolutionRatesFragmentArgs>
    get() = lazyOf(SolutionRatesFragmentArgs.fromBundle(requireArguments()))

/** The overall solution rate of the tank mix being created. */
private val LorneTroSolutionRateViewModel.rateBundle get() = solutionRateBundles

/** The guidance list's select-all button, looked up in its view. */
private val GuidanceLinesFragment.selectAllButton: ExtendedFloatingActionButton?
    get() = view?.findViewById(R.id.select_all_guidance_line)

/** The field list's adapter, looked up in its view. */
private val DataEditingFieldListFragment.listAdapter: FieldListAdapter
    get() = requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as FieldListAdapter

/** The views of the field list the season observer writes to. */
private class SeasonViews(val label: TextView)

/**
 * Each access builds a new SeasonViews around a fresh findViewById result.
 */
private val DataEditingFieldListFragment.binding: SeasonViews
    get() = SeasonViews(requireView().findViewById(R.id.season_label))

/** Both organization lists take the organizations to show. */
private fun OrgListViewModel.submitItems(items: List<OrgEntity>) = loadOrganizations(items)

private fun SummaryAnalysisTableHeader.setReportStructure(config: ChartConfig?) {
    reportStructure = config
}

private fun AnalyzeViewModel.getSelectedKey(): String? = selectedKey

private fun AnalyzeViewModel.getOperations() = operations

private fun AnalyzeViewModel.getEditTypes() = editTypes

/** The edit types offered for the key and operations; a null loading flag counts as not loading. */
private fun AnalyzeViewModel.buildEditTypes(key: String?, operations: List<SliceSummaryModel>?, loading: Boolean?) =
    getEditTypes(key, operations, loading == true)

/** Kind 1: the activity's dependencies are its application's; the task executor is the app's disk executor. */
private fun MainActivity.dependencies() = application()
private val com.wellatec.myoperations.MyOperationApplication.executors get() = appExecutors
private val app.handlers.AppExecutors.taskExecutor get() = diskExecutor

/**
 * Kind 1's task on the activity's disk executor. The activity's one piece of disk work is clearing
 * the app's database (as it does when the organization changes); kind 3 runs that.
 */
private class MainActivityTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    /**
     * Kinds other than 3 do nothing.
     */
    override fun run() {
        when (kind) {
            3 -> activity.application().clearDatabase()
        }
    }
}
