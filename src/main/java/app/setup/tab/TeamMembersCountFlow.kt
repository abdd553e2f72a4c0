/*
 * Exposes the staff DAO's observeNotes stream for one org, cast to Flow<Int>.
 */
package app.setup.tab

import kotlinx.coroutines.flow.Flow

class TeamMembersCountFlow(private val viewModel: SetupTabViewModel) {

    fun observe(orgId: String) = viewModel.staffRepository.staffDao.observeNotes(orgId) as Flow<Int>
}
