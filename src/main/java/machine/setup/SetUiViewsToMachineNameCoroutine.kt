/*
 * Fills the name edit field and a label with the machine's name each time the fragment reaches
 * STARTED. It suspends until the fragment is destroyed.
 */
package machine.setup

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun setUiViewsToMachineName(fragment: MachineSetupFragment, layout: TextInputLayout, view: TextView) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // first() ends each pass after one non-null machine, so later updates don't overwrite user
        // edits until the next start.
        fragment.viewModel.machineName.asFlow().filterNotNull().first().also {
            layout.editText?.setText(it.name)
            view.text = it.name
        }
    }
}
