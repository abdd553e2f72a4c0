package base

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Base of the screens that show their steps in a bottom sheet (R.id.bottom_sheet_fragment_container)
 * with an action button above it.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var binding: ActivityBaseBinding

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    @JvmField
    var isSheetExpanded = false

    /** True while the shown step holds edits that closing would discard. */
    var hasUnsavedChanges = false

    /** True while a back navigation is under way and has not been handled yet. */
    var isNavigatingBack = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
    }

    /** Closes the screen, asking first where edits would be lost. */
    abstract fun confirmClose()

    fun setConfirmationRequired(required: Boolean) {
        hasUnsavedChanges = required
    }

    fun setNavigatingBack(navigatingBack: Boolean) {
        isNavigatingBack = navigatingBack
    }

    /** Called once a back navigation or a discard prompt has been dealt with. */
    open fun onNavigationHandled() {
        isNavigatingBack = false
    }

    /** Lets the user drag the sheet when true; false keeps the sheet in place. */
    fun updateBottomSheetState(draggable: Boolean) {
        bottomSheetBehavior?.isDraggable = draggable
    }
}
