/*
 * Observer for single solution rate bundles that discards the bundle and calls validateRates on
 * its view model.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class SolutionRateBundleObserver(private val viewModel:LorneTroRateViewModel) : (LorneTroCreationSolutionRateBundle) -> Unit {
    override fun invoke(bundle: LorneTroCreationSolutionRateBundle) {
        validateRates(viewModel)
    }
}
