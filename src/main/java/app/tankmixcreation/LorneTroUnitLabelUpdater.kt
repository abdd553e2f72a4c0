/*
 * Function object that replaces the text of the summary fragment's solutionRateUnit field with the
 * given rate bundle's human-readable unit label.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class LorneTroUnitLabelUpdater(private val fragment: LorneTroCreationSummaryFragment) :
    (LorneTroCreationSolutionRateBundle) -> Unit {
    override fun invoke(elementName: LorneTroCreationSolutionRateBundle) {
        fragment.binding.solutionRateUnit.setText(elementName.unit.humanReadableLabel())
    }
}
