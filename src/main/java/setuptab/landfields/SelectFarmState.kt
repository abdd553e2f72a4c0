/*
 * Immutable UI state holding the farms to list, empty by default.
 */
package setuptab.landfields

import app.model.FarmEntity

data class SelectFarmState(
    val farms: List<FarmEntity> = listOf()
)
