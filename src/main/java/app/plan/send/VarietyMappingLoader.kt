/*
 * Fetches variety-locator mappings for every selected field concurrently, tags each with its field
 * id and appends it to the view model's list, then calls save(). withContext returns only after
 * all launched fetches finish, so save() runs after every fetch has completed.
 */
package app.plan.send

import com.wellatec.myoperations.apiservices.pojos.VarietyLocatorMapping
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VarietyMappingLoader(val dispatcher: CoroutineDispatcher, val viewModel: SendToGen4ViewModel,
                           val orgId: String) {

        suspend fun load() {
            withContext(dispatcher) {
                FieldMappingLauncher(viewModel, orgId).run(this)
            }
            viewModel.save()
        }

        private class FieldMappingLauncher(val viewModel: SendToGen4ViewModel, val orgId: String) {

            fun run(scope: CoroutineScope) {
                viewModel.selectedFieldIds.forEach { fieldId ->
                    scope.launch {
                        FieldMappingFetcher(viewModel, orgId, fieldId).fetch()
                    }
                }
            }
        }

        private class FieldMappingFetcher(val viewModel: SendToGen4ViewModel, val orgId: String,
                                          val fieldId: String) {


            fun fetch() {
                    val call = viewModel.fieldsRepository.fieldService.listVarietyLocatorMappings(orgId, fieldId)
                    val response = viewModel.fieldsRepository.varietyLocatorStore.fetchAllPages(call, null)
                    @Suppress("UNCHECKED_CAST")
                    val body = response.body() as List<VarietyLocatorMapping>?
                    val mappings = if (response.isSuccessful && body != null) body else emptyList<VarietyLocatorMapping>()
                    for (varietyLocatorMapping in mappings) {
                        varietyLocatorMapping.fieldId = fieldId
                        viewModel.varietyMappings?.add(varietyLocatorMapping)
                    }
            }

        }
    }
