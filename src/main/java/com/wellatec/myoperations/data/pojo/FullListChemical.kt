/*
 * Chemical entity built from an API chemical, tagged with the organization id before its fields
 * are copied.
 */
package com.wellatec.myoperations.data.pojo

import app.model.ChemicalEntity
import com.wellatec.api.axiom.generated.v3.Chemical

class FullListChemical() : ChemicalEntity() {

    constructor(orgId: String, chemical: Chemical) : this() {
        this.orgId = orgId
        this.updateWith(chemical)
    }
}
