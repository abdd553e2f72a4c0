/*
 * Defers a DAO lookup of one chemical, by chemical id and app instance id, until the function is
 * invoked.
 */
package app.repository

import app.model.ChemicalEntity

class ChemicalLookupLambda(
    private val repository: FieldOperationRepository,
    private val chemicalId: String,
    private val appInstanceId: String
) : Function0<ChemicalEntity?> {
    override fun invoke(): ChemicalEntity? {
        return repository.fieldOperationDao.findChemical(chemicalId, appInstanceId)
    }
}
