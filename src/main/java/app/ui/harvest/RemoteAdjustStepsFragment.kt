/*
 * Shows the remote adjust steps layout as a bottom sheet dialog whose close button dismisses it.
 */
package app.ui.harvest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.wellatec.myoperations.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RemoteAdjustStepsFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The two-argument inflate attaches the layout to container when container is non-null,
        // and then returns container instead of the inflated layout root.
        val layout = inflater.inflate(R.layout.fragment_remote_adjust_steps, container)
        layout.findViewById<ImageButton>(R.id.remote_adjust_steps_close).setOnClickListener {
            dismiss()
        }
        return layout
    }
}
