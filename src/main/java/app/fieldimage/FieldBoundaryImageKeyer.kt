/*
 * Builds cache keys from the model's data-class text plus the options hash, so one model gets
 * separate entries per options.
 */
package app.fieldimage

import coil.key.Keyer
import coil.request.Options

internal class FieldBoundaryImageKeyer : Keyer<FieldBoundaryImageModel> {
    override fun key(data: FieldBoundaryImageModel, options: Options): String {
        return "$data${options.hashCode()}"
    }
}
