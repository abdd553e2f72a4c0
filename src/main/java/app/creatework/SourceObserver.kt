package app.creatework

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.model.LorneTroEntity
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.launch

/** Called once its source has changed: shows the tank mix and, if it has an org unique id, runs LoadLorneTroDetailCoroutine, otherwise enables the form */
class SourceObserver (private val viewModel: RateEntryViewModel, private val source: LiveData<LorneTroEntity?>) : (LorneTroEntity?) -> Unit {
	override fun invoke(lorneTroDetail: LorneTroEntity?) {
		// Removed first so only the first emission is handled.
		viewModel.enabledState.removeSource(source)
		// A null detail does nothing more, though the source is already removed.
		lorneTroDetail?.let {
			// Direct value assignment, so this must run on the main thread.
			viewModel.materialDetail.value = it
			if (it.orgUniqueId != null) {
				viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
					LoadLorneTroDetailCoroutine(viewModel).loadLorneTroDetail()
				}
			} else {
				viewModel.enabledState.value = ConsumableValue(true)
			}
		}
	}
}
