package app.setup.tab

class TeamMembersCountFlow(private val viewModel: SetupTabViewModel) {

    /**
     * Returns the staff DAO flow unchanged; counting happens in the collector.
     */
    fun observe(orgId: String) = viewModel.staffRepository.staffDao.observeStaffMembers(orgId)
}
