/*
 * Receives the chosen staff member; the adapter and the dialog both implement it.
 */
package app.stafflist

import app.model.StaffEntity

interface StaffSelectedListener {
    fun onStaffSelected(staffEntity: StaffEntity)
}
