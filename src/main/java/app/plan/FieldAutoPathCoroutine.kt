/*
 * Finds which of the planned fields have row maps for the chosen work type and season, and posts
 * their names to the view model. The isSaving flag is raised before the search and lowered after
 * the names are posted.
 */
package app.plan

import app.links.LinkUtils
import app.settings.AppSettings
import machine.status.WorkType
import org.joda.time.DateTime

class FieldAutoPathCoroutine(
    private val viewModel: WorkPlanViewModel,
    private val selectedWorkType: WorkType
) {

    suspend operator fun invoke() {
        viewModel.isSaving.postValue(true)

        val repository = viewModel.autoPathRepository

        repository.searchRowMapsForFields(
            organizationId = viewModel.getOrganizationId(),
            fields = ArrayList(viewModel.fieldListLiveData.value!!.mapNotNull { it.field?.serverId }),
            operationType = selectedWorkType.dtiWorkType,
            year = AppSettings.getInstance().getPreferences("myoperation.plantabfragment.prefs.file").getString(
                "myoperation.planTabfragment.lastSelectedSeason.",
                null
            ) ?: DateTime.now().year().get().toString(),
            linkUtils = LinkUtils()
        ).filter { it.second }.map { it.first }.let(viewModel.fieldNames::postValue)

        // This is reached only if the search returns normally.
        viewModel.isSaving.postValue(false)
    }
}
