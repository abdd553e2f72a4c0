package app.listeners

import com.wellatec.myoperations.utility.ConsumableValue

/**
 * Outcome counts of a data-editing save, as LiveDataObserver kind 0 shows them. The flag is true
 * when the save request went through.
 */
class DataEditingCountsResult(
    val consumableFlag: ConsumableValue<Boolean>,
    val pendingCount: Int,
    val failedCount: Int,
    val successCount: Int,
)
