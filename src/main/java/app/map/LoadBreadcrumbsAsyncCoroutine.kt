/*
 * Loads breadcrumbs by running the loader's machine location load as a suspend call.
 */
package app.map

import app.map.MachineLocationLoader as MachineLocationsDownloader
internal object LoadBreadcrumbsAsyncCoroutine {
    suspend fun MachineLocationsDownloader.loadBreadcrumbsAsync() {
        loadMachineLocations();
    }
}
