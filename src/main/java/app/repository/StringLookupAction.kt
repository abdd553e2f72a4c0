package app.repository

/**
 * The DAO is queried on every invoke, not when constructed.
 */
class StringLookupAction(private val holder: FieldOperationRepository, private val key: String) : () -> String? {
    override fun invoke(): String? {
        return holder.fieldOperationDao.findByKey(key)
    }
}
