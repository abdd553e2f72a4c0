/*
 * Supplies a fixed list of three harvester type keys per call.
 */
package app.creatework

object HarvesterTypesProvider : () -> List<String> {
  override fun invoke() = listOf("combine", "specialtyharvester", "spfhharvester")
}
