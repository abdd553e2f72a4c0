package app.map

internal object LoadBreadcrumbsAsyncCoroutine {
    /**
     * Suspend entry point that only calls loadBreadcrumbs.
     */
    suspend fun MachineLocationsDownloader.loadBreadcrumbsAsync() {
        loadBreadcrumbs();
    }
}
