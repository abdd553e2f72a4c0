/*
 * Reply holding only a list of links, empty unless set.
 */
package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.api.axiom.generated.v3.Link

data class FieldOperationLinkResponse(var links: List<Link> = emptyList())
