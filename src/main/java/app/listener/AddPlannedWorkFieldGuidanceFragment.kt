/*
 * Shows the fields of a planned work entry with their guidance lines so the user can pick a field.
 * The view model is shared with the host activity. Its guidance flow is grouped into a map keyed
 * by field id. That map is posted back to the view model and copied into the GuidanceFieldAdapter,
 * which enables only rows whose field has lines. The save button's visibility is decided once,
 * from view-model values read while the layout is inflated.
 */
package app.listener

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ViewClickListener2
import app.handlers.ClickDispatcher
import app.handlers.MyOperationViewModelFactory
import app.model.FieldEntity2
import app.plan.GuidanceLinesFlowTransformer
import app.plan.SettingsObserver
import app.plan.WorkPlanViewModel
import app.viewmodel.mapping.ListCombineObserver
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class AddPlannedWorkFieldGuidanceFragment : Fragment() {

    companion object {
        const val defaultMode = 0
    }

    /**
     * activityViewModels scopes the instance to the host activity, so other fragments of that
     * activity see the same selections and guidance data.
     */
    val viewModel by activityViewModels<WorkPlanViewModel> {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_planned_work_field_guidance, container, false)

        view.findViewById<MaterialButton>(R.id.line_back_text)?.setOnClickListener(
            ClickDispatcher(this, 10)
        )

        // The infix `and` evaluates all three operands. A null pendingCount or guidanceCount
        // compares unequal to 0, which leaves the save button visible.
        if (!this.viewModel.fieldNames.value.isNullOrEmpty() and (this.viewModel.pendingCount.value == 0)
            and (this.viewModel.guidanceCount.value == 0)
        ) {
            view.findViewById<MaterialButton>(R.id.save_button)?.visibility = View.GONE
        } else {
            view.findViewById<MaterialButton>(R.id.save_button)?.visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.save_button)?.setOnClickListener(
                ViewClickListener2(
                    this,
                    11
                )
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // workType and showAutoPath are read once here, so later changes to workTypeLiveData or
        // isRefreshing do not reach an adapter that already exists. A missing work type becomes an
        // empty string.
        val adapter = GuidanceFieldAdapter(
            onFieldClick = { field ->
                viewModel.selectField(field)
            },
            workType = viewModel.workTypeLiveData.value?.name ?: "",
            showAutoPath = viewModel.isRefreshing.value ?: false
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.iwp_add_work_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        val selectedFields =
            viewModel.selectionFlow.asLiveData()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even if the
        // fragment itself lives on.
        selectedFields.observe(viewLifecycleOwner, ListCombineObserver(this, adapter, 1))

        // transformLatest cancels the transformer's work for an older emission as soon as a newer
        // list arrives, so only the latest guidance list reaches the observer.
        val flow: Flow<List<FieldEntity2>> = viewModel.guidanceEntitiesFlow.transformLatest(
            GuidanceLinesFlowTransformer(viewModel, null)
        )

        val liveData: LiveData<List<FieldEntity2>> = flow.asLiveData()
        liveData.observe(viewLifecycleOwner, SettingsObserver(4) { guidanceEntity: List<FieldEntity2> ->
            // Groups the guidance lines by the id of the field they belong to
            val guidanceByField: MutableMap<String, List<Any?>> = LinkedHashMap()
            // Each entity is scanned once per id, and a repeated id just reassigns an equal list.
            // For fieldIds [A, B, A] the map becomes {A: [e1, e3], B: [e2]}, with keys in
            // first-seen order.
            val fieldIds = guidanceEntity.map { it.fieldId }
            for (fieldId in fieldIds) {
                val guidanceLines = ArrayList<Any?>()
                for (entity in guidanceEntity) {
                    if (entity.fieldId == fieldId) {
                        guidanceLines.add(entity)
                    }
                }
                guidanceByField[fieldId] = guidanceLines
            }
            // postValue hands the map to the main thread asynchronously, and if several maps are
            // posted before dispatch, only the last one is delivered.
            viewModel.guidanceByNameLiveData.postValue(guidanceByField)
            // Adapter state is replaced on every emission with the lines of this emission.
            adapter.guidanceByName.clear()
            adapter.guidanceByName.putAll(guidanceByField)
            adapter.selectedFields.clear()
            // selectedFields receives the flat entity list in emission order, not the grouped map.
            adapter.selectedFields.addAll(guidanceEntity)
            // A full rebind makes every row recompute its enabled or disabled state from the new
            // guidanceByName.
            adapter.notifyDataSetChanged()
        })

    }

}
