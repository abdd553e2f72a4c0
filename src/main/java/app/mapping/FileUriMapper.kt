/*
 * Turns file-scheme or scheme-less absolute Uris into File objects, returning null for asset Uris,
 * relative paths and a bare root so other mappers can handle them.
 */
package app.mapping

import android.content.ContentResolver
import android.net.Uri
import app.lifecycle2.FetchOptions
import coil.map.Mapper
import java.io.File

/**
 * Maps [Uri]s with a file scheme or with no scheme to [File]s.
 */
class FileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: FetchOptions): File? {
        return if (
            // file:///android_asset/ Uris are not mapped
            !(data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null
        ) {
            val cleanedUri = if (data.scheme != null) {
                data.buildUpon().scheme(null).build()
            } else {
                data
            }
            File(cleanedUri.toString())
        } else {
            null
        }
    }
}
