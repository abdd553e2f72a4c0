package app.selection.ui

/**
 * Hands the chosen row to the parent fragment, or else the activity, that listens for selections,
 * then closes the sheet. Does nothing once the sheet has left its fragment manager.
 */
class SelectionRunnable<T>(
    private val sheet: SelectionBottomSheet<T>,
    private val position: Int,
    private val item: T
) : Runnable {
    override fun run() {
        if (!sheet.isAdded) return
        @Suppress("UNCHECKED_CAST")
        val listener = (sheet.parentFragment ?: sheet.activity) as? SelectionBottomSheet.ItemSelectedListener<T>
        listener?.onItemSelected(sheet.arguments?.getBundle("request bundle"), position, item)
        sheet.dismissAllowingStateLoss()
    }
}
