package app.viewmodel.mapping

import app.model.ChemicalEntity
import app.model.LorneTroEntity
import app.model.VarietyEntity
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import kotlin.coroutines.Continuation

/**
 * Combines the work definitions with the org's varieties, chemicals, tank mixes, prescription files
 * and guidance line ids into the Plan tab list objects (PlanTabViewModel.combineWorkSources).
 */
@Suppress("UNCHECKED_CAST")
internal class WorkListCombiner(
    private val viewModel: PlanTabViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(
        workDefinitions: Any?, varieties: Any?, chemicals: Any?, tankMixes: Any?, prescriptions: Any?, guidanceLineIds: Any?
    ): Any? = PlanTabObservableDataCoroutine(viewModel).collectObservableData(
        workDefinitions as List<ZalmeLorWithEmbeds>,
        varieties as List<VarietyEntity>,
        chemicals as List<ChemicalEntity>,
        tankMixes as List<LorneTroEntity>,
        prescriptions as List<app.model.FileEntity>,
        guidanceLineIds as List<String>
    )
}
