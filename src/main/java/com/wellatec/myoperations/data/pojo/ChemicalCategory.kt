/*
 * Chemical categories, each tied to a string resource for its display label.
 */
package com.wellatec.myoperations.data.pojo

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class ChemicalCategory(@StringRes val stringResId: Int) {
    CHEMICAL(R.string.CHEMICAL),
    FERTILIZER(R.string.FERTILIZER)

}
