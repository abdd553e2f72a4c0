/*
 * Callback contract for reacting when a single crop list row is clicked.
 */
package app.croplist

import app.model.CropTypeData

interface CropListItemClickListener {
    fun onCropListItemClicked(cropItem: CropTypeData)
}
