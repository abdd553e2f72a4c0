package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.api.axiom.generated.v3.Link

/**
 * Reply to a posted field operation: its event guid and the links to the operation and its
 * processing status.
 */
data class FieldOperationResponse(
        var eventGuid: String? = null,
        var links: List<Link> = emptyList()
)
