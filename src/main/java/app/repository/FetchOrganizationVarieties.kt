/*
 * A suspending function object that runs VarietyViewModel.syncVarieties with the stored repository
 * and organization id, ignoring the coroutine scope it receives.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope

internal class FetchOrganizationVarieties(
    private val repository: VarietyViewModel,
    private val orgId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VarietyViewModel.syncVarieties(repository, orgId)
    }
}
