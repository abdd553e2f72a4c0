package app.operator.name

import android.view.View
import android.widget.RadioGroup
import com.wellatec.myoperations.R

/**
 * Existing staff shows the staff picker; a new operator shows the name field.
 */
class RadioCheckedChangeListener(fragment: AddOperatorFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val existing = checkedId == R.id.add_operator_add_existing
        val root = group.rootView
        root.findViewById<View>(R.id.add_operator_staff_name).visibility = if (existing) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.add_operator_name).visibility = if (existing) View.GONE else View.VISIBLE
    }
}
