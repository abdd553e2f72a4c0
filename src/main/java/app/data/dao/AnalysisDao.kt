/*
 * Declares the analysis store as an abstract class, so a subclass supplies every list, observe,
 * find, count, insert and delete query. Reads come back as untyped ArrayList or Flow results, or
 * as nullable single entities. getFarm is the one concrete member: it forwards orgId and farmId,
 * in that order, to observeAnalysisByKey and presents the untyped Flow as Flow<FarmEntity>.
 */
package app.data.dao

import app.model.ClientEntity
import app.model.FarmEntity
import kotlinx.coroutines.flow.Flow

abstract class AnalysisDao {
    abstract fun listAnalysis(id: String): ArrayList<*>

    abstract fun observeAnalysisByKey(
        filter: String,
        sql: String
    ): Flow<*>

    abstract fun observeAnalysis(
        id: String,
        filter: String
    ): Flow<*>

    abstract fun observeAnalysisById(query: String): Flow<*>

    abstract fun observeAnalysisByField(
        orgId: String,
        fieldId: String,
        cropSeason: String
    ): Flow<*>

    /**
     * Returns a nullable ClientEntity, while findAnalysisByKey returns a nullable FarmEntity.
     */
    abstract fun findAnalysis(
        id: String,
        filter: String
    ): ClientEntity?

    abstract fun findAnalysisByKey(
        orgId: String,
        key: String
    ): FarmEntity?

    abstract fun countAnalysis(id: String, sql: String): Int
    abstract fun insertAnalysis(list: ArrayList<*>)
    abstract fun deleteAnalysis(id: String, list: List<String>)

    /** The org's farm with this id, observed (observeAnalysisByKey). */
    fun getFarm(orgId: String, farmId: String) = observeAnalysisByKey(orgId, farmId) as Flow<FarmEntity>
}
