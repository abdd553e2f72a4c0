/*
 * Observes the archived flag and sets the archive button text: the make-available label when true,
 * the archive label when false.
 */
package setup.lornetro

import androidx.lifecycle.Observer
import com.wellatec.myoperations.R

class ArchiveLabelUpdater(
    private val fragment: LorneTroDetailFragment,
) : Observer<Boolean> {
    override fun onChanged(archived: Boolean) {
        fragment.btnArchiveLorneTro.text = if (archived)
            fragment.getString(R.string.my_team_make_available_operator)
        else
            fragment.getString(R.string.archive)
    }
}
