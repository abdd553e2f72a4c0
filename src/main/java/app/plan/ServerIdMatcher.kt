/*
 * A predicate over a Pair whose second element is a PlannedWorkRateModel. It is true when that
 * model's entityServerId equals key, and any other shape throws ClassCastException.
 */
package app.plan

import app.viewmodel.mapping.PlannedWorkRateModel

class ServerIdMatcher(val key: String) : (Any?) -> kotlin.Boolean {
    override operator fun invoke(it: Any?): kotlin.Boolean {
        val model = (it as Pair<*, *>).second as PlannedWorkRateModel
        return model.entityServerId == key
    }
}
