/*
 * Function object that stores an edited chemical rate in the summary view model's rateValues map,
 * then sets the LiveData again so observers see the change.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment

class LorneTroChemicalRateUpdater(private val fragment: LorneTroCreationSummaryFragment) :
    (String, Double) -> Unit {
    override fun invoke(chemicalId: String, value: Double) {
        val r = fragment.viewModel.rateValues
        val currentRates = r.value ?: return
        // Unchanged values are skipped, so observers are not notified needlessly; a null map
        // already returned above.
        if (currentRates[chemicalId] != value) {
            currentRates[chemicalId] = value
            r.value = currentRates
        }
    }

}
