/*
 * Immutable bundle for one asset's marker: its optional options, draw and layer flags, asset id
 * and filter status.
 */
package app.map

import com.google.android.gms.maps.model.MarkerOptions

data class AssetMarkerOptions(
    @JvmField val markerOptions: MarkerOptions?,
    @JvmField val shouldDraw: Boolean,
    @JvmField val mapLayerEnabled: Boolean,
    @JvmField val assetId: String,
    @JvmField val filterStatus: FilterStatus
)
