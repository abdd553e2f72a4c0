/*
 * A full-screen dialog that lists one field's operations, with chips to filter by work type.
 * onCreateView builds a flow of operation models in one of two ways, chosen by the
 * ONLY_UFO_MAP_LAYERS flag: UFO operations loaded once, or measurement operations joined with map
 * layers. It combines that flow with contributed operations and the view model's work type filter.
 * After 20 placeholder rows, the result goes to the adapter, where updateOperations sorts the list
 * and inserts year headers. Picking a row forwards the choice to a parent fragment that implements
 * WorkItemSelectionListener and closes the dialog. The field server id argument is required, so
 * newInstance is the way to build it.
 */
package fieldworklist

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.click.FieldWorkListAdapter
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.FilterChipHost
import com.wellatec.myoperations.utility.pollingFlow as timedFlow
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import features.FeatureFlag
import features.FeatureFlags
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import machine.status.WorkType
import app.handlers.MyOperationViewModelFactory as FieldViewModelFactory
import workitems.WorkItemSelectionListener
import ui.worklist.ListItem

class FieldWorkListFragment : DialogFragment(), FilterChipHost {
    override fun getScreenName(): String? = null

    private lateinit var viewModel: FieldWorkListViewModel

    override fun hasFilterButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = requireContext().applicationContext as MyOperationApplication

        viewModel = ViewModelProvider(this, FieldViewModelFactory(app)).get(FieldWorkListViewModel::class.java)

