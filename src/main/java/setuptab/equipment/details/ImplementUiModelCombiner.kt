/*
 * Joins an org id and an implement id into a Pair, org id first.
 */
package setuptab.equipment.details

class ImplementUiModelCombiner {
    suspend operator fun invoke(
        orgId: String,
        implementId: String
    ) = orgId to implementId
}
