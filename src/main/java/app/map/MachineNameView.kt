/*
 * Inflates the machine_name layout into itself and shows a machine name in its text view,
 * shortened when the name is long.
 */
package app.map

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class MachineNameView(application: MyOperationApplication) : ConstraintLayout(application) {

    init {
        View.inflate(application, R.layout.machine_name, this)
    }

    private val nameView by lazy {
        findViewById<TextView>(R.id.machine_name_text)
    }

    fun setMachineName(name: String) {
        // Names over 7 characters keep only their last 4, so "Tractor123" becomes "...r123".
        val text = if (name.length > 7) {
            "..." + name.substring(name.length - 4.coerceAtMost(name.length))
        } else {
            name
        }
        nameView.text = text
    }
}
