package com.wellatec.myoperations.data.pojo

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class ChemicalMaterialClassification(@StringRes val stringResId: Int) {
    DRY(R.string.DRY),
    LIQUID(R.string.LIQUID),
    GAS(R.string.GAS);

    companion object {
        /** The constant with the given name, or null when none has it. */
        fun fromName(name: String?): ChemicalMaterialClassification? = values().firstOrNull { it.name == name }
    }
}
