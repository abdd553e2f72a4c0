package app.solbelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.SolbeLorStatus

/**
 * Download state is tracked per org; only clearAll and getDownloadStates span all orgs.
 */
interface HarvestModuleStore {
    fun run(orgEntity: OrgEntity, refresh: Boolean)
    fun observeDownloadStatus(orgEntity: OrgEntity, yearText: Int): LiveData<SolbeLorStatus?>
    fun clearAll()
    fun downloadMoreSeasons(orgEntity: OrgEntity, refresh: Boolean)
    fun runHistoricalMapImageDownload(entity: OrgEntity)
    fun cancelDownload(orgEntity: OrgEntity)
    fun getDownloadStates(): MutableLiveData<Int>

    /** The message of the org's last failed download, or null when there is none to show. */
    fun errorShouldDisplay(orgId: String): String?
}
