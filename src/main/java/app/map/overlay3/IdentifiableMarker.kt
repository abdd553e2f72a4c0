package app.map.overlay3

import com.google.android.gms.maps.model.MarkerOptions
import java.util.UUID

data class IdentifiableMarker(
    var marker: MarkerOptions,
    var identifier: String = UUID.randomUUID().toString(),
    var midPoint: Boolean = false
)
