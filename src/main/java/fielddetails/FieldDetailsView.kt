/*
 * Calls the field details pager pages make back into their host.
 */
package fielddetails

interface FieldDetailsView {
    fun selectBoundary( newValue:           String          )
    fun setDirectionsVisible(visible:   Boolean)
    fun setArchiveEnabled(enable:               Boolean)
}
