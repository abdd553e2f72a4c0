package app.map

import app.sync.SyncStatus

/**
 * Shows the view model's load error only when the status is SYNC_FAILURE. Other statuses do
 * nothing.
 */
class SyncFailureHandler(private val viewModel: MapTabViewModel) : (SyncStatus) -> Unit {
    override fun invoke(syncState: SyncStatus) {
        if (SyncStatus.SYNC_FAILURE == syncState) {
            viewModel.showLoadError()
        }
    }
}
