/*
 * Lists the categories a filter can belong to, each tied to the string resource used as its title.
 */
package app.filter2

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

/**
 * Titles repeat across categories, e.g. CHEMICAL_TYPE, DEVICE_TYPE and MACHINE_TYPE all show
 * R.string.TYPE, so compare the enum values, not the titles, to tell categories apart.
 */
enum class FilterCategory(@StringRes val title: Int) {
    ARCHIVED(R.string.ARCHIVED),
    CHEMICAL_BRAND(R.string.BRAND),
    CHEMICAL_TYPE(R.string.TYPE),
    CLIENT(R.string.CLIENT),
    CROP(R.string.CROP),
    DEVICE_TYPE(R.string.TYPE),
    DEVICE_MODEL(R.string.MODEL),
    FARM(R.string.FARM),
    FIELD(R.string.FIELD),
    GUIDANCE_TYPE(R.string.GUIDANCE),
    IMPLEMENT_MAKE(R.string.MAKE),
    IMPLEMENT_MODEL(R.string.MODEL),
    IMPLEMENT_TYPE(R.string.TYPE),
    MACHINE_MAKE(R.string.MAKE),
    MACHINE_MODEL(R.string.MODEL),
    MACHINE_TYPE(R.string.TYPE),
    VARIETY_CROP(R.string.CROP),
    VARIETY_BRAND(R.string.BRAND),
    WORK_TYPE(R.string.WORK),
    PRODUCTS(R.string.PRODUCTS),
    TARGET_CROPS(R.string.TARGET_CROPS),
    FERTILIZER_TYPE(R.string.TYPE),
    FERTILIZER_BRAND(R.string.BRAND)
}
