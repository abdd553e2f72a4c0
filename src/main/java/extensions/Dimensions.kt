package extensions

import android.content.Context
import kotlin.math.roundToInt

/** Converts this many density-independent pixels to whole pixels with the context's display density. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()
