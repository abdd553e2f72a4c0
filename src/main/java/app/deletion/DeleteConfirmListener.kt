package app.deletion

import android.content.DialogInterface

/** The confirm button of the delete question: kind 0 hands the confirmed delete to the fragment. */
class DeleteConfirmListener(private val fragment: DeleteFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.onDeleteConfirmed()
        }
    }
}
