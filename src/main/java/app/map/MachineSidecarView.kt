/*
 * A compact layout for a machine value that shows the text with its unit either beside it or
 * trailing it, plus an optional icon. The construction inflates the layout, and bind then fills it
 * in or hides it.
 */
package app.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class MachineSidecarView(application: MyOperationApplication) : ConstraintLayout(application) {
    /**
     * The child views are looked up lazily on first use, which only works after init has inflated
     * the layout.
     */
    private val container by lazy { findViewById<View>(R.id.sidecar_container) }
    private val valueLabel by lazy { findViewById<TextView>(R.id.sidecar_value) }
    private val unitLabel by lazy { findViewById<TextView>(R.id.sidecar_unit) }
    private val trailingUnitLabel by lazy { findViewById<TextView>(R.id.sidecar_trailing_unit) }
    private val icon by lazy { findViewById<ImageView>(R.id.sidecar_icon) }

    init {
        inflate(application, R.layout.machine_sidecar, this)
    }

    /**
     * Binding a null or empty value hides the whole container and leaves the earlier texts
     * untouched.
     */
    fun bind(
        value: String?,
        unit: String?,
        useTrailingUnit: Boolean,
        showIcon: Boolean
    ) {
        if (value.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            valueLabel.text = value
            // The unit is written to both labels, so switching useTrailingUnit only needs to
            // change which label is visible.
            unitLabel.text = unit
            trailingUnitLabel.text = unit
            unitLabel.visibility = if (useTrailingUnit) View.GONE else View.VISIBLE
            trailingUnitLabel.visibility = if (useTrailingUnit) View.VISIBLE else View.GONE
            icon.visibility = if (!showIcon) View.GONE else View.VISIBLE
        }
    }
}
