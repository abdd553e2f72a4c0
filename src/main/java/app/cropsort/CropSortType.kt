/*
 * Crop list sort choices, each a tab labelled by its string resource; NAME needs no location.
 */
package app.cropsort

import app.dispatch4.TabSpec
import com.wellatec.myoperations.R

enum class CropSortType(private val stringResId: Int) : TabSpec {
  NAME(R.string.NAME);

  override val stringRes: Int get() {
    return stringResId
  }

  override fun requiresLocation(): Boolean {
    return false
  }

}
