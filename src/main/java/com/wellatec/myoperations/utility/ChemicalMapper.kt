/*
 * Copies each property of a stored chemical entity onto a new API Chemical object, using the
 * entity's serverId as the API id, so the result can be sent to the server.
 */
package com.wellatec.myoperations.utility

import com.wellatec.api.axiom.generated.v3.Chemical
import app.model.ChemicalEntity

class ChemicalMapper {
    companion object {
        fun toChemical(chemicalEntity: ChemicalEntity): Chemical {
            return Chemical().apply {
                id = chemicalEntity.serverId
                name = chemicalEntity.name
                type = chemicalEntity.type
                category = chemicalEntity.category
                companyName = chemicalEntity.companyName
                materialClassification = chemicalEntity.materialClassification
                // Entity booleans named carrier, archived and restrictedUse map onto the
                // is-prefixed properties of the API object.
                isCarrier = chemicalEntity.carrier
                isArchived = chemicalEntity.archived
                referenceId = chemicalEntity.referenceId
                epaRegistration = chemicalEntity.epaRegistration
                isRestrictedUse = chemicalEntity.restrictedUse
            }
        }
    }
}
