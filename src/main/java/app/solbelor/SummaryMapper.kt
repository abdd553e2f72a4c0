package app.solbelor

import app.mapping2.BelroZaItem

/** Maps the operations being edited to their total area (an operation without area counts 0). */
class SummaryMapper(private val kind: Int) : (List<BelroZaItem>) -> Double {
    override fun invoke(items: List<BelroZaItem>): Double =
        items.sumOf { it.fieldOperationWithEmbeds.fieldOperation?.area?.value ?: 0.0 }
}
