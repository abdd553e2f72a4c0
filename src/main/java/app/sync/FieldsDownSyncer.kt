/*
 * Downloads an org's fields from the server into the local field table. syncDownAll pages through
 * the field list and keeps fields matching the worklist client and farm filters. It then deletes
 * the rows for the worklist field ids, saves the kept fields and removes those field-id filters.
 * syncField refreshes one field the same way without deleting any rows. All collaborators are
 * built from the application's Retrofit and database in init.
 */
package app.sync

import api.service.FieldApi
import app.data.dao.OperationsRepository as FieldDao
import app.links.RetrofitPageSaver
import app.repository.FilterRepository
import app.model.FieldEntity
import com.wellatec.api.axiom.generated.v3.Field
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FieldsSyncer(application: MyOperationApplication) {
  private lateinit var fieldApi : FieldApi

  private lateinit var filterRepository: FilterRepository
  private lateinit var fieldDao: FieldDao
  private val fieldPager = RetrofitPageSaver(Field::class.java, application.platformRetrofit)
  val dispatcherProvider: DispatcherSource = DefaultDispatchers()

  init {
    fieldApi = application.platformRetrofit.create(FieldApi::class.java)
    filterRepository = FilterRepository(application.database.operationDao(), dispatcherProvider)
    fieldDao = application.database.operationsRepository()
  }

  /**
   * Full down-sync of the org's fields; false when the download fails.
   */
  suspend fun syncFields(orgId: String): Boolean = try {
    syncDownAll(orgId)
    true
  } catch (e: IOException) {
    AppLogger.logErrorWithThrowable("c", "Failed to sync fields for $orgId", e)
    false
  }

  /**
   * Every fetched page is appended to one list, and filtering starts only after paging ends. Only
   * a field's first client and first farm are matched: with client filter [c1] and no farm filter,
   * a field whose first client is c2 is dropped and one whose first client is c1 is kept whatever
   * its farm.
   */
  suspend fun syncDownAll(orgId: String) {
    //fetch, then filter, then cull
    val clientIds = filterRepository.getFilters("worklist", "clientIdFilter").map { it.filterKey }

    val farmIds = filterRepository.getFilters("worklist", "farmIdFilter").map { it.filterKey }

    // Field-id keys take no part in matching; they only choose which rows are deleted before
    // saving and which filters are removed afterwards.
    val fieldIds: List<String> = filterRepository.getFilters("worklist", "fieldIdFilter").map { it.filterKey }

    // keep only the fields of the selected clients and farms (no selection keeps all, as the
    // applied-filter queries read it)
    val fieldList: List<Field>? = ArrayList<Field>().also { all ->
      fieldPager.getWithoutLoadingEverythingIntoMemoryAtOnce({ fieldApi.listFields(orgId) }, emptyMap(), 100) { all += it }
    }

    // With a selection, a field with no client or farm is dropped. A null list skips
    // saving, but the filters are still deleted.
    fieldList
      ?.filter { field -> (clientIds.isEmpty() || clientIds.contains(
          field.clients?.clients?.firstOrNull()?.id)) &&
          (farmIds.isEmpty() || farmIds.contains(field.farms?.farms?.firstOrNull()?.id))
      }
      ?.let { filteredList -> syncFields(orgId, filteredList, fieldIds) }

    // drop the worklist filters of these field ids
    coroutineScope {
      // coroutineScope waits for this launch, so syncDownAll returns only after the filters are
      // deleted, and a failure there propagates out.
      launch {
        filterRepository.deleteFilters(
          "worklist", "fieldIdFilter",
          fieldIds
        )
      }
    }
  }

  /**
   * Runs on the IO dispatcher; a non-2xx reply or a null body leaves the table unchanged, and an
   * IOException is logged, not thrown.
   */
  suspend fun syncField(orgId: String, fieldId: String) {
    withContext(Dispatchers.IO) {
      try {
        val response = fieldApi.getField(orgId, fieldId).execute()
        if (response.isSuccessful) {
          val field = response.body()
          if (field != null) {
            // The empty id list means no rows are deleted before this field is saved.
            syncFields(orgId, listOf(field), ArrayList())
          }
        }
      } catch (e: IOException) {
        AppLogger.logErrorWithThrowable("c", "Failed to sync field $fieldId", e)
      }
    }
  }

  private suspend fun syncFields(orgId: String,
                         fieldsList: List<Field>,
                         fieldIds: List<String>
  ) {
    // Runs before saveAll, so a field that is both in fieldIds and in fieldsList is removed and
    // then written again from the download.
    fieldDao.deleteAll(fieldIds)
    // Only the first farm and first client are kept; archived defaults to false and a missing farm
    // id becomes an empty string, while missing names stay null.
    fieldDao.saveAll(fieldsList.map { field -> FieldEntity(orgId, field.id, field.name, field.archived ?: false,
      field.farms?.farms?.firstOrNull()?.name, field.clients?.clients?.firstOrNull()?.name, field.farms?.farms?.firstOrNull()?.id ?: "") })
  }

}
