package app.repository

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Transformations
import app.model.VarietyEntity

private class VarietyByLocalIdLoader(
    private val repository: VarietyRepository,
    private val orgId: String,
    private val localId: String
) {
    /**
     * Follows the organization's variety list and emits the first entry whose id equals localId,
     * or null when none matches, on every list change.
     */
    suspend operator fun invoke(scope: LiveDataScope<VarietyEntity?>) {
        scope.emitSource(
            Transformations.map(repository.getVarietiesLiveData(orgId, null), FindVarietyByIdMapper(localId))
        )
    }

    private class FindVarietyByIdMapper(private val localId: String) :
        androidx.arch.core.util.Function<List<VarietyEntity>, VarietyEntity?> {
        override fun apply(input: List<VarietyEntity>): VarietyEntity? {
            return input.find { it.id == localId }
        }
    }
}
