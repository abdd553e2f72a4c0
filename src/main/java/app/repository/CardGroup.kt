package app.repository

import androidx.paging.PagingSource
import app.model.FieldEntity

/**
 * Builds the paging source of an organization's fields under the filters stored for filterScope:
 * the archived toggle and the name search rows of type fieldId. The search text itself is read
 * from those stored rows, so query is not bound.
 */
class CardGroup(
    private val repository: FieldsRepository,
    private val orgId: String,
    private val filterScope: String,
    private val fieldId: String,
    private val query: String?
) : () -> PagingSource<Int, FieldEntity> {

    override fun invoke(): PagingSource<Int, FieldEntity> =
        repository.fieldDao.createRecord(orgId, filterScope, fieldId, "archived")
}
