/*
 * Bundles an organization id and an equipment id into an ordered pair.
 */
package setuptab.equipment.details

class ConnectedImplementPair {

    suspend operator fun invoke(orgId: String, equipmentId: String): Pair<String, String> {
        return Pair(orgId, equipmentId)
    }
}
