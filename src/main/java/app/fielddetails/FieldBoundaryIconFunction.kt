/*
 * Builds the image model for a field's boundary icon from the field's boundary and the current
 * work type.
 */
package app.fielddetails

import app.fieldimage.FieldBoundaryImageModel
import app.operations2.FieldOperationUiModel
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import machine.status.WorkType

internal class FieldBoundaryIconFunction {
    suspend operator fun invoke(
            fieldWithBoundary: FieldWithBoundary?,
            viewState: FieldOperationUiModel?
    ): FieldBoundaryImageModel {
        // No view state yet falls back to NONE, so a boundary still renders without work-type
        // styling.
        val workType = viewState?.workType ?: WorkType.NONE

        return FieldBoundaryImageModel(fieldWithBoundary?.boundary, workType)
    }
}
