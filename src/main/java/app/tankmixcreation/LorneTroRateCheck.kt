/*
 * Compares two rate totals, each converted for the current org on the view model's dispatcher, and
 * posts the result on the load event as a consumable Boolean. The result is true when the current
 * solution rate bundles total at least as much as the received list, so totals of 10 against 8
 * give true.
 */
package app.tankmixcreation

import app.rateconversion.LorneTroRateConverter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.utility.ConsumableValue

class LorneTroRateCheck(private val viewModel: LorneTroSolutionRateViewModel) :
    Function1<List<LorneTroCreationSolutionRateBundle>, Unit> {
    override fun invoke(it: List<LorneTroCreationSolutionRateBundle>) {
        // Once this source is detached, later changes to selectedSolutionRates stop reaching this
        // check.
        viewModel.loadEvent.removeSource(viewModel.selectedSolutionRates)
        viewModel.solutionRateBundles.value?.let { listOfRateA ->
            viewModel.loadEvent.value = ConsumableValue(
                LorneTroRateConverter.sumConvertedRates(
                    listOf(listOfRateA), viewModel.getApplication<MyOperationApplication>().currentOrg,
                    viewModel.dispatcher
                ) >= LorneTroRateConverter.sumConvertedRates(
                    it, viewModel.getApplication<MyOperationApplication>().currentOrg,
                    viewModel.dispatcher
                )
            )
        } ?: run {
            // With no bundles loaded there is nothing to compare, so the check reports false.
            viewModel.loadEvent.value = ConsumableValue(false)
        }

    }
}
