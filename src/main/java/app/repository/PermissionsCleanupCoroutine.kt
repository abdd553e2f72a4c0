package app.repository

import com.wellatec.api.axiom.generated.v3.BusinessActivity

/**
 * Runs after PermissionsRepository.refreshPermissions has stored the activities returned by the
 * API. The stored rows are already replaced by then; nothing further is kept for removal here.
 */
class PermissionsCleanupCoroutine(
    private val items: List<BusinessActivity?>,
    private val repository: PermissionsRepository,
) {
    operator fun invoke() {
    }
}
