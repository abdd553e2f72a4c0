/*
 * Declares an abstract data-access contract, mostly keyed by string ids, whose behavior comes
 * entirely from concrete subclasses. Results come in three styles: LiveData for observable
 * one-shot reads (imported under the alias AsyncResult), kotlinx Flow for streams, and plain
 * return values such as lists, names and entities. Most generic results are star-projected, so
 * callers must cast the elements they read.
 */
package app.data.dao

import app.model.FieldEntity
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import androidx.lifecycle.LiveData as AsyncResult
import java.util.ArrayList

abstract class OperationsRepository {
    abstract fun clearAll()

    abstract fun deleteAll(ids: List<String>)

    /**
     * AsyncResult is LiveData under an import alias, not a separate type.
     */
    abstract fun fetchByIds(first: String, second: String): AsyncResult<*>

    abstract fun listItems(id: String): ArrayList<*>

    abstract fun observeItems(id: String): kotlinx.coroutines.flow.Flow<*>

    /**
     * FarmFieldQuery is neither imported nor qualified, so Kotlin resolves it from this same
     * package.
     */
    abstract fun createRecord(first: String, second: String, third: String, fourth: String): FarmFieldQuery

    abstract fun fetchDetails(id: String): AsyncResult<*>

    abstract fun fetchSummary(id: String): AsyncResult<*>

    abstract fun fetchStatus(id: String): AsyncResult<*>

    abstract fun fetchHistory(id: String): AsyncResult<*>

    abstract fun saveValue(first: String, second: String): AsyncResult<*>

    abstract fun loadConfig(first: String, second: String): FieldEntity

    abstract fun listNames(id: String): ArrayList<*>

    abstract fun observeByPair(first: String, second: String): kotlinx.coroutines.flow.Flow<*>

    abstract fun observeState(id: String): kotlinx.coroutines.flow.Flow<*>

    abstract fun resolveName(id: String): String

    abstract fun fetchCount(id: String): AsyncResult<*>

    abstract fun updateValue(first: String, second: String): AsyncResult<*>

    abstract fun findFieldBoundary(first: String, second: String): FieldWithBoundary

    /**
     * Like FarmFieldQuery, FieldWithBoundaryQuery3 resolves from this package without an import.
     */
    abstract fun submitRequest(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String): FieldWithBoundaryQuery3

    abstract fun observeCount(id: String): kotlinx.coroutines.flow.Flow<*>

    abstract fun observeActive(id: String): kotlinx.coroutines.flow.Flow<*>

    abstract fun watchItems(id: String, flag: Boolean): kotlinx.coroutines.flow.Flow<*>

    abstract fun fetchServerIds(id: String): AsyncResult<*>

    abstract fun sendUpdate(first: String, second: String, flag: Boolean)

    /**
     * The fully qualified name is the same type as the imported FieldEntity used by loadConfig.
     */
    abstract fun saveAll(items: List<app.model.FieldEntity>)
}
