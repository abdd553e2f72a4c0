/*
 * Builds Coil cache keys for SquareImageModel requests.
 */
package app.image

import coil.key.Keyer
import coil.request.Options

class SquareImageKeyer : Keyer<SquareImageModel> {

    override fun key(data: SquareImageModel, options: Options): String {
        val hashCode = options.hashCode()

        // The data class's text lists every field, and the options hash is appended, so equal
        // models requested with different options get different keys.
        return "$data$hashCode"
    }
}
