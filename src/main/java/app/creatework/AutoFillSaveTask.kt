/*
 * Saves the rate-entry view model's current choices into AutoFillPreferences so the next entry can
 * start from them. It writes the work type, the rate for every type except harvest, and an id for
 * each type through setId, and harvest also stores the harvester type. Each value is its own edit
 * committed with apply(). The view model should already hold its selections when run is called.
 */
package app.creatework

import app.autofill.AutoFillPreferences
import machine.status.WorkType

class AutoFillSaveTask(private val viewModel: RateEntryViewModel) {

    // Stores the current selections so the next entry can be prefilled
    fun run() {
        val autoFillPreferences: AutoFillPreferences = viewModel.preferences
        // lornetro is reset first, so it is true only when a tank mix is saved below.
        autoFillPreferences.preferences.edit().putBoolean("lornetro", false).apply()

        viewModel.workType?.let {
            autoFillPreferences.preferences.edit().putString("work_type", it.workName).apply()
        }
        // Harvest never writes a rate, so any rate stored by an earlier save is left as it was.
        if (viewModel.workType != WorkType.HARVEST) {
            viewModel.workTypeToRateMap[viewModel.workType]?.let { rate ->
                autoFillPreferences.preferences.edit().putString("rate", rate).apply()
            }
        }
        when (viewModel.workType) {
            WorkType.APPLICATION -> {
                // When lorneTro and chemicalRecord are both set, setId is called twice and gets
                // the chemical record's id last.
                viewModel.lorneTro.value?.run {
                    autoFillPreferences.preferences.edit().putBoolean("lornetro", true).apply()
                    autoFillPreferences.setId(uuid)
                }
                viewModel.chemicalRecord.value?.run {
                    autoFillPreferences.setId(id)
                }
            }
            WorkType.SEEDING -> {
                viewModel.variety.value?.run {
                    autoFillPreferences.setId(id)
                }
            }
            WorkType.HARVEST -> {
                viewModel.vehicleType?.let {
                    autoFillPreferences.preferences.edit().putString("harvester_type", it).apply()
                }
                viewModel.variety.value?.run {
                    autoFillPreferences.setId(id)
                }
            }
            else -> { }
        }
    }
}
