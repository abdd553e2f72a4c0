/*
 * Callback that relabels the fragment's archive button from a flag: true shows the make-available
 * string, false the archive string.
 */
package app.chemicals

import com.wellatec.myoperations.R

class ArchiveButtonUpdater(private val owner: ChemicalDetailFragment): Function1<Boolean,Unit> {
    override fun invoke(isArchived: Boolean) {
        owner.btnChemicalsArchive.text = if (isArchived) {
            owner.getString(R.string.my_team_make_available_operator)
        } else {
            owner.getString(R.string.archive)
        }
    }
}
