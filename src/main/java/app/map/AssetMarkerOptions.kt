package app.map

import com.google.android.gms.maps.model.MarkerOptions

data class AssetMarkerOptions(
    val markerOptions: MarkerOptions?,
    val shouldDraw: Boolean,
    val mapLayerEnabled: Boolean,
    val assetId: String,
    val filterStatus: FilterStatus
)
