package app.plan

import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Looks up the active crop type with the given name and posts its id as the plan's selected crop
 * id; an unknown name posts null.
 */
class CropIdResolver(
    private val viewModel: WorkPlanViewModel,
    private val cropName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cropType = viewModel.getApplication<MyOperationApplication>().database.cropTypeDao().findSetting(cropName)
        viewModel.selectedCropId.postValue(cropType?.id)
    }
}
