/*
 * A Coil fetcher that draws a square outline into a fresh bitmap instead of loading an image. The
 * factory builds one fetcher per SquareImageModel request. fetch scales a fixed path to the
 * model's size and padding through PathLayoutScaler, then fills and strokes it with the model's
 * colours. The result is handed back as an in-memory drawable.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import app.pathlayout.PathLayoutScaler
import app.pathlayout.PointD
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

class OperationDotsFetcher(
        private val model: SquareImageModel,
        private val options: Options
) : Fetcher {

    class Factory : Fetcher.Factory<SquareImageModel> {

        override fun create(
                data: SquareImageModel,
                options: Options,
                imageLoader: ImageLoader
        ): Fetcher {
            return OperationDotsFetcher(data, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        // The scaler's size must be set before the bitmap is created, because the bitmap's width
        // and height are read back from it.
        val pathScaler = PathLayoutScaler(model.padding)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = model.fillColor
        fillPaint.style = Paint.Style.FILL
        fillPaint.alpha = Color.alpha(model.fillColor)

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.color = model.strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = model.strokeWidth.toFloat()
        strokePaint.alpha = Color.alpha(model.strokeColor)

        pathScaler.size = model.maxDimension
        val bitmap = Bitmap.createBitmap(pathScaler.size, pathScaler.size, Bitmap.Config.ARGB_8888)

        // A unit square from (1,1) to (2,2), with extra points 0.2 in from each corner along every
        // edge; the last point repeats the first so the outline closes.
        val path = listOf(
                PointD(1.0, 1.0),
                PointD(1.0, 1.2),
                PointD(1.0, 1.8),
                PointD(1.0, 2.0),
                PointD(1.2, 2.0),
                PointD(1.8, 2.0),
                PointD(2.0, 2.0),
                PointD(2.0, 1.8),
                PointD(2.0, 1.2),
                PointD(2.0, 1.0),
                PointD(1.8, 1.0),
                PointD(1.2, 1.0),
                PointD(1.0, 1.0)
        )
        // Only results that are android.graphics.Path are kept for drawing.
        val paths = pathScaler.buildPaths(listOf(path)).filterIsInstance<android.graphics.Path>()

        paths.forEach { path ->
            val canvas = Canvas(bitmap)
            // Fill is drawn before stroke so the outline stays visible on top of the fill.
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }

        val resources = options.context.resources
        val drawable = BitmapDrawable(resources, bitmap)
        // The bitmap is drawn at the exact size requested, so it is not marked as sampled.
        return DrawableResult(
                drawable = drawable,
                isSampled = false,
                dataSource = DataSource.MEMORY
        )
    }
}
