/*
 * Adapts a flow of tank mix lists into a flow of sorted display items. collect wraps the
 * downstream collector in LorneTroMapCollector and hands it to upstream, so each upstream list is
 * mapped and sorted inside the collecting coroutine, and nothing runs until something collects.
 */
package app.lornetro

import app.lornetro.LorneTroItem
import app.model.LorneTroWithChemicals
import app.resources.ResourceLookup
import app.lazylist.LayoutUtils
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LorneTroListFlow(
    val viewModel: SetupTabProductsLorneTroViewModel,
    val upstream: Flow<List<LorneTroWithChemicals>>,) : Flow<List<LorneTroItem>> {



    override suspend fun collect(collector: FlowCollector<List<LorneTroItem>>){
        upstream.collect(LorneTroMapCollector(this.viewModel, collector))
    }

    class LorneTroMapCollector(
        val viewModel: SetupTabProductsLorneTroViewModel,
        val collector: FlowCollector<List<LorneTroItem>>) : FlowCollector<List<LorneTroWithChemicals>> {

        override suspend fun emit(value: List<LorneTroWithChemicals>) {
            // Each mix keeps its uuid as the item id. Its subtext is the component count followed
            // by a string resource, for example "2 " plus that label. Its rate joins the formatted
            // value and the unit looked up as a resource.
            val mappedItems = value.map { lorneTroWithChemicals ->
                val lorneTroItem = LorneTroItem(
                    lorneTroId = lorneTroWithChemicals.lorneTro.uuid,
                    text = lorneTroWithChemicals.lorneTro.name,
                    subtext = "${lorneTroWithChemicals.components.size} ${
                        viewModel.application.getString(
                            R.string.tool_product_manager
                        )
                    }",
                    rate = lorneTroWithChemicals.lorneTro.solutionRate?.run {
                        "${
                            LayoutUtils.formatValueWithUnit(
                                value = this.value.toString(), unit = null
                            )
                        } ${ResourceLookup.findString(
                            viewModel.application,
                            this.unit
                        )}"
                    }.toString(),
                    targetCrops = lorneTroWithChemicals.lorneTro.targetCrops
                )

                lorneTroItem
            }.sortedWith(comparator = CaseInsensitiveComparator())

            // Exactly one mapped list is emitted for each upstream list.
            collector.emit(mappedItems)
        }


    }


}
