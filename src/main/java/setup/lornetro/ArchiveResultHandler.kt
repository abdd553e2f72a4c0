/*
 * Observes the archive call's result, passes it to the view model, and on success marks
 * savingState archived and re-enables the button.
 */
package setup.lornetro

import androidx.lifecycle.Observer

/**
 * Handles the result of archiving the tank mix.
 */
class ArchiveResultHandler(
    private val fragment: LorneTroDetailFragment,
) : Observer<Boolean> {
    override fun onChanged(result: Boolean) {
        fragment.productsLorneTroDetailViewModel.onArchiveResult(result)
        if (result) {
            fragment.productsLorneTroDetailViewModel.savingState.postValue(true)
            fragment.btnArchiveLorneTro.isEnabled = true
        }
    }
}
