/*
 * Wraps a client lookup by key as a function, deferring the DAO query until it is invoked.
 */
package app.repository

class DeferredLookupAction(
    private val owner: ClientRepository,
    private val key: String
) : () -> Any? {
    override fun invoke(): Any? = owner.clientDao.findByKey(key)
}
