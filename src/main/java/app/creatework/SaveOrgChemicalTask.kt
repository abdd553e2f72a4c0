/*
 * Adds the selected chemical to the repository when the chemical DAO has no summary for its id. It
 * then copies the new record's id and serverId back onto the selected record.
 */
package app.creatework

import com.wellatec.myoperations.utility.ChemicalMapper

class SaveOrgChemicalTask(private val viewModel: RateEntryViewModel) {

    // Saves the selected chemical to the organization when it is not stored yet
    fun run() {
        val product = viewModel.chemicalRecord.value
        val productId = product?.id

        viewModel.chemicalRepository.run {
            if (this.chemicalDao.loadSummary(productId ?: "") == null) {
                val chemical = product?.let { ChemicalMapper.toChemical(it) }
                if (product != null && chemical != null) {
                    // If createChemical returns null, the selection keeps its old id and serverId.
                    val newRecord = this.createChemical(product, chemical)
                    newRecord?.let {
                        viewModel.chemicalRecord.value?.run {
                            this.id = it.id
                            this.serverId = it.serverId
                        }
                    }
                }
            }
        }
    }
}
