/*
 * Parses each string into a Uri via Uri.parse, with no checks here.
 */
package app.mapping

import android.net.Uri
import app.lifecycle2.FetchOptions
import coil.map.Mapper

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: FetchOptions): Uri {
        return Uri.parse(data)
    }
}
