package operationdetails2

import android.widget.TextView
import app.operations2.FieldOperationUiModel

class UnitValueTextBinder(
    private val textView: TextView,
    private val fragment: WorkDetailsFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val unitValue = p1 as FieldOperationUiModel?
        val displayValue = unitValue?.toDisplayString(fragment.requireContext()) ?: "---"
        textView.text = displayValue
    }
}
