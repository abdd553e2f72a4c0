package dialogs

import android.content.DialogInterface

/**
 * OK button of the GPS accuracy dialog: closes the dialog.
 */
class GpsAccuracyOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * OK button of the location permission dialog: closes the dialog. The id tells the call sites apart.
 */
class FieldDetailsCoroutine(private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * OK button of the operator takeover dialog: closes the dialog. The id tells the call sites apart.
 */
class DialogOkClickListener(private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
