/*
 * Holds the arguments of one historical field-operations request so the request can run later.
 * invoke passes the org's id, year, filter, start time and refresh flag to the repository's
 * historicalApi.
 */
package app.repository

import com.wellatec.myoperations.data.local.entity.OrgEntity
import org.joda.time.DateTime

/**
 * Requests the yearly field operations of a specific organization and year.
 */
class RequestYearlyFieldOperationsLambda(private val repository: FieldOperationRepository,
                                         private val org: OrgEntity,
                                         private val year: Int,
                                         private val filter: String,
                                         private val startTime: DateTime,
                                         private val refresh: Boolean) {

    /**
     * Each call issues the request again; nothing is cached here.
     */
    suspend fun invoke() =
        repository.historicalApi.getHistoricalFieldOperations(org.id, year, filter, startTime, refresh)
}
