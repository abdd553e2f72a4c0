/*
 * Callback for a tapped variety row; the variety may be null.
 */
package ui.click

import app.model.VarietyEntity

interface VarietyClickListener {
    fun onVarietyListItemClicked(variety: VarietyEntity?)
}
