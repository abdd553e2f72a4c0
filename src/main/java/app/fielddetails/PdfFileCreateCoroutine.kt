package app.fielddetails

import com.wellatec.myoperations.map.field_details.FieldPdfFragment
import java.io.File

// Characters that are not allowed in file names
private const val fileNamePattern = "[\\\\/:*?\"<>|]"

class PdfFileCreateCoroutine(private val fragment: FieldPdfFragment) {

    suspend operator fun invoke() {
        // getExternalFilesDir returns null when external storage is unavailable; pdfFilePath is
        // then left unchanged.
        fragment.requireContext().getExternalFilesDir("pdf")?.let {
            val controller = fragment.fieldPdfViewModel
            val state = controller.fieldOperation
            val repository = controller.fieldsRepository
            // The name is field-operation-worktype-suffix.pdf. Only the field and operation names
            // are stripped of forbidden characters, so "North/Lot" becomes "NorthLot".
            controller.pdfFilePath = File(
                it,
                state.fieldServerId.let(repository.fieldDao::getFieldName).replace(fileNamePattern.toRegex(), "") +
                        "-" +
                        controller.fieldOperation.name.replace(fileNamePattern.toRegex(), "") +
                        "-" +
                        controller.getLocalizedString(controller.fieldOperation.workType.getStringRes()) +
                        "-" +
                        controller.fieldOperation.suffix +
                        ".pdf"
            ).toString()
        }
    }
}
