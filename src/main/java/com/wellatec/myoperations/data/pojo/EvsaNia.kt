/*
 * Kinds of crop input, such as fungicide or fertilizer, each tied to a string resource for its
 * label.
 */
package com.wellatec.myoperations.data.pojo

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class EvsaNia(@StringRes val stringResId: Int) {
    FUNGICIDE(R.string.FUNGICIDE),
    INSECTICIDE(R.string.INSECTICIDE),
    HERBICIDE(R.string.HERBICIDE),
    GROWTH_REGULATOR(R.string.GROWTH_REGULATOR),
    NITROGEN_STABILIZER(R.string.NITROGEN_STABILIZER),
    MANURE(R.string.MANURE),
    FERTILIZER(R.string.FERTILIZER),
    ADDITIVE(R.string.ADDITIVE),
    ADJUVANT(R.string.ADJUVANT),
    DEFOLIANT(R.string.DEFOLIANT);

    /**
     * Name matching is exact and case-sensitive, so "herbicide" or null gives null.
     */
    companion object {
        /** The constant with the given name, or null when none has it. */
        fun fromName(name: String?): EvsaNia? = values().firstOrNull { it.name == name }
    }
}
