package app.orgselection

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.ConsumableValue

class OrgListNonEmptyObserver(
    private val viewModel: OrgSelectionViewModel,
    private val orgListViewModel: NonMemberOrgViewModel
) : (List<OrgEntity>?) -> Unit {
    override fun invoke(organizations: List<OrgEntity>?) {
        // Reads the filtered list's current value, which may lag behind a pending postValue.
        val orgs = orgListViewModel.filteredOrganizations.value
        // True only when both lists are non-null and at least one is non-empty.
        viewModel.hasOrganizations.value = ConsumableValue(
            organizations != null && orgs != null && (organizations.isNotEmpty() || orgs.isNotEmpty())
        )
    }
}
