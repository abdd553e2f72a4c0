/*
 * Packs the org id and last-work flag into a Pair, with the id first.
 */
package fieldlist

class SwitchTriggerMapper {
    suspend operator fun invoke(orgId: String, showLastWork: Boolean) = Pair(orgId, showLastWork)
}
