package calendar

import android.graphics.drawable.Drawable
import coil.target.Target

/** Receives a contributed work image loaded for the calendar and hands it to the fragment. */
class ImageLoadListener(private val fragment: CalendarFragment) : Target {
    override fun onSuccess(result: Drawable) {
        fragment.contributedImage = result
    }
}
