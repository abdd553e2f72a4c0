/*
 * Writes an edited chemical entity back through the chemical DAO's update.
 */
package app.repository

import app.model.ChemicalEntity

internal suspend fun chemicalUpdateCoroutine(
  chemicalRepository: ProductViewModel,
  chemical: ChemicalEntity
) {
  chemicalRepository.chemicalDao.update(chemical)
}
