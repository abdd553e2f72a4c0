/*
 * Builds the rounded background of a MachineMeasurementView, tinted with its operation's color.
 */
package app.machine.monitor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat as DrawableLoader
import com.wellatec.myoperations.R

class BackgroundDrawableFunction(
    private val context: Context,
    private val view: MachineMeasurementView
): () -> LayerDrawable {
    override fun invoke(): LayerDrawable {
        val background = DrawableLoader.getDrawable(
            context,
            R.drawable.rounded_corners_4_radius_transparent
        )
        // mutate() keeps the tint off other loads of the same resource; the casts throw unless it
        // is a layer list whose background_shape layer is a gradient.
        val shape = ((background as LayerDrawable).mutate() as LayerDrawable).findDrawableByLayerId(R.id.background_shape)
        (shape as GradientDrawable).setColor(DrawableLoader.getColor(context, view.operation.colorRes))
        return background
    }
}
