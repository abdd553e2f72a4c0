/*
 * Extracts the server ids of the machine, the operator and the implements from the link list of an
 * API v3 PlanWorkAssignment.
 */
package com.wellatec.myoperations.data.pojo

import android.net.Uri
import app.links.LinkUtils

class PlanWorkAssignment {
    var machineServerId: String? = null
    var operatorServerId: String? = null
    var implementServerIds: MutableList<String?>? = null

    constructor() {}

    constructor(planWorkAssignment: com.wellatec.api.axiom.generated.v3.PlanWorkAssignment,
                linkUtils: LinkUtils = LinkUtils()) {
        // Each id is the last path segment of the link with that rel.
        this.machineServerId = LinkUtils.findLinkLastSegment("machine", planWorkAssignment.links)
        this.operatorServerId = LinkUtils.findLinkLastSegment("operator", planWorkAssignment.links)
        val links = planWorkAssignment.links
        val ids = mutableListOf<String?>()
        // Every implement link adds one id, duplicates included. Null links give an empty list,
        // and an id can be null when the URI has no path.
        if (links != null) {

            for (link in links) if (link.rel.equals("implement")) {
                ids.add(Uri.parse(link.uri).lastPathSegment)
            }
        }
        this.implementServerIds = ids
    }
}
