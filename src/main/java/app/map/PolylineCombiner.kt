package app.map

import app.model.BreadcrumbEntity
import kotlin.coroutines.Continuation

/**
 * Combines the selected machine's breadcrumbs with the zoom level and the location history
 * setting for the breadcrumb overlay. Zoom is not read (the overlay checks the map's own zoom);
 * with history off the overlay gets an empty list, else the breadcrumbs as they are.
 */
internal class PolylineCombiner(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (List<BreadcrumbEntity>?, Float, Boolean) -> List<BreadcrumbEntity>? {

    override suspend fun invoke(
        breadcrumbs: List<BreadcrumbEntity>?,
        zoom: Float,
        historyEnabled: Boolean
    ): List<BreadcrumbEntity>? = if (historyEnabled) breadcrumbs else emptyList()
}
