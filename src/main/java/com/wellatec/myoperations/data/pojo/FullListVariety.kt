/*
 * Variety entity whose fields are filled from an API variety through updateWith.
 */
package com.wellatec.myoperations.data.pojo

import app.model.VarietyEntity
import com.wellatec.api.axiom.generated.v3.Variety

class FullListVariety() : VarietyEntity() {
    constructor(variety: Variety) : this() {
        this.updateWith(variety)
    }
}
