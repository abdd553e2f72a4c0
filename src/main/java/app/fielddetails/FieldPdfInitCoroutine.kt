/*
 * Prepares a field PDF. It first computes the output file path off the main thread, then chooses
 * by the selected operation's work type.
 */
package app.fielddetails

import android.os.Bundle
import com.wellatec.myoperations.map.field_details.FieldPdfFragment
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.R
import app.dispatch4.TabType as OperationFilter
import machine.status.WorkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FieldPdfInitCoroutine(private val fieldPdfFragment: FieldPdfFragment) {

    suspend operator fun invoke() {
        // The path step reads the field name through the DAO, so it runs on the IO dispatcher; the
        // code after it resumes on the caller's context for UI work.
        withContext(Dispatchers.IO) {
            PdfFileCreateCoroutine(fieldPdfFragment).invoke()
        }
        when (fieldPdfFragment.fieldDetailsViewModel.distinctState.value?.workType) {
            // Application work first asks for an operator. Progress is dismissed and an asset list
            // dialog is shown for operators, with a message for an empty list and manual entry
            // enabled.
            WorkType.APPLICATION -> {
                fieldPdfFragment.dismissProgressDialog()
                val listOfElements = listOf(OperationFilter.OPERATOR)
                val map = mapOf(
                    OperationFilter.OPERATOR to Bundle().apply {
                        putInt("empty Operator list msg id", R.string.IWP_NO_OPERATORS_MESSAGE)
                        putBoolean("show manual entry", true)
                    }
                )
                AssetListDialog.newInstance(
                    listOfTypes = listOfElements,
                    additionalFragmentArgs = map
                )?.show(fieldPdfFragment.childFragmentManager, null)
            }
            else -> {
                // Any other work type, or no state, goes straight to PDF creation.
                fieldPdfFragment.createPdf()
            }
        }
    }
}
