/*
 * Holds the polygon corners and the pair of field operation ids and types sent for statistics.
 */
package app.map.overlay3

import com.google.android.gms.maps.model.LatLng

data class SubfieldRequest (
    val coordinates: List<LatLng>,
    val fieldOperationId: String,
    val targetFieldOperationId: String,
    val operationType: String,
    val targetOperationType: String
)
