/*
 * Rewrites android.resource Uris of the form package/type/name into package/id by looking the name
 * up in that package's resources; any other Uri yields null.
 */
package app.mapping

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.lifecycle2.FetchOptions
import coil.map.Mapper

/**
 * Normalize android.resource Uris that name a resource by type and name into the resource id form.
 * See [ContentResolver.SCHEME_ANDROID_RESOURCE].
 */
class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: FetchOptions): Uri? {
        return if (
            data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) {
            null
        } else {
            val authority = data.authority ?: ""
            val resources: Resources = options.context.packageManager.getResourcesForApplication(authority)
            val id: Int = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
            // getIdentifier returns 0 for an unknown name, so that case throws rather than
            // returning null.
            if (id == 0) error("Invalid android.resource URI: $data")
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
        }
    }
}
