/*
 * Observes the make-available result and passes it to the view model. On success it sets
 * savingState and isSavedLiveData back to false and re-enables the archive button.
 */
package setup.lornetro

import androidx.lifecycle.Observer

/**
 * Handles the result of making an archived tank mix available again.
 */
class UnarchiveResultHandler(
    private val fragment: LorneTroDetailFragment,
) : Observer<Boolean> {
    override fun onChanged(result: Boolean) {
        fragment.productsLorneTroDetailViewModel.onArchiveResult(result)
        if (result) {
            val savingState = fragment.productsLorneTroDetailViewModel.savingState
            // Posting false makes ArchiveLabelUpdater show the archive label again. The next click
            // then opens the archive dialog.
            savingState.postValue(false)
            fragment.btnArchiveLorneTro.isEnabled = true
            fragment.productsLorneTroDetailViewModel.isSavedLiveData.postValue(false)
        }
    }
}
