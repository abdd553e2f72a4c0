/*
 * Declares persistence for orders stored as VarietyEntity rows. It covers listing and lookup by
 * id, single and bulk save, a Flow for one order, and order lines. State changes (update, create,
 * submit, cancel, close) return LiveData. Every member is abstract, so all behaviour comes from
 * the implementing class.
 */
package app.data.dao

import app.model.VarietyEntity
import kotlinx.coroutines.flow.Flow as x0_2
import androidx.lifecycle.LiveData as AsyncResult

/**
 * DAO for orders.
 */
abstract class OrderDao {
    abstract fun listOrders(orgId: String): ArrayList<VarietyEntity>

    abstract fun findOrder(id: String): VarietyEntity?

    abstract fun saveOrder(order: VarietyEntity)

    /**
     * Unlike saveOrder, the bulk save returns a LiveData.
     */
    abstract fun saveOrders(orders: List<VarietyEntity>): AsyncResult<*>

    /**
     * The Flow itself may be null as well as its emissions, so callers must handle both.
     */
    abstract fun observeOrder(id: String): x0_2<VarietyEntity?>?

    abstract fun hasOrder(orgId: String, id: String): Boolean

    abstract fun linkOrder(
        orgId: String,
        id: String
    )

    abstract fun getOrderLine(orgId: String, id: String): VarietyEntity?

    abstract fun updateOrder(orgId: String, orderId: String, value: String): AsyncResult<*>?

    abstract fun createOrder(
        orgId: String,
        orderId: String,
        value: String
    ): AsyncResult<*>?

    abstract fun submitOrder(orgId: String, orderId: String, value: String): AsyncResult<*>?

    abstract fun cancelOrder(id: String): AsyncResult<*>?

    abstract fun closeOrder(id: String): AsyncResult<*>?

    abstract fun loadOrder(id: String): AsyncResult<*>?

    abstract fun deleteOrder(id: String)

    abstract fun saveOrderLines(items: List<VarietyEntity?>?)

    abstract fun deleteOrderLines(items: List<VarietyEntity?>?)
}
