/*
 * Bundles an organization id and a display id into an ordered pair.
 */
package setuptab.equipment.details

class DisplayUiModelPair {

    suspend operator fun invoke(
        orgId: String, passedDisplayId: String
    ): Pair<String, String> {
        return Pair(orgId, passedDisplayId)
    }
}
