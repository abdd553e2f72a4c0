/*
 * Checks the current user's VIEW_WORK and MODIFY_WORK permissions in the current organization and
 * reports the outcome as UI messages through the view model.
 */
package app.viewmodel.mapping

import com.wellatec.myoperations.MyOperationApplication

class PlanTabLogPermissionsCoroutine(private val viewModel: PlanTabViewModel) {

    fun logPermissions() {
        val app = viewModel.application as MyOperationApplication
        val org = app.currentOrg
        val user = app.userAccountName

        // Without a current org or org id this check yields false, so the user gets the
        // insufficient-permissions message.
        val hasViewWork = org?.id?.let { orgId ->
            viewModel.permissionsRepository.hasPermission(
                user,
                orgId,
                "VIEW_WORK"
            )
        } ?: false

        val hasModifyWork = org?.id?.let { orgId ->
            viewModel.permissionsRepository.hasPermission(
                user,
                orgId,
                "MODIFY_WORK"
            )
        } ?: false

        if (hasViewWork) {
            viewModel.emitUiMessage("PLAN_USER_HAS_VIEW_WORK")
        } else {
            viewModel.emitUiMessage("PLAN_INSUFFICIENT_PERMISSIONS")
        }

        // A missing modify permission emits no message.
        if (hasModifyWork) {
            viewModel.emitUiMessage("PLAN_USER_HAS_MODIFY_WORK")
        }
    }
}
