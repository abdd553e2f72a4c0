/*
 * Tracks the chemical, unit and optional rate chosen for one tank-mix entry; createRate starts it
 * with no rate, and createSelection returns a LorneTroCreationSolutionSelectionBundle only once a
 * rate is set, otherwise null.
 */
package com.wellatec.myoperations.inline_creation.tank_mix.bundle

import app.model.ChemicalEntity
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

/**
 * Rate Bundle holding the current selections for the associated chemical
 */
class LorneTroCreationSolutionRateBundle(
    var chemicalEntity: ChemicalEntity?,
    var unit: UnitOfMeasure,
    val materialClassification: ChemicalMaterialClassification,
    var rate: Double? = null
) {
    fun createSelection(): LorneTroCreationSolutionSelectionBundle? {
        return rate?.let {
            // A chemical without a serverId, or no chemical at all, gives an empty id string.
            LorneTroCreationSolutionSelectionBundle(chemicalEntity?.serverId ?: "", unit, it, materialClassification)
        }
    }

    companion object {
        fun createRate(chemicalEntity: ChemicalEntity, defaultUnit: UnitOfMeasure): LorneTroCreationSolutionRateBundle {
            return LorneTroCreationSolutionRateBundle(
                chemicalEntity, defaultUnit, try {
                    // valueOf matches constant names exactly, so any classification string that is
                    // not a constant name falls back to LIQUID.
                    ChemicalMaterialClassification.valueOf(
                        chemicalEntity.materialClassification
                    )
                } catch (e: Exception) {
                    ChemicalMaterialClassification.LIQUID
                }
            )
        }
    }
}
