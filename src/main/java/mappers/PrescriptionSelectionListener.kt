/*
 * Callback for a chosen prescription, which may be passed as null.
 */
package mappers

interface PrescriptionSelectionListener {
    fun onPrescriptionSelected(prescription: Prescription?)
}
