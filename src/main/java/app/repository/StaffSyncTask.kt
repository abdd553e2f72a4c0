/*
 * Downloads the org's staff and saves them as StaffEntity rows. It then passes the DAO the stored
 * staff ids that the server no longer lists. Nothing is written when the fetch is unsuccessful.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.Staff
import app.model.StaffEntity

class StaffSyncTask(
    private val repositoryProvider: StaffOrgSyncTask,
    private val orgId: String
) {

    suspend fun run() {
        val staffApiService = repositoryProvider.staffApi
        val apiResponse =
            staffApiService.modelApi.fetchAllPages(staffApiService.staffApiService.listStaff(orgId), null)
        if (apiResponse.isSuccessful) {
            val staffList = (apiResponse.body() as List<Staff>?) ?: emptyList()
            val staffEntityList =
                staffList.map {
                    // Missing names become empty strings, a missing editable flag becomes false,
                    // and missing email addresses become an empty list; accountName is copied as
                    // it is.
                    StaffEntity(
                        orgId = orgId,
                        id = it.id,
                        accountName = it.user.accountName,
                        givenName = it.user.givenName ?: "",
                        familyName = it.user.familyName ?: "",
                        editable = it.isEditable ?: false,
                        emailAddresses = it.user.emailAddresses?.emailAddresses?.map { it.value } ?: emptyList()
                    )
                }
            val staffDao = repositoryProvider.staffDao
            staffDao.saveStaff(staffEntityList)
            val currentStaffList = staffDao.listStaffIds(orgId)
            val staffIdList = staffList.map { it.id }
            // This is a set difference: stored ids a, b and c against server ids a and c give [b],
            // the stale id handed to replaceStaffIds.
            staffDao.replaceStaffIds(orgId, currentStaffList - staffIdList)
        }
    }
}
