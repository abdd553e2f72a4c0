/*
 * Routes callbacks from several Android list, chip, location and picker APIs to the object held in
 * target, with kind picking the onItemClick branch. Each branch casts target and item to the types
 * it expects, so a wrong pairing throws ClassCastException on the first callback. The list
 * branches toggle a selection in a view model, fragment set or adapter and then notify a parent
 * fragment or refresh the adapter. The other interface methods ignore kind: they treat target as
 * the chip-hosting fragment, a location resolver, a Calendar, a callable or a Type. The private
 * extensions at the end give the chip handler short names for members of the add-operation
 * fragment and its view model.
 */
package app.dispatch

import app.creatework.CreateWorkFragment as AddOperationFragment
import android.os.Bundle
import app.chemical.DaldeRixAdapter
import app.chemical.LorneTroMultiProductListFragment
import com.wellatec.myoperations.LocationTracker as LocationResolver
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.croplist.CropListAdapter
import lornetro.list.LorneTroListFragment
import lornetro.list.LorneTroListItemClickListener
import lornetro.list.LorneTroListViewModel
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryCropListFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.chip.ChipGroup
import app.ui.callbacks.CalendarDay as DateHolder
import app.calendar.ViewClickListener
import app.handlers.ClickRouter
import app.function.Predicate2
import app.flags.filter2.ImplementListFragment
import app.flags.filter2.ImplementSelectListener
import app.dispatch4.ItemActionListener
import app.model.ChemicalEntity
import app.model.CropTypeData
import app.model.MachineInfo as Implement
import app.model.EntityDraft as Operator
import app.model.LorneTroWithChemicals
import operatorlist.OperatorListFragment
import operatorlist.OperatorSelectionListener as OperatorSelectListener
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.reflect.Typed
import machine.status.WorkType
import java.lang.reflect.Type
import java.util.Calendar

/**
 * Polymorphic action handler. [kind] chooses the branch run by [onItemClick].
 */
