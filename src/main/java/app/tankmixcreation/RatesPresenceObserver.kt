/*
 * Stops the loading flag from following the selected rates, then sets it true only when every
 * bundle, which is vacuously true for an empty list, and the overall bundle have a rate.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class RatesPresenceObserver(private val mediator: LorneTroSolutionRateViewModel) :
    (Any?) -> Unit {
    override fun invoke(rates: Any?) {
        val bundles = rates as List<Any?>
        mediator.isLoading.removeSource(mediator.selectedSolutionRates)
        mediator.isLoading.value =
            bundles.all { (it as LorneTroCreationSolutionRateBundle).rate != null } && mediator.solutionRateBundles.value?.rate != null
    }
}
