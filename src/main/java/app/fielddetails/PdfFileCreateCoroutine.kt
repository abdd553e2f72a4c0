/*
 * Computes the PDF output path in the app's external "pdf" directory and stores it on the
 * fragment's view model.
 */
package app.fielddetails

import com.wellatec.myoperations.map.field_details.FieldPdfFragment
import java.io.File

// Characters that are not allowed in file names
private const val fileNamePattern = "[\\\\/:*?\"<>|]"

class PdfFileCreateCoroutine(private val fragment: FieldPdfFragment) {

    suspend operator fun invoke() {
        // If the external files directory is unavailable, pdfFilePath is left as it was.
        fragment.requireContext().getExternalFilesDir("pdf")?.let {
            val controller = fragment.lazyViewModel
            val state = controller.fieldOperationUIModel
            val repository = controller.fieldsRepository
            // The name is field name, subtitle, work type label and crop season, joined by dashes.
            // Only the field name and the subtitle have forbidden characters stripped. For
            // example, field "North/East" with no subtitle gives
            // "NorthEast--<label>-<season>.pdf".
            controller.pdfFilePath = File(
                it,
                state.fieldId.let(repository.fieldDao::resolveName).replace(fileNamePattern.toRegex(), "") +
                        "-" +
                        controller.fieldOperationUIModel.subtitle.orEmpty().replace(fileNamePattern.toRegex(), "") +
                        "-" +
                        controller.getStringResource(controller.fieldOperationUIModel.workType.stringRes) +
                        "-" +
                        controller.fieldOperationUIModel.cropSeason +
                        ".pdf"
            ).toString()
        }
    }
}
