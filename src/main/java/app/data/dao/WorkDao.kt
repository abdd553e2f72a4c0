/*
 * Declares LorneTro storage covering LorneTroEntity rows, LorneTroComponentLink rows and the
 * LorneTroWithChemicals composite. Reads come back as LiveData, written both fully qualified and
 * through the AsyncResult alias, as a Flow, or as nullable single loads. Every member is abstract,
 * so this class sets no order between writes.
 */
package app.data.dao

import app.model.LorneTroComponentLink
import app.model.LorneTroEntity
import app.model.LorneTroWithChemicals
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData as AsyncResult

/**
 * Tank mix storage; most lookups return AsyncResult of a nullable LorneTroEntity.
 */
abstract class WorkDao {
    abstract fun insertWork(entity: LorneTroEntity)

    abstract fun observeWork(filter: String): androidx.lifecycle.LiveData<List<app.model.LorneTroWithChemicals>>
    abstract fun findWork(orgId: String): androidx.lifecycle.LiveData<List<app.model.LorneTroWithChemicals>>

    /**
     * Stores LorneTroComponentLink rows, not LorneTroEntity.
     */
    abstract fun insertWorks(list: List<LorneTroComponentLink>)

    abstract fun deleteWork(filter: String)
    abstract fun deleteWorksByField(fieldId: String)

    abstract fun loadWork(filter: String): LorneTroEntity?
    abstract fun observeWorkByField(_fieldId: String?, key: String?): androidx.lifecycle.LiveData<List<app.model.LorneTroEntity>>
    abstract fun loadWorkByField(params: String?, _fieldId: String?): LorneTroEntity?
    abstract fun listWork(rawQuery: String): ArrayList<*>
    abstract fun observeWorkStatus(id: String): AsyncResult<LorneTroEntity?>
    abstract fun loadWorkStatus(rawQuery: String, key: String): LorneTroEntity?
    abstract fun loadWorkType(id: String): LorneTroWithChemicals?
    abstract fun observeWorkType(params: String): androidx.lifecycle.LiveData<app.model.LorneTroWithChemicals>
    abstract fun observeWorkOwner(sql: String): androidx.lifecycle.LiveData<List<app.model.LorneTroEntity>>
    abstract fun observeWorkList(list: List<String>): AsyncResult<List<LorneTroEntity>>
    abstract fun observeWorkSummary(query: String): androidx.lifecycle.LiveData<List<app.model.LorneTroWithChemicals>>

    /**
     * updateWorks takes LorneTroEntity rows, while replaceWorks takes LorneTroComponentLink rows.
     */
    abstract fun updateWorks(list: ArrayList<app.model.LorneTroEntity>)

    abstract fun replaceWorks(list: ArrayList<app.model.LorneTroComponentLink>)

    abstract fun renameWork(filter: String, newName: String)
    abstract fun observeWorkDetail(sql: String): androidx.lifecycle.LiveData<List<String>>
    /**
     * The only Flow read in this class; it emits Int values, while every other observer returns
     * LiveData.
     */
    abstract fun flowWork(rawQuery: String): kotlinx.coroutines.flow.Flow<Int>

    /**
     * fieldId may be null here, unlike deleteWorksByField, which requires it.
     */
    abstract fun deleteWorksByIds(fieldId: String?, list: List<String>)
}
