/*
 * Reloads the selected organization by id, attaches its stored preferences, hands it to the view
 * model on the main dispatcher, then refreshes the user's permissions for it. If that organization
 * has not accepted terms and conditions, the result of the CONTRACT_ACCEPTANCE permission check is
 * posted to finishLiveData.
 */
package app.handlers

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrgTermsCheckCoroutine(
    private val mainViewModel: MainViewModel, 
    private val selectedOrg: OrgEntity
) {
    suspend fun checkIfSelectedOrgHasAcceptedTermsAndConditions(coroutineScope: CoroutineScope) {
        val org = mainViewModel.organizationsRepository.findOrganization(selectedOrg.id)
        // Preferences are fetched only when the organization was found; a null organization or
        // null preferences leaves organizationPreferences unchanged.
        val preference = org?.let { mainViewModel.preferenceRepository.fetchPreferences(it.id) }
        if (preference != null && org != null) {
            org.organizationPreferences = preference
        }
        // Launched rather than awaited, so updateSelectedOrg, which receives null if the lookup
        // failed, may run after the permission steps below.
        coroutineScope.launch(mainViewModel.dispatcherProvider.main()) {
            mainViewModel.updateSelectedOrg(org)
        }
        if (org != null) {
            val userName = mainViewModel.myOperationApplication.userAccountName
            val id = org.id
            val permissionsRepository = mainViewModel.permissionsRepository
            permissionsRepository.refreshPermissions(userName, id)
            if (!org.hasAcceptedTermsAndConditions()) {
                val consentScopePermission = permissionsRepository.hasPermission(
                    mainViewModel.myOperationApplication.userAccountName, 
                    org.id, 
                    "CONTRACT_ACCEPTANCE"
                )
                // postValue hands the value to the main thread, so this can be called from a
                // background context.
                mainViewModel.finishLiveData.postValue(ConsumableValue(consentScopePermission))
            }
        }
    }
}
