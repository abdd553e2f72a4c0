package calendar

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/**
 * Calendar tab of the field details pager; DispatchObserver loads contributed work images into it.
 */
class CalendarFragment : Fragment() {
    /** The last contributed work image loaded for this tab. */
    var contributedImage: Drawable? = null
}
