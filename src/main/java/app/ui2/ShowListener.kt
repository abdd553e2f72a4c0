package app.ui2

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the sheet of a [DismissibleBottomSheet] fully expanded once its dialog shows. */
class ShowListener(private val sheet: DismissibleBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog ?: sheet.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
