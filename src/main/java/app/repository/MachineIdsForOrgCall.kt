package app.repository

import app.data.dao.MachineDao2

internal class MachineIdsForOrgCall(
    private val machineIdDao: MachineDao2,
    private val orgId: String
) {
    /**
     * Runs the query on the caller's thread. syncTags wraps this call in the IO dispatcher.
     */
    operator fun invoke(): List<String> {
        return machineIdDao.listMachineCodes(orgId)
    }
}
