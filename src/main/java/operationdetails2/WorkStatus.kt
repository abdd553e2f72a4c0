/*
 * Work states; StatusVisibilityBinder hides its text for ACTIVE and ESTIMATED_TIME_REMAINING.
 */
package operationdetails2

enum class WorkStatus {
    INACTIVE,
    ACTIVE,
    ESTIMATED_TIME_REMAINING,
    COMPLETE
}
