/*
 * Observer for the solution rate bundle list that ignores the list and calls validateRates on its
 * view model.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class CropListObserver(private val viewModel:LorneTroRateViewModel) : (MutableList<LorneTroCreationSolutionRateBundle>) -> Unit {
    override fun invoke(list: MutableList<LorneTroCreationSolutionRateBundle>): Unit {
        validateRates(viewModel)
    }
}
