/*
 * Packs an org id and machine id into a pair, org first, matching how the flat-map steps
 * destructure it.
 */
package setuptab.equipment.details

class OrgMachinePair {

    suspend operator fun invoke(
        orgId: String,
        machineId: String,
    ): Pair<String, String> {
        return Pair(orgId, machineId)
    }
}
