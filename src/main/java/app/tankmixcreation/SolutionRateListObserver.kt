/*
 * Observer for the solution rate bundle list. Any emitted list, whatever its contents, only
 * triggers validateRates on the view model.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class SolutionRateListObserver(private val viewModel:LorneTroRateViewModel) : (MutableList<LorneTroCreationSolutionRateBundle>) -> Unit {
    override fun invoke(bundles: MutableList<LorneTroCreationSolutionRateBundle>): Unit {
        validateRates(viewModel)
    }
}
