package app.mapping

import android.content.res.Resources
import android.net.Uri
import app.lifecycle2.FetchOptions
import coil.map.Mapper

/**
 * Maps resource IDs ([Int]) into [android.net.Uri]s.
 */
internal class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: FetchOptions): Uri? {
        // Ids with no resource entry give null rather than throwing.
        return if (options.context.resources.getResourceEntryNameOrNull(data) == null) {
            // Resource not found. Ignore
            null
        } else {
            Uri.parse("android.resource://${options.context.packageName}/$data")
        }
    }

    // Resources.getResourceEntryName throws Resources$NotFoundException if resId doesn't exist
    private fun Resources.getResourceEntryNameOrNull(resId: Int): String? {
        return try {
            getResourceEntryName(resId)
        } catch (_: Resources.NotFoundException) {
            null
        }
    }
}
