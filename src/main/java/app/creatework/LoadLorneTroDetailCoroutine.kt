package app.creatework

import kotlinx.coroutines.withContext

/** Resumes saving once the selected tank mix has been loaded with its org unique id */
class LoadLorneTroDetailCoroutine(private val viewModel: RateEntryViewModel) {
	suspend fun loadLorneTroDetail() = withContext(viewModel.dispatcherProvider.main()) {
		viewModel.saveEndEvent()
	}
}
