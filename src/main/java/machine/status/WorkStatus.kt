/*
 * Lists work progress stages with their string codes; COMPLETED's code is "COMPLETED_STATUS", not
 * its name.
 */
package machine.status

enum class WorkStatus(val workStatus: String) {
    PLANNED("PLANNED"),
    COMPLETED("COMPLETED_STATUS"),
    IN_PROGRESS("IN_PROGRESS");

    companion object
}
