/*
 * Callbacks the editing rows use to report area, rate, depth and yield edits, selection, deletion,
 * field taps and the end of editing to the owning screen.
 */
package app.mapping2

interface EditingHandler {
    fun onAreaChanged(item: BelroZaItem, newFinalArea: Double)
    fun onItemSelected(item: BelroZaItem?)
    fun onItemDeleted(item: BelroZaItem)
    fun onRateChanged(item: BelroZaItem, rate: Double)
    fun onDepthChanged(item: BelroZaItem, depth: Double)
    fun onYieldChanged(item: BelroZaItem, yield: Double)
    fun onEditingDone()
    fun onFieldTapped(item: BelroZaItem?)

};
