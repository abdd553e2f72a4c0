/*
 * Looks up a machine by VIN, maps it to one of the view model's organizations, and posts the
 * outcome to the view model's LiveData. It fetches all machines and takes the org id as the last
 * path segment of the machine's organizations link. It then matches that id against
 * viewModel.organizations. A fetch IOException, a missing machine, link or org posts a not-found
 * message. A match logs an analytics event, then reports either that the org is already current or
 * the new org paired with the machine id.
 */
package app.orgselection

import android.os.Bundle
import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.ConsumableValue
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class PinLookupJob(
    private val viewModel: OrgSelectionViewModel,
    private val vin: String,
    private val equipmentPin: String,
    private val currentOrg: OrgEntity?,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        var machine: Machine? = null
        try {
            machine = viewModel.machinesRepository.fetchAllMachines().find {
                // The lowercased machine VIN is compared with vin as given.
                it.vin?.lowercase() == vin
            }
        } catch (e: IOException) {
            viewModel.pinErrorMessage.postValue(ConsumableValue(R.string.MACHINE_PIN_NOT_FOUND))
            return
        }
        try {
            val org = machine?.run {
                val orgId = LinkUtils.findLink("organizations", links)?.uri
                    ?.split("/")?.lastOrNull()
                orgId?.let { id -> viewModel.organizations.find { id == it.id } }
            } ?: run {
                viewModel.pinErrorMessage.postValue(ConsumableValue(R.string.MACHINE_PIN_NOT_FOUND))
                return
            }

            val data = Bundle().apply {
                putString("ORG_ID", org.id)
                putString("EQUIPMENT_PIN", equipmentPin)
            }
            viewModel.analytics.logEvent(data, "CHANGE_ORG_BY_PIN_SUCCESS")

            if (org.id == currentOrg?.id) {
                viewModel.pinMatchedResult.postValue(ConsumableValue(true))
            } else {
                viewModel.selectedOrgResult.postValue(ConsumableValue(org to machine?.id))
            }
        } catch (e: IOException) {
            viewModel.pinErrorMessage.postValue(ConsumableValue(R.string.MACHINE_PIN_NOT_FOUND))
        }
    }
}
