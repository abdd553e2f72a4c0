/*
 * Routes a click on a row of one of three generic lists to the code that owns it. The `position`
 * it was built with picks the branch: 0 is the machine list, 1 is the variety list and any other
 * value is the plan work list. Each branch casts both the fragment and the clicked data, so a
 * wrong pairing throws ClassCastException. The machine and variety branches report to the parent
 * fragment, while the plan branch toggles the work in the plan view model's selection.
 */
package machinelist

import androidx.fragment.app.Fragment
import app.model.VarietyEntity
import app.viewmodel.mapping.PlanTabViewModel
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.plan.PlanWorkListFragment
import com.wellatec.myoperations.utility.ConsumableValue
import ui.click.VarietyClickListener as VarietyListItemClickListener
import ui.click.VarietyListFragment
import ui.click.VarietyListViewModel

class ClickRouter(
    private val target: GenericListFragment2<*>,
    private val position: Int,
) : ItemActionListener<Any> {

    override fun onItemClick(data: Any) {
        when (position) {
            0 -> { // MachineListFragment
                val machineListFragment: MachineListFragment = target as MachineListFragment
                val listItem: MachineListItem = data as MachineListItem
                // requireParentFragment throws if the list is not nested in a fragment. The parent
                // is told first, and the list then marks the machine selected only when
                // showMachineNameOnly is set.
                val parentFragment: Fragment = machineListFragment.requireParentFragment()
                (parentFragment as MachineListItemClickListener)
                    .onMachineListItemClicked(listItem.machine.machine)
                if (machineListFragment.showMachineNameOnly) {
                    machineListFragment.setSelectedMachine(listItem.machine.machine)
                }
            }
            1 -> { // VarietyListFragment
                val varietyListFragment: VarietyListFragment = target as VarietyListFragment
                val entity: VarietyEntity = data as VarietyEntity
                val viewModel: VarietyListViewModel = varietyListFragment.createViewModel() as VarietyListViewModel
                // The selected id is stored on the view model before the parent fragment is
                // notified.
                viewModel.selectedVarietyId = (entity.id)
                val parentFragment: Fragment = varietyListFragment.requireParentFragment()
                (parentFragment as VarietyListItemClickListener).onVarietyListItemClicked(entity)
            }
            else -> { // PlanWorkListFragment
                val planWorkListFragment: PlanWorkListFragment = target as PlanWorkListFragment
                val work: ZalmeLorListObject = data as ZalmeLorListObject
                val planViewModel: PlanTabViewModel = planWorkListFragment.planViewModel
                // The cast does not copy, so currentList is the very list held by selectedWorks,
                // and the edits below change it in place.
                var currentList: MutableList<ZalmeLorListObject>? = planViewModel.selectedWorks.value as MutableList<ZalmeLorListObject>?
                if (currentList == null) {
                    // With no selection list the click changes nothing, not even the editing flags
                    // set below.
                    return
                }
                planViewModel.isEditing.value = true
                planViewModel.isSelectAll.value = true
                if (planViewModel.isSelectionMode.value == true || planViewModel.isEditing.value == true) {
                    // Selection is tracked by uuid: the clicked work is removed if any selected
                    // entry shares its uuid, otherwise it is appended. Example: selected [a, b]
                    // and a click on b gives [a]; a click on c gives [a, b, c].
                    val currentIds: ArrayList<Any?> = ArrayList(currentList.size)
                    val iterator: Iterator<ZalmeLorListObject> = currentList.iterator()
                    while (iterator.hasNext()) {
                        currentIds.add(iterator.next().zalmeLorEntity.zalmeLor.uuid)
                    }
                    if (currentIds.contains(work.zalmeLorEntity.zalmeLor.uuid)) {
                        val mutableList: MutableList<ZalmeLorListObject> = currentList
                        // removeIf drops every entry with that uuid, so duplicates are removed
                        // together.
                        mutableList.removeIf {
                            it.zalmeLorEntity.zalmeLor.uuid == work.zalmeLorEntity.zalmeLor.uuid
                        }
                        currentList = mutableList
                    } else {
                        currentList.add(work)
                    }
                    // Removing the last selected work clears the whole selection instead of
                    // publishing an empty list. Otherwise the list is set back on selectedWorks so
                    // its observers see the change.
                    if (currentList.isEmpty()) {
                        planViewModel.clearSelection()
                    } else {
                        planViewModel.isEditing.value = true
                        planViewModel.selectedWorks.value = currentList
                    }
                } else if (planViewModel.isCompleting.value == true) {
                    planViewModel.actionResult.value = ConsumableValue(true)
                    currentList.add(work)
                }
            }
        }
    }
}
