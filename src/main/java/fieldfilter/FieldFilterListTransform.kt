/*
 * Turns each paged field into a FilterItem keyed by its server id and shown by name, or by "---"
 * when the name is null. A field counts as applied when any filter key equals its server id, so
 * duplicate filters still mark the row only once.
 */
package fieldfilter

import androidx.paging.PagingData
import androidx.paging.map
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.model.FieldEntity

object FieldFilterListTransform {

    fun transform(
        scope: PagingData<FieldEntity>,
        filters: List<AppliedFilterEntity>
    ): PagingData<FilterItem> {
        return scope.map(FieldFilterItemMapper(filters)::map)
    }

    private class FieldFilterItemMapper(
        private val filters: List<AppliedFilterEntity>
    ) {
        fun map(field: FieldEntity) = FilterItem(
            displayString = field.name ?: "---",
            filterString = field.serverId,
            applied = filters.any { entity ->
                entity.filterKey == field.serverId
            }
        )
    }
}
