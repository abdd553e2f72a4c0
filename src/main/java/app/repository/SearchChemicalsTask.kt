/*
 * Searches chemicals on the server and posts those that are neither cached locally nor archived. A
 * non-successful response or any exception posts an empty list instead.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.wellatec.api.axiom.generated.v3.Chemical
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FullListChemical
import app.model.ChemicalEntity

class SearchChemicalsTask(
    private val repository: ProductViewModel,
    private val query: String,
    private val liveData: MutableLiveData<List<ChemicalEntity>>
) {
    fun run() {
        try {
            val response = repository.chemicalService.searchChemicals(query).execute()
            if (!response.isSuccessful) {
                liveData.postValue(emptyList())
                return
            }

            val pagedChemicalsDto = response.body()

            try {
                val application: MyOperationApplication = repository.application
                // A null body or values list makes the result null, and that null is posted as is.
                val outputCache = pagedChemicalsDto?.values?.map { axiomChemical ->
                    FullListChemical(application.getCurrentOrg().id, axiomChemical as Chemical).apply {
                        // Each entry's id is replaced by a prefixed form of its server id.
                        id = String.format("serverId:%s", axiomChemical.id)
                    }
                }
                val cachedChemicalIds = repository.chemicalDao.listSummaries(application.getCurrentOrg().id) as List<String>

                // Entries are dropped if their serverId appears among the cached summaries or if
                // they are archived.
                val result = outputCache?.filter { entity ->
                    !cachedChemicalIds.contains(entity.serverId) && !entity.archived
                }
                liveData.postValue(result)
            } catch (e: Exception) {
                liveData.postValue(emptyList())
            }
        } catch (e: Exception) {
            liveData.postValue(emptyList())
        }
    }
}
