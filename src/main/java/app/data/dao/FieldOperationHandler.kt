/*
 * Declares one abstract hook that receives an untyped result list to handle.
 */
package app.data.dao

abstract class FieldOperationHandler {
    abstract fun handle(resultList: ArrayList<*>)
}
