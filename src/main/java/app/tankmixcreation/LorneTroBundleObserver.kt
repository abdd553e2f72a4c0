/*
 * Re-runs rate validation on the owning view model each time a bundle value arrives, even null,
 * ignoring the value.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

internal class LorneTroBundleObserver(private val owner: LorneTroRateViewModel) :
    Function1<LorneTroCreationSolutionRateBundle?, Unit> {
    override fun invoke(it: LorneTroCreationSolutionRateBundle?) {
        validateRates(owner)
    }
}
