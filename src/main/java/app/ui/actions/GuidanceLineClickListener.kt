/*
 * Callback contract for a click on one guidance line's state.
 */
package app.ui.actions

import app.viewmodel.mapping.ZalmeLorState

interface GuidanceLineClickListener {
    fun onItemClick(zalmeLorState: ZalmeLorState): kotlin.Unit
}
