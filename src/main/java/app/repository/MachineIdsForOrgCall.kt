/*
 * Returns the machine codes the machine dao lists for one organization, cast to a list of strings.
 */
package app.repository

import app.data.dao.MachineDao

internal class MachineIdsForOrgCall(
    private val machineIdDao: MachineDao,
    private val orgId: String
) {
    operator fun invoke(): List<String> {
        return machineIdDao.listMachineCodes(orgId) as List<String>
    }
}
