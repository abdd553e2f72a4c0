package app.deletion

import androidx.fragment.app.Fragment

/** A screen whose delete button asks for confirmation (ViewClickHandler kind 14) before it deletes. */
abstract class DeleteFragment : Fragment() {
    /** Runs once the user has confirmed the delete. */
    abstract fun onDeleteConfirmed()
}
