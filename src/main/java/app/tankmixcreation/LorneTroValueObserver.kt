/*
 * Handles one load result: it detaches the load event from the rate list event and, only when the
 * result is true, republishes the selected solution rates there as a consumable value.
 */
package app.tankmixcreation

import com.wellatec.myoperations.utility.ConsumableValue

class LorneTroValueObserver(private val viewModel: LorneTroSolutionRateViewModel) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val isSelectedCheckValid = (it as ConsumableValue<Boolean>).value
        viewModel.solutionRateListEvent.removeSource(viewModel.loadEvent)
        if (isSelectedCheckValid) {
            viewModel.selectedSolutionRates.value?.let { lorneTroBundles ->
                viewModel.solutionRateListEvent.value = ConsumableValue(lorneTroBundles)
            }
        }
    }
}
