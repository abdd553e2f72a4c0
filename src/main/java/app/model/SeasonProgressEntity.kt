package app.model

import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgress
import org.joda.time.DateTime

class SeasonProgressEntity {
    var orgId: String = ""
    var season: String = ""
    var operationType: String = ""
    var crop: String = ""
    /**
     * Defaults to the time of creation. The SeasonProgress constructor overwrites it.
     */
    var modifiedDate: DateTime = DateTime()
    var isSynced: Boolean = false
    var area: Double? = null

    constructor()
    /**
     * Copies every value from progress, including the synced flag and area.
     */
    constructor(progress: SeasonProgress) {
        orgId = progress.orgId
        season = progress.season
        operationType = progress.operationType
        crop = progress.crop
        isSynced = progress.synced
        modifiedDate = progress.modifiedDate
        area = progress.area
    }
}
