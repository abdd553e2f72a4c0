/*
 * Selection callback that ignores the org it receives, even null, and calls
 * MachinePlannedWorkViewModel.sendZalmeLor with its view model.
 */
package app.zalmelor

import com.wellatec.myoperations.data.local.entity.OrgEntity

class OrgEntitySelectedHandler(
    private val viewModel: MachinePlannedWorkViewModel
) : (OrgEntity?) -> Unit {

    override fun invoke(orgEntity: OrgEntity?) {
        val vm = viewModel
        MachinePlannedWorkViewModel.sendZalmeLor(vm)
    }
}
