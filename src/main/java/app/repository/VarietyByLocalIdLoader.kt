/*
 * Feeds a LiveData scope with the variety whose id matches a local id, searched for in the
 * organization's full variety list. emitSource attaches the mapped LiveData, so each new list
 * re-runs the search and emits the match, or null when no variety has that id.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import app.model.VarietyEntity

class VarietyByLocalIdLoader(
    private val repository: VarietyViewModel,
    private val orgId: String,
    private val localId: String
) {
    suspend operator fun invoke(scope: LiveDataScope<VarietyEntity?>) {
        scope.emitSource(
            repository.getVarietiesLiveData(orgId, null).map(FindVarietyByIdMapper(localId)::apply)
        )
    }

    private class FindVarietyByIdMapper(private val localId: String) :
        androidx.arch.core.util.Function<List<VarietyEntity>, VarietyEntity?> {
        override fun apply(input: List<VarietyEntity>): VarietyEntity? {
            // find returns the first match, so with duplicate ids the earliest in the list wins.
            return input.find { it.id == localId }
        }
    }
}
