/*
 * Renders a field boundary into a 100 by 100 pixel image for Coil, or falls back to a no-boundary
 * icon. The factory hands each model, with its shared boundary repository, to a new fetcher. fetch
 * then looks up the boundary's polygons, projects their exterior rings, draws each one filled and
 * outlined in colours chosen by the work type, and returns the result as a memory-sourced
 * drawable.
 */
package app.fieldimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import app.pathlayout.PathLayoutScaler
import app.pathlayout.PointD
import app.repository.BoundaryRepository
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ImageRequest
import coil.request.Options
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors

internal class FieldBoundaryImageFetcher(
    private val model: FieldBoundaryImageModel,
    private val options: Options,
    private val boundaryRepository: BoundaryRepository,
    private val imageLoader: ImageLoader
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val context = options.context

        // The placeholder request is built up front but executed only when no polygons were found.
        val request = ImageRequest.Builder(context)
            .data(R.drawable.icon_no_boundary_avg)
            .build()

        val boundary = model.boundary
        // A null boundary skips the repository and leaves polygons null, which selects the
        // placeholder.
        val polygons = boundary?.let { boundaryRepository.polygonsForBoundary(it) }

        // A non-null but empty polygon list still takes this branch and returns a blank, fully
        // transparent bitmap, because nothing is drawn on it.
        val drawable = if (polygons != null) {
            val observationType = model.operationType
            val strokeColor = OperationColors.borderColorFor(context, observationType)
            val fillColor = OperationColors.fillColorFor(context, observationType)

            val pathLayoutScaler = PathLayoutScaler(0)
            val fillColorAlphaValue = Color.alpha(fillColor)
            val strokeColorAlphaValue = Color.alpha(strokeColor)
            // This is the same 100 as the bitmap's width and height.
            pathLayoutScaler.size = 100
            val resources = context.resources
            val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            // Only rings typed exterior are drawn; every other ring is dropped.
            val rings = polygons
                .flatMap { it.rings }
                .filter { it.type == "exterior" }

            if (rings.isNotEmpty()) {
                // Mercator projection of each exterior ring
                val paths = pathLayoutScaler.buildPaths(
                    rings.map { ring ->
                        ring.points.map { coordinate ->
                            PointD(
                                coordinate.lon * Math.PI / 180,
                                Math.log(Math.tan(Math.PI / 4 + coordinate.lat * Math.PI / 180 / 2.0))
                            )
                        }
                    }
                )
                for (path in paths) {
                    // Every canvas wraps the same bitmap, so all the paths build up on one image.
                    val canvas = Canvas(bitmap)

                    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = fillColor
                        style = Paint.Style.FILL
                        alpha = fillColorAlphaValue
                    }
                    canvas.drawPath(path, fillPaint)

                    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = strokeColor
                        style = Paint.Style.STROKE
                        strokeWidth = 5f
                        alpha = strokeColorAlphaValue
                    }

                    // The stroke comes after the fill, so the 5-pixel outline stays on top of it.
                    canvas.drawPath(path, strokePaint)
                }
            }
            BitmapDrawable(resources, bitmap)
        } else {
            imageLoader.execute(request).drawable!!
        }

        return DrawableResult(drawable, isSampled = false, DataSource.MEMORY)
    }

    /**
     * Creates a fresh fetcher for each request, and all of them share this factory's repository.
     */
    class FieldBoundaryImageFetcherFactory internal constructor(private val boundaryRepository: BoundaryRepository):
        Fetcher.Factory<FieldBoundaryImageModel> {
        override fun create(data: FieldBoundaryImageModel, options: Options, imageLoader: ImageLoader): Fetcher? {
            return FieldBoundaryImageFetcher(data, options, boundaryRepository, imageLoader)
        }

    }
}
