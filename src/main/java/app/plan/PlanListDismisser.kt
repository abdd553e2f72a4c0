/*
 * One callback that asks an implementer to dismiss a plan list.
 */
package app.plan

interface PlanListDismisser {
    fun dismissPlanList()
}
