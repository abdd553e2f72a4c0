/*
 * Shows a unit value formatted by getValueWithUnitAsString(false) in the text view, or "---" when
 * the observed value is null.
 */
package operationdetails2

import android.widget.TextView
import com.wellatec.myoperations.data.pojo.SimpleUnitValue

class UnitValueTextBinder(
    private val textView: TextView,
    private val fragment: WorkDetailsFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val unitValue = p1 as SimpleUnitValue?
        val displayValue = unitValue?.getValueWithUnitAsString(false) ?: "---"
        textView.text = displayValue
    }
}