        // Set fullscreen dialog style
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_White)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and in that case the fade animation is skipped.
        dialog.window?.setWindowAnimations(R.style.Dialog_FullScreen_Animations_Fade)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.field_work_list_fragment, null)

        val listView = view.findViewById<RecyclerView>(R.id.field_work_list_content).apply {
            setHasFixedSize(true)
        }

        // newInstance always stores null for both of these, so only a bundle built some other way
        // passes a preselected operation or layer.
        val selectedOpId = arguments?.getString(ARG_SELECTED_OPERATION_ID)
        val selectedLayer = arguments?.getString(ARG_SELECTED_LAYER_NAME)

        val selectionListener = object : WorkItemSelectionListener {
            // The selection only reaches the parent fragment if it implements
            // WorkItemSelectionListener. Otherwise it is dropped, and the dialog is dismissed
            // either way.
            override fun onWorkItemSelected(fieldOperationUiModel: FieldOperationUiModel?, layerUIModel: MapLayer?) {
                (parentFragment as? WorkItemSelectionListener)?.onWorkItemSelected(
                    fieldOperationUiModel,
                    layerUIModel
                )

                dismiss()
            }

        }
        val adapter = FieldWorkListAdapter(selectedOpId, selectedLayer, selectionListener)
        listView.adapter = adapter

        view.findViewById<ImageButton>(R.id.field_work_list_close).setOnClickListener {
            dismiss()
        }

        val filterChipGroup =
            view.findViewById<ChipGroup>(R.id.field_work_list_filter_chip_group)
        val filterWorkTypes = listOf(
            WorkType.TILLAGE,
            WorkType.SEEDING,
            WorkType.APPLICATION,
            WorkType.HARVEST,
            WorkType.CONTRIBUTED
        )

        // Clears any chips the layout already holds, so there is exactly one chip per work type in
        // the list.
        filterChipGroup.removeAllViews()
        for (workType in filterWorkTypes) {
            val chip = layoutInflater.inflate(
                R.layout.quick_filter_chip,
                null,
                false
            ) as Chip

            with(requireContext()) {
                chip.text = getString(workType.stringRes)
                // The first matching state wins. A disabled chip is gray even when checked, a
                // checked chip takes its work type's color, and every other chip is white.
                chip.chipBackgroundColor = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        getColor(R.color.disabled_state_gray),
                        getColor(workType.colorRes),
                        getColor(R.color.white)
                    )
                )
            }

            // Each toggle replaces the view model's work type set, which re-runs the filter on the
            // latest lists.
            chip.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onWorkTypeFilterChanged(workType, isChecked)
            }

            filterChipGroup.addView(chip)
        }

        // Without a field server id, onCreateView throws IllegalStateException after the chips are
        // already built.
        val targetFieldServerId =
            arguments?.getString(ARG_FIELD_SERVER_ID)
                ?: throw IllegalStateException("must supply field server id!")

        // Must be set before the repository calls below read viewModel.fieldServerId.
        viewModel.fieldServerId = targetFieldServerId

        // With no current org or org id, the list shows the placeholders and then an empty list.
        val org = viewModel.application.currentOrg

        // Empty rows shown until the field operations arrive
        val placeholders = flowOf((1..20).map { null })

        val orgId = org?.id
        val workItems = if (org != null && orgId != null) {
            val fieldOperationRepository = viewModel.fieldOperationsRepository
            val dispatchers = viewModel.dispatcherProvider
            val fieldServerId = viewModel.fieldServerId

            // The flag is read once per view creation, so a change takes effect only when the view
            // is created again.
            val operationModels = if (FeatureFlags.isEnabled(FeatureFlag.ONLY_UFO_MAP_LAYERS)) {
                val yieldPreference = org.getYieldPreference()
                val ufoOperations = flow {
                    emit(fieldOperationRepository.getUfoFieldOperations(orgId, fieldServerId, yieldPreference))
                }.flowOn(fieldOperationRepository.dispatcher)
                OperationModelsFlow(ufoOperations, viewModel, fieldServerId).distinctUntilChanged().flowOn(dispatchers.default())
            } else {
                // Measurement operations come from pollingFlow with a 5000 ms argument, while
                // layers are loaded once. combine re-joins the latest operations with the layers
                // whenever either one emits.
                val measurementOperations = timedFlow(5000L) {
                    fieldOperationRepository.getFieldOperations(orgId, fieldServerId)
                }
                val layerRepository = viewModel.layerRepository
                val layers = flow {
                    emit(layerRepository.getLayers(orgId, fieldServerId))
                }.flowOn(layerRepository.dispatchers.io())
                val operationsWithLayers = OperationModelsWithLayersFlow(viewModel, fieldServerId)
                combine(measurementOperations, layers) { operations, layerModels ->
                        operationsWithLayers.combine(operations, layerModels)
                    }
                .distinctUntilChanged().flowOn(dispatchers.default())
            }

            // contributedFieldOps gets this flow's collector and emits into it directly.
            val contributedOperations = flow<List<FieldOperationUiModel>> {
                viewModel.contributedFieldOps(orgId, fieldServerId, this)
            }.flowOn(dispatchers.io())

            // No combined value appears until the operation and contributed flows have each
            // emitted. workTypeFilter always has a value, so it never holds the combination back.
            val combined = combine(
                operationModels,
                contributedOperations,
                viewModel.workTypeFilter
            ) { operations, contributedOps, selectedWorkTypes ->
                Triple(operations, contributedOps, selectedWorkTypes)
            }

            // distinctUntilChanged skips a filtered list equal to the previous one, for example
            // when a poll returns the same operations.
            combined.map { (operations, contributedOps, selectedWorkTypes) ->
                    viewModel.filterWorkItems(operations, contributedOps, selectedWorkTypes)
                }
            .distinctUntilChanged().flowOn(dispatchers.default())
        } else {
            flowOf(emptyList<FieldOperationUiModel>())
        }

        // The placeholders emit at once. The first real list then replaces them through
        // updateOperations.
        merge(placeholders, workItems)
            .asLiveData()
            .observe(viewLifecycleOwner) {
                adapter.updateOperations(it)
            }

        return view
    }

    /**
     * Shows the placeholder rows while any is left, otherwise the operations newest first with a
     * header per year.
     */
    private fun FieldWorkListAdapter.updateOperations(operations: List<FieldOperationUiModel?>) {
        // A null element means placeholders are still present. For example, the 20 initial nulls
        // give 20 null rows, and the real rows appear only once the list has no nulls.
        val models = operations.filterNotNull()
        if (models.size < operations.size) {
            submitList(operations.map { null })
            return
        }
        val items = models.sortedWith(DateDescComparator()).map { ListItem.WorkListItem(it) }
        val rows = ArrayList<ListItem?>()
        // Runs once past the last index. For items from 2024, 2024 and 2023 this adds: header
        // 2024, item, item, header 2023, item. The final pass has a null current item, so it adds
        // nothing.
        for (i in 0..items.size) {
            viewModel.calculateSeparator(items.getOrNull(i - 1), items.getOrNull(i))?.let { rows.add(it) }
            items.getOrNull(i)?.let { rows.add(it) }
        }
        submitList(rows)
    }

    companion object {
        private const val ARG_FIELD_SERVER_ID = "field server id"
        private const val ARG_SELECTED_OPERATION_ID = "selected operation"
        private const val ARG_SELECTED_LAYER_NAME = "selected layer"
        const val DEFAULT_INDEX = 0

        /**
         * Stores only the field id. Both selection arguments are null, so nothing starts
         * preselected.
         */
        fun newInstance(fieldId: String): FieldWorkListFragment {
            val bundle = Bundle().apply {
                putString(ARG_FIELD_SERVER_ID, fieldId)
                putString(ARG_SELECTED_OPERATION_ID, null)
                putString(ARG_SELECTED_LAYER_NAME, null)
            }
            return FieldWorkListFragment().apply {
                arguments = bundle
            }
        }
    }
}
