/*
 * Mutable draft of a chemical product being entered, with a fresh random UUID for each instance.
 */
package app.viewmodel.mapping

import app.database.migrations.DoubleMeasurement
import app.model.FileEntity
import com.wellatec.api.axiom.generated.v3.Resource
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import java.util.UUID

class ChemicalProductDraft {
	var uuid = UUID.randomUUID().toString()
	var name: String? = null
	var manufacturer: String? = null
	/**
	 * Description and notes start empty rather than null.
	 */
	var description: String = ""
	var category: String? = null
	var classification: ChemicalMaterialClassification? = null
	var resource: Resource? = null
	var file: FileEntity? = null
	var v3Model: DoubleMeasurement? = null
	/**
	 * Fixed for every draft; VARIETY is never assigned here.
	 */
	val type = ProductType.CHEMICAL_OR_LORNETRO
	var notes: String = ""

	enum class ProductType {
		VARIETY,
		CHEMICAL_OR_LORNETRO
	}
}
