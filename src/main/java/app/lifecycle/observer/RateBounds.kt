package app.lifecycle.observer

import app.viewmodel.mapping.PlannedWorkRateModel

/** The lowest and highest rate the row accepts (TillageRateFragment's names for min and max). */
val PlannedWorkRateModel.minRate: Double get() = min
val PlannedWorkRateModel.maxRate: Double get() = max
