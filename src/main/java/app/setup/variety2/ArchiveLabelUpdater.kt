/*
 * Sets the variety dialog's archive button label: archived varieties get the make-available
 * string, others the archive string.
 */
package app.setup.variety2

import com.wellatec.myoperations.R

class ArchiveLabelUpdater(internal val dialog: VarietyDetailFragment) :
    (Boolean) -> Unit {

    override fun invoke(isArchived: Boolean) {
        dialog.btnVarietyArchive.text = if (isArchived) {
            dialog.getString(R.string.my_team_make_available_operator)
        } else {
            dialog.getString(R.string.archive)
        }
    }
}
