/*
 * Immutable holder for a list of boundary entities, compared by value.
 */
package setuptab.landfields

import app.model.BoundaryEntity

data class SelectBoundaryState(
    val boundaries: List<BoundaryEntity>
)
