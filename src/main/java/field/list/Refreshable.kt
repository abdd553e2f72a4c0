package field.list

/**
 * Interface that is notified when we want to do a manual refresh
 */
interface Refreshable {
    /**
     * Called for each manual refresh request. The implementer decides what to reload.
     */
    fun onRefresh()
}
