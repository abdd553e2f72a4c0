/*
 * Turns one loaded tank mix, or null, into the values the details sheet shows. Invoking it sets
 * title to the mix name and sets mixDetails to (name, rate text) rows. The carrier row comes
 * first, followed by one row per component in list order. Null input sets both LiveData values to
 * null.
 */
package lornetro

import android.app.Application
import app.model.LorneTroWithChemicals
import app.resources.ResourceLookup
import app.lazylist.LayoutUtils

class LorneTroDetailsUpdater(private val viewModel: LorneTroDetailsViewModel): (LorneTroWithChemicals?) -> Unit {

    override fun invoke(lorneTro: LorneTroWithChemicals?) {
        // Null when no mix matched the name.
        viewModel.title.value = lorneTro?.lorneTro?.name

        // The list is built only for a non-null mix; otherwise mixDetails is set to null.
        viewModel.mixDetails.value = lorneTro?.let { t ->
            mutableListOf<Pair<String, String>>().apply {
                // With a carrier rate of value 10 and unit key K, the row is (carrier name,
                // formatted "10" + " " + lookup of K). With no carrier rate, the text is just " "
                // followed by the lookup of an empty key.
                t.lorneTro.carrierRate.let { carrierRate ->
                    val rateValue = carrierRate?.unit?: ""
                    val rateDisplayName = ResourceLookup.findString(
                        viewModel.getApplication<Application>(),
                        rateValue)
                    Pair(
                        t.carrier.name,
                        carrierRate?.let { LayoutUtils.formatValueWithUnit(it.value.toString(), null) }.orEmpty().plus(" $rateDisplayName")
                    ).apply {
                        add(this)
                    }
                }

                // Each component adds one row, in the order the components list holds them.
                t.components.forEach {
                    val rateValue = it.component.component.unit
                    val rateDisplayName = ResourceLookup.findString(
                        viewModel.getApplication<Application>(),
                        rateValue)

                    val chemical = it.chemical
                    Pair(
                        chemical.name,
                        LayoutUtils.formatValueWithUnit(it.component.component.value.toString(), null).plus(" $rateDisplayName")
                    ).apply {
                        add(this)
                    }
                }
            }
        }
    }
}
