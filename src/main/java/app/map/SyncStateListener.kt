/*
 * Shows the view model's load error only on SYNC_FAILURE and ignores every other sync status.
 */
package app.map

import app.sync.SyncStatus

class SyncStateListener(private val viewModel: MapTabViewModel) : (SyncStatus) -> Unit {
    override fun invoke(syncState: SyncStatus) {
        if (SyncStatus.SYNC_FAILURE == syncState) {
            viewModel.showLoadError()
        }
    }
}
