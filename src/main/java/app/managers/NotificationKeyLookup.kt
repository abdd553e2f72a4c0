package app.managers

class NotificationKeyLookup(private val repository: NotificationsRepository, private val key: String) :
    Function0<Any?> {
    /**
     * Looks up key in the notifications DAO each time invoked.
     */
    override fun invoke(): Any? = repository.notificationsDao.get(key)
}

/** The stored notification with this id (its one-row query). */
private fun app.data.dao.SyncDao.get(key: String) = queryPage(key)
