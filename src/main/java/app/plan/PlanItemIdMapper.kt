package app.plan

import app.viewmodel.mapping.ChemicalProductDraft

/** Maps a selected plan item to its name, which holds the product's or variety's server id. */
class PlanItemIdMapper : (ChemicalProductDraft?) -> String? {
    override fun invoke(item: ChemicalProductDraft?): String? = item?.name
}
