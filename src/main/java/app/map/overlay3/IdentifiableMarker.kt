/*
 * Pairs a map marker's options with a midpoint flag and a string identifier, which defaults to a
 * fresh random UUID.
 */
package app.map.overlay3

import com.google.android.gms.maps.model.MarkerOptions
import java.util.UUID

data class IdentifiableMarker(
    @JvmField var marker: MarkerOptions,
    @JvmField var midPoint: Boolean = false,
    @JvmField var identifier: String = UUID.randomUUID().toString()
)
