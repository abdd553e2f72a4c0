package app.handlers

import com.wellatec.myoperations.data.local.entity.OrgEntity

/**
 * Loads the stored preferences of the organization and attaches them to it
 */
class OrgPreferencesCoroutine(private val viewModel: MainViewModel, org: OrgEntity?) {
    private val org: OrgEntity?

    suspend operator fun invoke() {
        // A null org skips the lookup. A null result leaves the org's current preferences as they
        // are.
        val deluge = org?.let { viewModel.preferenceRepository.fetchPreferences(it.id) }
        if (deluge != null && org != null) {
            org.organizationPreferences = deluge
        }
    }

    init {
        this.org = org
    }
}
