package app.hometab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ActiveFieldOpsExistFlatMap(val viewModel: HomeTabViewModel, val orgId: String) {

    fun flow(): Flow<Int> {
        val func = viewModel.fieldOperationsRepository
        // Emits an Int on each change. ActiveFieldOpsExistFlow treats any value above zero as
        // existing.
        // The DAO's query counts the org's active operations; its callable hands the count over as
        // the one entry of a list.
        @Suppress("UNCHECKED_CAST")
        return (func.fieldOperationDao.observeOperationIds(orgId) as Flow<List<String?>>).map { it.firstOrNull()?.toIntOrNull() ?: 0 }
    }
}
