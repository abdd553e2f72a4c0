/*
 * Receives operator choices from the list, where null means no operator.
 */
package operatorlist

import app.model.EntityDraft

interface OperatorSelectionListener {
    fun onOperatorSelected(operator: EntityDraft?)
    fun onAddOperatorSkipped()
}
