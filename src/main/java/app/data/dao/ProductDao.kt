/*
 * Declares persistence for UserBusinessActivity rows keyed by org, user and mId. It covers single
 * lookup, listing per org and user, bulk insert and update, and delete and save calls that return
 * LiveData.
 */
package app.data.dao

import app.model.UserBusinessActivity
import androidx.lifecycle.LiveData as AsyncResult

/**
 * Contract for product persistence.
 */
abstract class ProductDao {
    abstract fun findProduct(orgId: String?, userId: String?, mId: String?): UserBusinessActivity?

    abstract fun listProducts(orgId: String?, userId: String?): ArrayList<UserBusinessActivity>

    abstract fun insertProducts(entities: ArrayList<UserBusinessActivity?>?)

    abstract fun updateProducts(entities: ArrayList<UserBusinessActivity?>?)

    abstract fun deleteProducts(orgId: String?, userId: String?, mId: String?): AsyncResult<*>?

    abstract fun saveProducts(orgId: String?, userId: String?, entities: List<String>): AsyncResult<*>?
}
