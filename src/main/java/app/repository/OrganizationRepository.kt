/*
 * Keeps the local organization store in step with the paged organization API and returns what is
 * stored. After a successful response, stored ids missing from the response are removed and the
 * fetched organizations are inserted. After a failed one, the store is left untouched and its
 * current contents are returned. findOrganization runs a full sync before each search.
 */
package app.repository

import app.api.services.OrganizationApi
import app.data.dao.QueueDao
import app.model.FileEntity
import com.wellatec.api.axiom.generated.v3.Organization
import com.wellatec.myoperations.data.local.entity.OrgEntity

class OrganizationRepository(
    private val organizationsApiService: OrganizationApi,
    private val organizationDao: QueueDao
) {
    fun syncOrganizations(): List<OrgEntity> {
        val organizationsResponse = organizationsApiService.modelApi
            .fetchAllPages(organizationsApiService.service.getOrganizations(), null)
        val resultOrganizations = (organizationsResponse.body() as List<Organization>?) ?: ArrayList<Organization>()
        if (organizationsResponse.isSuccessful) {
            val organizationEntities: MutableList<OrgEntity?> = ArrayList<OrgEntity?>(resultOrganizations.size)
            for (resultOrganization in resultOrganizations) {
                organizationEntities.add(OrgEntity(resultOrganization))
            }
            val ids = organizationDao.getPending() as List<String>
            val responseIds: MutableList<String?> = ArrayList<String?>(resultOrganizations.size)
            for (resultOrganization in resultOrganizations) {
                responseIds.add(resultOrganization.id)
            }
            val filteredIds: MutableList<String?> = ArrayList<String?>()
            for (organization in ids) {
                if (!responseIds.contains(organization)) {
                    filteredIds.add(organization)
                }
            }
            // Removals go out in chunks of at most 999 ids. For example, 2,500 stale ids make
            // three calls of 999, 999 and 502.
            for (batch in filteredIds.chunked(999)) {
                organizationDao.removeIds(batch)
            }
            organizationDao.insertAll(organizationEntities as ArrayList<FileEntity?>)
        }

        // This runs whether or not the response succeeded, so callers cannot tell a failed sync
        // from an unchanged one.
        return organizationDao.getCompleted() as List<OrgEntity>
    }

    fun findOrganization(orgId: String): OrgEntity? {
        // Every lookup triggers a network sync. The method returns null when no stored
        // organization has the id.
        val organizations = syncOrganizations()
        for (organization in organizations) {
            if (organization.id == orgId) {
                return organization
            }
        }
        return null
    }
}
