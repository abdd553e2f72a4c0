/*
 * Serializable holder for a list of SeasonProgress records, null until set.
 */
package com.wellatec.myoperations.apiservices.pojos.seasonprogress

import java.io.Serializable

class SeasonProgressDataWrapper : Serializable {

    /*
     * list of SeasonProgress objects
     */
    var values: List<SeasonProgress>? = null
}
