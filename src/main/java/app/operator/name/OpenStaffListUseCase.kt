package app.operator.name

import androidx.fragment.app.Fragment
import app.stafflist.StaffListDialog

/**
 * Shows the staff list as a child of the given fragment, which then receives the selection.
 */
class OpenStaffListUseCase(private val fragment: Fragment) {
    fun run() {
        StaffListDialog().show(fragment.childFragmentManager, "StaffListDialog")
    }
}
