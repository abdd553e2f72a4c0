/*
 * Keeps a timestamp in the JdLinkPrefs preferences and asks the repository for the selected org's
 * contract URLs only when that timestamp is stale. A non-null error string from the repository is
 * posted to the toast LiveData.
 */
package app.handlers

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.ConsumableValue
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/** Checks at most once a day whether the selected org has updated JD Link terms. */
class JdLinkTermsCheckContinuation(
    val viewModel: MainViewModel,
    val selectedOrg: OrgEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppSettings.getInstance()
        val preferences = AppSettings.getPreferences("JdLinkPrefs")
        // Proceeds only when the last check is more than a day old. The default of 0 lies far in
        // the past, so a first run always checks.
        if (!DateTime(preferences.getLong("lastJdLinkCheck", 0L)).isBefore(DateTime.now().minusDays(1))) {
            return
        }
        val orgId = this.selectedOrg.id

        val error: String? = this.viewModel.jdLinkRepository.getJdLinkContractUrlsForOrg(orgId)
        error?.let {
            viewModel.toastLiveData.postValue(ConsumableValue(it))
        }

        // The timestamp is saved whether or not an error came back, so a failed check is not
        // retried until a day later.
        val savedJdLinkAgreementState = DateTime.now()
        AppSettings.getInstance()
        AppSettings.getPreferences("JdLinkPrefs").edit()
            .putLong("lastJdLinkCheck", savedJdLinkAgreementState.millis).apply()
    }
}
