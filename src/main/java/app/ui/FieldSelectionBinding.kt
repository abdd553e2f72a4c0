package app.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * View binding for layout fragment_planned_work_field_selection. It is Kotlin because its caller
 * passes the views it has looked up by parameter name.
 */
class FieldSelectionBinding(
    root: ConstraintLayout,
    @JvmField val bottomBar: BottomButtonsBinding,
    @JvmField val closeButton: ImageView,
    @JvmField val selectAllButton: ExtendedFloatingActionButton,
    @JvmField val workType: ImageView,
    @JvmField val title: TextView,
    @JvmField val subTitle: TextView
) : ViewBinding {
    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView
}
