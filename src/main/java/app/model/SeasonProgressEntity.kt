/*
 * Mutable copy of a SeasonProgress record with its organization, season, operation type and crop,
 * plus its area, sync flag and modification time.
 */
package app.model

import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgress
import org.joda.time.DateTime

class SeasonProgressEntity {
    @JvmField var orgId: String = ""
    @JvmField var season: String = ""
    @JvmField var operationType: String = ""
    @JvmField var crop: String = ""
    /**
     * Defaults to the time of construction; the copying constructor replaces it with the source's
     * date.
     */
    @JvmField var modifiedDate: DateTime = DateTime()
    var isSynced: Boolean = false
    @JvmField var area: Double? = null

    constructor()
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
