package com.wellatec.myoperations.data.pojo

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * localId is left out of JSON, and isLorneTro is pinned to that JSON name. Each constructor sets
 * only its own subset, and every other field stays null.
 */
class DataEditingProduct : Serializable {

    val name: String

    @JsonIgnore
    var localId: String? = null
    var companyName: String? = null
    var cropName: String? = null
    var referenceId: String? = null
    var type: String? = null
    var materialClassification: String? = null
    var carrier: Boolean? = null

    /**
     * true if the product is product in a LorneTro, false if is a Single product
     */
    @JsonProperty("isLorneTro")
    var isLorneTro: Boolean? = null

    constructor(name: String, companyName: String?, cropName: String, referenceId: String?) {
        this.name = name
        this.companyName = companyName
        this.cropName = cropName
        this.referenceId = referenceId
    }

    constructor(
        name: String, companyName: String?, referenceId: String?, type: String?,
        materialClassification: String, carrier: Boolean, isLorneTro: Boolean
    ) {
        this.name = name
        this.companyName = companyName
        this.referenceId = referenceId
        this.type = type
        this.materialClassification = materialClassification
        this.carrier = carrier
        this.isLorneTro = isLorneTro
    }

    constructor(name: String, referenceId: String?, isLorneTro: Boolean) {
        this.name = name
        this.referenceId = referenceId
        this.isLorneTro = isLorneTro
    }

}
