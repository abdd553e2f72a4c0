package com.wellatec.myoperations.data.pojo

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class ChemicalMaterialClassification(@StringRes val stringResId: Int) {
    DRY(R.string.DRY),
    LIQUID(R.string.LIQUID),
    GAS(R.string.GAS)
}
