/*
 * Loads the organization's varieties matching a search string and emits the whole list once to the
 * LiveData scope's observers.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.data.pojo.FullListVariety

private suspend fun varietySearchCoroutine(
  varietyRepository: VarietyViewModel,
  organizationId: String,
  searchString: String,
  collector: LiveDataScope<List<FullListVariety>>
) {
  val list = varietyRepository.getFullListVarieties(organizationId, searchString)
  collector.emit(list)
}
