/*
 * Shows the remote adjust requirements layout as a dismissible bottom sheet whose close button
 * dismisses it.
 */
package app.ui.harvest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.R

class RemoteAdjustRequirementsFragment : DismissibleBottomSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container rather than the layout root.
        val layout = inflater.inflate(R.layout.fragment_remote_adjust_requirements, container)
        layout.findViewById<ImageButton>(R.id.remote_adjust_req_close).setOnClickListener {
            dismiss()
        }
        return layout
    }
}
