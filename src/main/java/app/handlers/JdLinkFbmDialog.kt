/*
 * Shows a bottom sheet with a title and a description taken from HTML string resources and
 * rendered as plain text, plus two buttons: one to begin the conversion and one to be reminded
 * later. onCreateView inflates and fills the layout and attaches click listeners that receive this
 * fragment. onViewCreated then turns off dragging, so the sheet cannot be dragged away.
 */
package app.handlers

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatec.myoperations.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class JdLinkFbmDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val modal = inflater.inflate(R.layout.jdlink_fbm_modal, container)

        // fromHtml with flag 0 parses the markup, and toString keeps only the text, so any styling
        // is dropped; the description is also trimmed of surrounding whitespace.
        val headerText = Html.fromHtml(getString(R.string.my_team_jdlink_overview_header_fbm), 0).toString()
        val descriptionText = Html.fromHtml(getString(R.string.my_team_jdlink_overview_fbm_short), 0).toString().trim()

        modal.findViewById<TextView>(R.id.jdlink_fbm_modal_title).text = headerText
        modal.findViewById<TextView>(R.id.jdlink_fbm_modal_description).text = descriptionText

        modal.findViewById<MaterialButton>(R.id.begin_jdlink_conversion).setOnClickListener(ClickHandler(this, 0))

        modal.findViewById<MaterialButton>(R.id.jdlink_remind_me_later).setOnClickListener(OnClickDispatcher(this, 0))

        return modal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.isDraggable = false
    }

    companion object {
        const val NONE = 0
    }
}
