/*
 * A Coil fetcher that renders an equipment icon model into a bitmap in memory rather than loading
 * bytes. The model's colours become renderer styles, the request's pixel size sets the render
 * size, and the bitmap comes back as a DrawableResult. Factory builds one fetcher per request from
 * the model and options.
 */
package app.imageloader.fetch

import android.graphics.drawable.BitmapDrawable
import app.imageloader.render.IconBitmapRenderer
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Dimension
import model.equipment.EquipmentIconModel

internal class DrawableFetcher(
    private val data: EquipmentIconModel,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        // Each present colour becomes a fill declaration; for example "#ff0000" becomes "fill:
        // #ff0000;". A null colour leaves the style null.
        val primaryColor = data.primaryColor?.let { "fill: $it;" }
        val secondaryColor = data.secondaryColor?.let { "fill: $it;" }
        val outlineColor = data.outlineColor?.let { "fill: $it;" }

        val builder = IconBitmapRenderer(options.context, data.iconName).apply {
            primaryStyle = primaryColor
            secondaryStyle = secondaryColor
            outlineStyle = outlineColor
        }

        // Only pixel dimensions count. Any other dimension maps to -1, which leaves sizePx at the
        // renderer's own value.
        val width = ((options.size.width as? Dimension.Pixels)?.px ?: -1)
        val height = ((options.size.height as? Dimension.Pixels)?.px ?: -1)

        if (width != -1) {
            builder.sizePx = width
        }
        // Height is applied after width, so a 100 x 200 px request ends with sizePx 200.
        if (height != -1) {
            builder.sizePx = height
        }

        val fetchDrawable = builder.render()
        // The bitmap is wrapped with the context's resources for density. DataSource.MEMORY and
        // isSampled false tell Coil the image was produced in memory at full size.
        return DrawableResult(
            drawable = BitmapDrawable(
                /* res = */ options.context.resources,
                /* bitmap = */ fetchDrawable
            ),
            isSampled = false,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<EquipmentIconModel> {
        override fun create(
            data: EquipmentIconModel,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher {
            return DrawableFetcher(data, options)
        }
    }
}
