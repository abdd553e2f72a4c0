/*
 * Three no-argument callbacks an implementer provides: refresh, close and dismiss.
 */
package app.plan

interface PlanViewActions {
    fun refresh()
    fun close()
    fun dismiss()
}
