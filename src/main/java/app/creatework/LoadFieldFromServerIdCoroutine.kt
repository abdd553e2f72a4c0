/*
 * Loads a stored field with its boundary for the current org, then posts a new FieldListObject
 * wrapping both.
 */
package app.creatework

import com.wellatec.myoperations.data.pojo.FieldListObject

/** Loads a field from server-id and posts it to selectedField */
class LoadFieldFromServerIdCoroutine(private val viewModel: RateEntryViewModel, private val fieldServerId: String) {
	suspend fun loadFieldFromServerId() {
		val fieldWithBoundary = viewModel.run {
			val orgId = application.currentOrg.id
			fieldsRepository.fieldDao.findFieldBoundary(orgId, fieldServerId)
		}

		viewModel.selectedField.postValue(FieldListObject().apply {
			// The loaded boundary becomes the active boundary.
			this.field = fieldWithBoundary.field
			activeBoundary = fieldWithBoundary.boundary
		})
	}
}
