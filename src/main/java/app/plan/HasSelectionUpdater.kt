/*
 * Sets selectionFlag to true when no plan-tab draft lacks a definition, a field and items all at
 * once. If any draft is empty in all three, the flag becomes false. With no drafts list, the flag
 * is left unchanged.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class HasSelectionUpdater(val selectionFlag: MutableLiveData<Boolean>, val viewModel: WorkPlanViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val defs = (it as List<*>)
        val planTabDrafts = viewModel.planTabDrafts
        val list = planTabDrafts.value

        if (list != null) {
            val match = list.firstOrNull {it.selectedDefinition == null && it.selectedField == null && it.items.isEmpty() }
            val bool = match===null
            selectionFlag.value = bool
        }
    }
}
