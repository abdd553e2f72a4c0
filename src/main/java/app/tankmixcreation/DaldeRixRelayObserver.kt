/*
 * Casts each value it receives to a list of solution-rate bundles. It detaches the chemical search
 * results from the mediator's selected rates, then sets that list as their value.
 */
package app.tankmixcreation

import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

class DaldeRixRelayObserver(private val mediator: LorneTroSolutionRateViewModel) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        val chemicals = p1 as MutableList<LorneTroCreationSolutionRateBundle>
        mediator.selectedSolutionRates.removeSource(mediator.chemicalSearchResults)
        mediator.selectedSolutionRates.value = chemicals
    }
}
