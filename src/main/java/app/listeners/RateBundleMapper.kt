package app.listeners

import app.tankmixcreation.LorneTroSolutionRateViewModel
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

/**
 * Builds the overall solution rate of a tank mix from the loaded units: no chemical, liquid, in the
 * default liquid solution unit (the first liquid one when none is marked default).
 */
class RateBundleMapper(private val viewModel: LorneTroSolutionRateViewModel) :
    (List<UnitOfMeasure>) -> LorneTroCreationSolutionRateBundle {
    override fun invoke(units: List<UnitOfMeasure>): LorneTroCreationSolutionRateBundle {
        val liquidUnits = units.filter { it.vrId == "vrSolutionRateLiquid" }
        val unit = liquidUnits.firstOrNull { it.isDefault } ?: liquidUnits.firstOrNull() ?: viewModel.unitOfMeasure
        return LorneTroCreationSolutionRateBundle(null, unit, ChemicalMaterialClassification.LIQUID)
    }
}
