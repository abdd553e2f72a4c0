/*
 * Passes the breadcrumb marker list through unchanged when visible is true, and returns an empty
 * list otherwise.
 */
package app.map

import app.map.overlay3.IdentifiableMarker

class BreadcrumbOverlayCombiner {
    operator fun invoke(
        breadcrumbOverlays: List<IdentifiableMarker>,
        zoom: Float,
        visible: Boolean
    ): List<IdentifiableMarker> {
        return when {
            !visible -> emptyList()
            else -> breadcrumbOverlays
        }
    }
}
