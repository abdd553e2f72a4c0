/*
 * Waits for the stored tank mix record of the selected product and resumes applyChange once the
 * record carries an org-unique id. It runs as a one-shot observer on lorneTroSource.
 */
package app.listeners

import androidx.lifecycle.LiveData
import app.model.LorneTroEntity
import com.wellatec.myoperations.utility.ConsumableValue

class ReferenceIdObserver(private val viewModel: DataEditingSummaryViewModel, 
                          private val source: LiveData<LorneTroEntity>): (LorneTroEntity?) -> Unit {
    override fun invoke(lorneTro: LorneTroEntity?) {
        // Detaches on the first emission, including a null one. A null record therefore ends the
        // wait with no send and no signal.
        viewModel.lorneTroSource.removeSource(source)
        lorneTro?.let {
            // Sets the id on the selected product in place. With an id, applyChange passes its
            // tank-mix check and sends; without one, lorneTroSource is set to true.
            viewModel.selectedProduct.value?.referenceId = it.orgUniqueId
            if(it.orgUniqueId != null) {
                viewModel.applyChange(false)
            } else
                viewModel.lorneTroSource.value = ConsumableValue(true)
        }
    }
}
