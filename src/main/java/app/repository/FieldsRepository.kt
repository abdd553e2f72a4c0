/*
 * Keeps an organization's fields in step between the server's field API and the local database.
 * Each write method builds a Field payload holding one farm and one client given by id, sends it
 * through the Retrofit service, and reports the outcome as a Boolean, turning any exception into a
 * logged false. archiveField and updateField change local rows only after the server accepts the
 * request. Archiving sets the stored flag and removes the field's boundary, while editing rewrites
 * name, farm and client on the stored entity. The observe methods expose DAO flows that skip
 * repeated values and are conflated.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType

import api.service.FieldApi
import com.wellatec.api.axiom.generated.v3.Client
import com.wellatec.api.axiom.generated.v3.Clients
import com.wellatec.api.axiom.generated.v3.ContributedMapLayerSummary
import com.wellatec.api.axiom.generated.v3.Farm
import com.wellatec.api.axiom.generated.v3.Farms
import com.wellatec.api.axiom.generated.v3.Field
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.VarietyLocatorMapping
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import app.links.LinkUtils
import app.links.PagedFetcher

class FieldsRepository(val application: MyOperationApplication) {
    /**
     * Built from the application's shared Retrofit instance, so its paths resolve against the same
     * base URL used to build the links below.
     */
    val fieldService: FieldApi = application.platformRetrofit.create(FieldApi::class.java)
    val fieldDao = application.database.operationsRepository()
    val mapLayerStore = PagedFetcher(ContributedMapLayerSummary::class.java, application.platformRetrofit)
    val varietyLocatorStore = PagedFetcher(VarietyLocatorMapping::class.java, application.platformRetrofit)
    val linkFactory = LinkUtils()
    val boundaryDao = application.database.boundaryDao()
    val clientDao = application.database.fieldDao()
    val farmDao = application.database.analysisDao()

    /**
     * Passes false as the second DAO argument. distinctUntilChanged drops an emission equal to the
     * one before it, and conflate lets a slow collector jump straight to the latest list.
     */
    fun observeFields(orgId: String): Flow<*> = fieldDao.watchItems(orgId, false).distinctUntilChanged().conflate()

    /**
     * Creates the field on the server only, and no local row is written here. Returns false both
     * when the server rejects the request and when any exception is thrown.
     */
    suspend fun addField(orgId: String, name: String, clientId: String, farmId: String): Boolean = try {
        val newField = Field().apply {
            this.name = name
            this.archived = false

            this.farms = Farms()
            this.clients = Clients()

            // Set farms
            this.farms.farms.add(Farm().apply {
                id = farmId
            })

            // Set clients
            this.clients.clients.add(Client().apply {
                id = clientId
            })
        }
        val baseUrl = application.platformRetrofit.baseUrl()
        // Retrofit base URLs end with a slash, so plain concatenation gives paths such as baseUrl
        // + "users/<account>" and, for orgId 42, baseUrl + "organizations/42".
        val authorHref = "${baseUrl}users/${application.getUserAccountName()}"
        val orgHref = "${baseUrl}organizations/$orgId"


        // Explicitly add links to the new field
        val links = newField.links
        links.add(LinkUtils.newLink("organization", orgHref))
        // Add the author link to the new field
        links.add(LinkUtils.newLink("author", authorHref))

        // Send the request with the populated object
        val response = fieldService.createField(orgId, newField)

        // Success means an HTTP status in the 2xx range, and the response body is not read.
        response.isSuccessful


    } catch (e: Exception) {
        AppLogger.logErrorDetailed("f1", "Failed to add field", e, true)
        false
    }

    /**
     * Rebuilds the stored field as a payload with the requested archive flag and sends it as an
     * update. If no config is stored for the id, the payload's id, name and farm id are null, and
     * the client id is also null unless a client name is stored and its lookup returns a value.
     */
    suspend fun archiveField(orgId: String, fieldId: String, archive: Boolean): Boolean {
        return try {
            val config = fieldDao.loadConfig(orgId, fieldId)
            var clientName: String? = null

            // Look up the client for the stored field
            config?.clientName?.let {
               clientName= clientDao.fetchFieldName(it)
            }

            // Create a Field object with the required properties
            val newField = Field().apply {
                this.id = config?.serverId
                this.name = config?.name
                this.archived = archive

                // Set farms
                this.farms = Farms().apply {
                    farms.add(Farm().apply {
                        id = config?.farmId
                    })
                }

                // Set clients
                this.clients = Clients().apply {
                    clients.add(Client().apply {
                        id = clientName
                    })
                }
            }

            // Add links explicitly as part of the request payload

            val baseUrl = application.platformRetrofit.baseUrl()
            val authorHref = "${baseUrl}users/${application.getUserAccountName()}"
            val orgHref = "${baseUrl}organizations/$orgId"

            // Add the organization link to the field
            newField.links.add(LinkUtils.newLink("organization", orgHref))

            // Add the author link to the field
            newField.links.add(LinkUtils.newLink("author", authorHref))

            // The local update and the boundary deletion below run only after a successful
            // response, so a failed call leaves the database unchanged.
            val response = fieldService.updateField(orgId, fieldId, newField)

            // On success update the local field and drop its boundary, else return false
            if (response.isSuccessful) {
                fieldDao.sendUpdate(orgId, fieldId, archive)

                boundaryDao.deleteBoundary(orgId,fieldId)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            AppLogger.logErrorDetailed("f1", "Failed to update field", e, true)
            false
        }
    }


    /**
     * Uses the same repeat filtering and conflation as observeFields, over the DAO's active-field
     * query read as fields with boundary and last work type.
     */
    fun observeFieldsWithLastWork(orgId: String): Flow<List<FieldWithBoundaryAndLastWorkType>> = (fieldDao.observeActive(orgId) as Flow<List<FieldWithBoundaryAndLastWorkType>>).distinctUntilChanged().conflate()
    /**
     * Works like observeFieldsWithLastWork, but over the DAO's state query, whose items also carry
     * client and farm data.
     */
    fun observeFieldsWithClientFarmAndLastWork(orgId: String) = (fieldDao.observeState(orgId) as Flow<List<FieldWithClientFarmBoundaryAndLastWorkType>>).distinctUntilChanged().conflate()
    /**
     * Sends the edited name, farm and client to the server and mirrors them locally only on
     * success. Unlike addField and archiveField, it attaches no organization or author links to
     * the payload.
     */
    suspend fun updateField(orgId: String, fieldId: String, name: String, farmId: String, clientID:String): Boolean = try {
        // Build the field with the new properties
        val newField = Field().apply {
            this.name = name
            this.archived = false
            this.farms = Farms().apply {
                farms.add(Farm().apply {
                    id = farmId
                })
            }
            this.clients = Clients().apply {
                clients.add(Client().apply {
                    id = clientID
                })
            }
        }

        // Send the updated field object to the server
        val response = fieldService.updateField(orgId, fieldId, newField)

        // Check if the update was successful
        if (response.isSuccessful) {
            // Runs only once the server has accepted the change. If it throws, the catch below
            // still reports false even though the server was already updated.
            updateFieldLocally(orgId,fieldId,name,farmId,clientID)

            true
        } else {
            false
        }
    } catch (e: Exception) {
        AppLogger.logErrorDetailed("f1", "Failed to update field", e, true)
        false
    }



    // Function to update the entity with new values
    suspend fun updateFieldLocally(orgId: String, fieldId: String, name: String, farmId: String,clientId:String) {
        // Does nothing when no entity is stored for this org and field id, so the server edit is
        // then not mirrored.
        val existingEntity = fieldDao.loadConfig(orgId, fieldId)
        val farmName = farmDao.findAnalysisByKey(orgId,farmId)
        val clientName = clientDao.fetchFieldCode(orgId,clientId)

        existingEntity?.apply {
            this.name = name
            // Editing always unarchives, which matches the archived = false that updateField
            // sends.
            this.isArchived = false
            this.farmId = farmId
            // Stays null when the farm lookup finds nothing, which clears any farm name stored
            // before.
            this.farmName = farmName?.name
            this.clientName = clientName

            // Save updated entity to the database
            fieldDao.saveAll(listOf(this))
        }
    }



}
