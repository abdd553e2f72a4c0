/*
 * Enables confirming when an org is selected or the non-member list model's isEmpty flag is true;
 * otherwise disables it.
 */
package app.orgselection

import com.wellatec.myoperations.utility.ConsumableValue

class ConfirmEnabledObserver(
    private val viewModel: OrgSelectionViewModel,
    private val orgListViewModel: NonMemberOrgViewModel
) : (Boolean?) -> Unit {
    override fun invoke(selected: Boolean?) {
        viewModel.canConfirm.value = ConsumableValue(true == selected ||
                orgListViewModel.isEmpty.value == true)
    }
}
