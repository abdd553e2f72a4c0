/*
 * Declares the ChemicalEntity summary store with abstract members only, so every behavior comes
 * from a subclass. Most reads are offered both as Flow observers and as LiveData fetches,
 * alongside nullable single-row loads. Writes cover saving, replacing, inserting and deleting.
 */
package app.data.dao

import app.model.ChemicalEntity
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData as AsyncResult

abstract class SummaryDao {
    abstract fun listSummaries(id: String): ArrayList<*>

    abstract fun observeSummaryByOrg(filter: String): Flow<*>
    abstract fun observeSummaryNames(orgId: String): Flow<*>
    abstract fun observeSummaryById(id: String): Flow<*>
    abstract fun listSummaryNames(orgId: String): ArrayList<*>

    abstract fun observeSummaries(
        id: String,
        sql: String,
        name: String
    ): Flow<*>

    abstract fun observeSummaryTotals(
        rawQuery: String,
        orgId: String,
        id: String
    ): Flow<*>

    abstract fun updateSummaryStatus(filter: String, sql: String)

    abstract fun fetchSummaryByOrg(id: String): AsyncResult<*>

    abstract fun fetchSummaryByProduct(
        filter: String,
        sql: String,
        name: String
    ): AsyncResult<*>

    abstract fun fetchSummaryByField(id: String): AsyncResult<*>
    abstract fun fetchSummaryByType(id: String): AsyncResult<*>
    /**
     * Both loadSummaryByKey and loadSummary return a nullable ChemicalEntity, so callers must
     * handle the case where no row is found.
     */
    abstract fun loadSummaryByKey(filter: String, sql: String): ChemicalEntity?
    abstract fun deleteSummariesByField(filter: String, list: List<String>)
    abstract fun deleteSummaries(id: String)

    abstract fun fetchSummaryByPass(
        rawQuery: String,
        orgId: String,
        id: String
    ): AsyncResult<*>

    abstract fun fetchSummaryFirst(id: String): AsyncResult<*>
    abstract fun fetchSummaryCount(id: String): AsyncResult<*>

    abstract fun fetchSummaryTotals(
        filter: String,
        sql: String,
        name: String
    ): AsyncResult<*>

    abstract fun fetchSummaryLatest(id: String): AsyncResult<*>
    abstract fun loadSummary(id: String): ChemicalEntity?
    abstract fun fetchSummaryFlag(filter: String, flag: Boolean): AsyncResult<*>
    abstract fun saveSummary(entity: ChemicalEntity)
    abstract fun replaceSummaries(list: ArrayList<*>)
    abstract fun fetchSummariesByIds(list: List<*>): AsyncResult<*>
    abstract fun insertSummaries(list: ArrayList<*>)
    /**
     * The only delete that takes a whole ChemicalEntity; deleteSummaries and
     * deleteSummariesByField work by string keys.
     */
    abstract fun delete(entity: ChemicalEntity)
}
