package app.solbelor

import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import com.wellatec.myoperations.data.local.entity.OrgEntity

/**
 * Download state is tracked per org; only clearAll and getDownloadStates span all orgs.
 */
interface HarvestModuleStore {
    fun setLoading(orgEntity: OrgEntity, isLoading: Boolean)
    fun observeDownloadStatus(orgEntity: OrgEntity, status: Int): l0_2?
    fun clearAll()
    fun setDownloadEnabled(orgEntity: OrgEntity, enabled: Boolean)
    fun deleteModules(orgEntity: OrgEntity)
    fun cancelDownload(orgEntity: OrgEntity)
    fun getDownloadStates(): m0_2?
}
