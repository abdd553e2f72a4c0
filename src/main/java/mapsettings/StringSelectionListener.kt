/*
 * Callback that receives one selected name as a string.
 */
package mapsettings

interface StringSelectionListener {

    fun onNameSelected(selectedName: String)
}