class ActionDispatcher<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Predicate2<Any?>,
    OnFailureListener,
    ItemActionListener<T>,
    ChipGroup.OnCheckedChangeListener,
    Functions.FailableSupplier<Any?, Throwable>,
    Typed<Any?> {

    /**
     * A kind other than 3 to 8 falls to the crop branch, so an unknown kind fails at the cast
     * there, not silently.
     */
    override fun onItemClick(item: T) {
        when (kind) {
            3 -> {
                val fragment = target as GenericListFragment2<*>
                // Wrapping true in a ConsumableValue makes the skip a one-off event in the machine
                // pick view model that the parent fragment shares.
                fragment.machinePickViewModel.skipToOperatorEvent.value = ConsumableValue(true)
            }

            4 -> {
                val fragment = target as ImplementListFragment
                val implement = item as Implement
                (fragment.requireParentFragment() as? ImplementSelectListener)
                    ?.onImplementSelected(implement)
            }

            5 -> {
                val fragment = target as OperatorListFragment
                val operator = item as Operator
                (fragment.requireParentFragment() as? OperatorSelectListener)
                    ?.onOperatorSelected(operator)
                // The parent is told first and the list marks the operator afterwards; a parent
                // that is not an OperatorSelectListener is skipped and only the list updates.
                fragment.setSelectedOperator(operator)
            }

            6 -> {
                val fragment = target as LorneTroMultiProductListFragment
                val chemical = item as ChemicalEntity
                // allProducts holds the picked products: the fragment hands it to its parent in
                // onDestroyView, which adds each one as a component of the tank mix.
                val selectedChemicals = fragment.lorneTroProductListViewModel.allProducts
                val value = selectedChemicals.value
                if (value != null) {
                    // The toggle depends on ChemicalEntity equality. Writing the list back is what
                    // notifies observers.
                    selectedChemicals.value = if (value.contains(chemical)) value - chemical else value + chemical
                }
                // This set holds server ids even though its name says otherwise; it is toggled
                // apart from allProducts and is what the adapter draws as selected.
                val selectedServerIds = fragment.selectedNames
                if (selectedServerIds.contains(chemical.serverId)) {
                    selectedServerIds.remove(chemical.serverId)
                } else {
                    // A chemical with a null serverId is never added, so it shows as unselected
                    // even while allProducts holds it.
                    chemical.serverId?.let { selectedServerIds.add(it) }
                }
                val adapter = fragment.adapter as? DaldeRixAdapter
                // The refresh happens only when the adapter is a DaldeRixAdapter. Any other
                // adapter keeps its old selection.
                adapter?.selectedKeys = selectedServerIds
                adapter?.notifyDataSetChanged()
            }

            7 -> {
                val fragment = target as LorneTroListFragment
                val lorneTro = item as LorneTroWithChemicals
                val viewModel = fragment.getViewModel() as LorneTroListViewModel
                // The uuid is stored under APPLICATION before the parent is called, so a parent
                // that reads the last selection sees this tank mix.
                viewModel.lastSelectedStore.saveLastSelectedItem(WorkType.APPLICATION, lorneTro.lorneTro.uuid)
                (fragment.requireParentFragment() as LorneTroListItemClickListener)
                    .onLorneTroListItemClicked(lorneTro)
            }

            8 -> {
                val fragment = target as LorneTroCreationDaldeRixFragment
                val chemical = item as ChemicalEntity
                val selectedChemicals = fragment.lorneTroCreationDaldeRixViewModel.chemicals
                val value = selectedChemicals.value
                if (value != null) {
                    // The list is changed in place; assigning the same list back on the next line
                    // is what makes the LiveData notify its observers.
                    if (value.contains(chemical)) value.remove(chemical) else value.add(chemical)
                    selectedChemicals.value = value
                }
            }

            else -> {
                val fragment = target as LorneTroCreationSummaryCropListFragment
                val crop = item as CropTypeData
                // Toggling uses crop.id: for example, clicking id 7 twice first adds it and then
                // removes it.
                val selectedCropIds = fragment.selectedKeys
                if (selectedCropIds.contains(crop.id)) {
                    selectedCropIds.remove(crop.id)
                } else {
                    selectedCropIds.add(crop.id)
                }
                val adapter = fragment.adapter as? CropListAdapter
                if (adapter != null) {
                    adapter.selectedCropIds = selectedCropIds
                    // The refresh goes through fragment.adapter, which is the same object as the
                    // CropListAdapter cast above.
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val fragment = target as AddOperationFragment
        val viewModel = fragment.viewModel
        // ChipGroup reports -1 when no chip is checked; in that case and when checkedId is past
        // the list, the previous work type stays in the view model.
        if (checkedId >= 0) {
            val workTypes = viewModel.workTypes
            if (checkedId < workTypes.size) {
                val workType = workTypes[checkedId]
                viewModel.workType = workType
                viewModel.selectedWorkType.value = workType
                // The unit is cleared because it belonged to the previously selected work type.
                viewModel.selectUnit(null)
            }
        }

        // The event is logged on every check change, with a null OPERATION_TYPE when no work type
        // is set.
        val bundle = Bundle()
        bundle.putString(
            "OPERATION_TYPE",
            fragment.viewModel.workType?.workName,
        )
        fragment.firebaseAnalytics?.logEvent(bundle, "add_operation_activity_clicked")

        // Case index of the selected work type, or -1 when none is selected.
        val selectedWorkType = fragment.viewModel.workType
        val operationTypeSelected =
            if (selectedWorkType == null) -1 else AddOperationFragment.OperationTypeMap.SWITCH_MAP[selectedWorkType.ordinal]

        // Cases come from SWITCH_MAP: SEEDING gives 1 and HARVEST gives 2, both routed to
        // ClickRouter 8; APPLICATION gives 3 and gets ViewClickListener 11. Any other work type,
        // or -1, leaves the button's current listener in place.
        if (operationTypeSelected != 1 && operationTypeSelected != 2) {
            if (operationTypeSelected == 3) {
                fragment._binding!!.materialLayout.selectMaterialButton
                    .setOnClickListener(ViewClickListener(fragment, 11))
            }
        } else {
            fragment._binding!!.materialLayout.selectMaterialButton
                .setOnClickListener(ClickRouter(fragment, 8))
        }
    }

    /**
     * A ResolvableApiException is reported as unavailable location; any other failure falls back
     * to the country code of the device's configured locale.
     */
    override fun onFailure(e: Exception) {
        val resolver = target as LocationResolver
        val callbacks = resolver.listener
        if (e is ResolvableApiException) {
            callbacks.onLocationUnavailable()
        } else {
            callbacks.onCountryResolved(resolver.context.resources.configuration.locale.country)
        }
    }

    /**
     * Calendar equality compares the exact time and calendar settings, so a DateHolder matches
     * only when its calendar is at the same instant as target.
     */
    override fun test(item: Any?): Boolean =
        (item as DateHolder).calendar == target as Calendar

    /**
     * Whatever the callable throws reaches the caller unchanged, as FailableSupplier allows any
     * Throwable.
     */
    override fun get(): Any? = (target as Functions.FailableCallable<*, *>).call()

    override fun getType(): Type = target as Type
}

// The add-operation screen is CreateWorkFragment (ClickRouter 8 and ViewClickListener 11, which this
// chip step installs, cast their target to it); the step reads its members under their earlier names.
private val app.creatework.RateEntryViewModel.workTypes: List<WorkType> get() = rateDefaults.value
private val app.creatework.RateEntryViewModel.selectedWorkType get() = workTypeChangedEvent
private val AddOperationFragment.firebaseAnalytics get() = getFirebaseAnalytics()
private val AddOperationFragment._binding get() = binding
private val app.ui.CreateWorkBinding.materialLayout get() = materialCard
private val app.ui.CreateWorkMaterialCardBinding.selectMaterialButton get() = d

/** Work type ordinal -> material picker case: 1 seeding and 2 harvest (varieties), 3 application (chemicals, tank mixes). */
private object MaterialPickerCases {
    /**
     * Indexed by WorkType ordinal; each work type other than SEEDING, HARVEST and APPLICATION maps
     * to 0, which picks no material listener.
     */
    val SWITCH_MAP = IntArray(WorkType.values().size) {
        when (WorkType.values()[it]) { WorkType.SEEDING -> 1; WorkType.HARVEST -> 2; WorkType.APPLICATION -> 3; else -> 0 }
    }
}
/**
 * Exposes the map under the companion so the chip handler can read it as
 * OperationTypeMap.SWITCH_MAP.
 */
private val AddOperationFragment.Companion.OperationTypeMap get() = MaterialPickerCases

/** The machine pick state that the list shares with its parent fragment. */
private val GenericListFragment2<*>.machinePickViewModel: MachinePickViewModel
    get() = androidx.lifecycle.ViewModelProvider(requireParentFragment()).get(MachinePickViewModel::class.java)
