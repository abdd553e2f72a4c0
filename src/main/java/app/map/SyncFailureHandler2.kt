/*
 * A function object that reacts only to SYNC_FAILURE by showing a load error; every other status
 * is ignored.
 */
package app.map

import app.sync.SyncStatus

class SyncFailureHandler2(private val viewModel: MapTabViewModel) : (SyncStatus) -> Unit {
    override fun invoke(syncState: SyncStatus) {
        if (SyncStatus.SYNC_FAILURE == syncState) {
            viewModel.showLoadError()
        }
    }
}
