/*
 * Four states an archive request moves through, observed by the screen.
 */
package fielddetails

sealed class ArchiveState {
    object IdleState : ArchiveState()
    object LoadingState : ArchiveState()
    object SuccessState : ArchiveState()
    object ErrorState : ArchiveState()
}
