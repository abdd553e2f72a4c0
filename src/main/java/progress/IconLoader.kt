package progress

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/** Builds the spinning icon a button shows while its action runs. */
object IconLoader {
    fun createProgressIcon(context: Context, spec: CircularProgressIndicatorSpec): Drawable =
        IndeterminateDrawable.createCircularDrawable(context, spec)
}

/** Circular spinner spec taken from the given style. */
fun ProgressSpinnerStyle(context: Context, styleRes: Int): CircularProgressIndicatorSpec =
    CircularProgressIndicatorSpec(context, null, 0, styleRes)
