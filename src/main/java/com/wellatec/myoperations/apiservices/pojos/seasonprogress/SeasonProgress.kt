/*
 * Mutable record whose fields all have defaults, so it builds without arguments.
 */
package com.wellatec.myoperations.apiservices.pojos.seasonprogress

import org.joda.time.DateTime

class SeasonProgress {
    /**
     * Unlike the other fields, area starts as null.
     */
    var area: Double? = null
    var synced: Boolean = false
    var orgId: String = ""

    var season: String = ""
    var operationType: String = ""
    var crop: String = ""

    var modifiedDate: DateTime = DateTime()
}
