/*
 * Declares boundary storage with Flow observers, a suspend load, a nullable extent fetch and list
 * writes that accept null lists. saveBoundaries is the one concrete member: it passes the same
 * list first to updateBoundaries and then to upsertBoundaries. An override has to make both calls
 * in that order to keep the same writes.
 */
package app.data.dao

import app.model.BoundaryEntity
import com.wellatec.myoperations.data.pojo.Extent
import kotlinx.coroutines.flow.Flow

abstract class BoundaryDao {
    abstract fun listBoundaries(id: String, filter: String): ArrayList<*>
    abstract fun observeBoundaries(orgId: String, id: String): Flow<*>
    abstract fun insertBoundaries(list: List<BoundaryEntity>?)
    abstract fun updateBoundaries(list: List<BoundaryEntity>?)
    abstract fun upsertBoundaries(list: List<BoundaryEntity>?)
    abstract fun deleteBoundariesByField(
        filter: String,
        list: List<String>
    )

    abstract fun deleteBoundary(
        filter: String,
        sql: String
    )

    abstract fun observeBoundariesNear(
        id: String,
        lat: Double,
        lng: Double
    ): Flow<ArrayList<BoundaryEntity>>

    abstract fun observeBoundaryById(
        boundaryId: String
    ): Flow<*>

    abstract fun findBoundary(id: String, filter: String): BoundaryEntity?

    abstract suspend fun loadBoundarySuspend(filter: String): BoundaryEntity?
    abstract fun fetchBoundaryExtent(filter: String): Extent?

    open fun saveBoundaries(boundaryEntities: List<BoundaryEntity>) {
        updateBoundaries(boundaryEntities)
        upsertBoundaries(boundaryEntities)
    }
}
