package app.repository

import app.model.ChemicalEntity

class SingleChemicalLookupLambda(
    private val repository: FieldOperationRepository,
    private val chemicalId: String
) : Function0<ChemicalEntity?> {
    /**
     * Looks up by id alone, with no app instance filter.
     */
    override fun invoke(): ChemicalEntity? {
        return repository.fieldOperationDao.findChemicalById(chemicalId)
    }
}
