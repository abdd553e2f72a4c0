package app.lifecycle.observer

import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.api.axiom.generated.v3.Variety

/** A variety draft's v3 Variety, kept as the draft's resource (a Variety is a v3 Resource). */
var ChemicalProductDraft.varietyModel: Variety?
    get() = resource as? Variety
    set(value) {
        resource = value
    }
