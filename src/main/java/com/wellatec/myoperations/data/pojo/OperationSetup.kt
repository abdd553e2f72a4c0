/*
 * Converts an API v3 OperationSetup into an operation type and a list of inputs, converting each
 * input with OperationInput. equals and hashCode compare the two fields, so setups act as values.
 */
package com.wellatec.myoperations.data.pojo

import app.links.LinkUtils

class OperationSetup {
    var operationType: DefinedType? = null
    var operationInputs: List<OperationInput>? = null

    constructor() {}

    constructor(apiOperationSetup: com.wellatec.api.axiom.generated.v3.OperationSetup, linkUtils: LinkUtils) {

        // A DefinedType is always created, even when the API type is null, and then both of its
        // ids are null.
        val definedType = DefinedType()
        definedType.representationDomainId = apiOperationSetup.operationType?.representationDomainId
        definedType.instanceDomainId = apiOperationSetup.operationType?.instanceDomainId

        operationType = definedType

        // A null input list stays null rather than becoming empty.
        operationInputs = when {
            apiOperationSetup.operationInputs != null  ->
                apiOperationSetup.operationInputs?.map { operationInputV3 ->
                    OperationInput(operationInputV3, linkUtils)
                }
            else                                       -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals one of this
        // class.
        if (javaClass != other?.javaClass) return false

        other as OperationSetup

        if (operationType != other.operationType) return false
        if (operationInputs != other.operationInputs) return false

        return true
    }

    /**
     * A null field counts as 0, and the two fields are mixed with the factor 31, matching the
     * fields that equals uses.
     */
    override fun hashCode(): Int {
        var result = operationType?.hashCode() ?: 0
        result = 31 * result + (operationInputs?.hashCode() ?: 0)
        return result
    }
}
