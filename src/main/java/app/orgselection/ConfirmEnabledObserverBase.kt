/*
 * Applies the same confirm rule to any OrgListViewModel: a true selection or a true isEmpty flag
 * enables confirming.
 */
package app.orgselection

import com.wellatec.myoperations.utility.ConsumableValue

class ConfirmEnabledObserverBase(
    private val viewModel: OrgSelectionViewModel,
    private val orgListViewModel: OrgListViewModel
) : (Boolean?) -> Unit {
    override fun invoke(selected: Boolean?) {
        viewModel.canConfirm.value = ConsumableValue(true == selected ||
                orgListViewModel.isEmpty.value == true)
    }
}
