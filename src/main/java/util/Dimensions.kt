package util

import android.content.res.Resources

/** Converts density-independent pixels to pixels with the system display density. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
