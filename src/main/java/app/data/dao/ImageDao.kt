/*
 * Stores image metadata under the alias ImageMeta; both reads return LiveData of a nullable
 * ImageMeta, and deletes take a list of strings.
 */
package app.data.dao

import androidx.lifecycle.LiveData as AsyncResult
import app.model.CottonHarvestIdentificationModuleEntity as ImageMeta

abstract class ImageDao {
    abstract fun findImage(filter: String): AsyncResult<ImageMeta?>
    abstract fun observeImage(rawQuery: String): AsyncResult<ImageMeta?>
    abstract fun insertImages(list: ArrayList<ImageMeta?>)
    abstract fun deleteImages(list: List<String>)
}
