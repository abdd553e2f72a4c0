/*
 * Sets the fertilizer detail fragment's archive button text from an archived flag, so the class
 * can be passed as a Boolean callback.
 */
package app.archive.ui

import com.wellatec.myoperations.R

class ArchiveLabelUpdater(private val fragment: FertilizerDetailFragment) : (Boolean) -> Unit {
    override fun invoke(archived: Boolean) {
        fragment.btnFertilizerArchive.text =
                if (archived) {
                    fragment.getString(R.string.my_team_make_available_operator)
                } else {
                    fragment.getString(R.string.archive)
                }
    }
}
