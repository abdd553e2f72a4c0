/*
 * Streams the current org's crop keys into the given collector. The org's observed target-crop
 * rows go through the mapper, and nulls are dropped. Every change to those rows re-emits the whole
 * list.
 */
package app.filter.targetcrops

import androidx.lifecycle.LiveData
import com.wellatec.myoperations.data.pojo.TargetCropsFromLornetro

import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.repository.TargetCropsMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun cropFiltersFlatMapLatest(
    flowCollector: FlowCollector<List<String>>,
    upstreamValue: String,
    viewModel: TargetCropsFilterViewModel
) {
    val lorneTroRepository = viewModel.lorneTroRepository
    val org = viewModel.application.getCurrentOrg()
    val orgId = org.id
    // Fails fast when the filter scope has not been set yet
    viewModel.filterScope
    val allCrops = (lorneTroRepository.lorneTroDao.observeWorkDetail(orgId) as LiveData<List<TargetCropsFromLornetro>>)
        .map { TargetCropsMapper().apply(it).orEmpty().filterNotNull() }
        .asFlow()

    // A LiveData-backed flow does not complete, so emitAll suspends until the collector is
    // cancelled.
    flowCollector.emitAll(allCrops)
}
