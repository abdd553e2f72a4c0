package app.hometab

import kotlinx.coroutines.flow.Flow

class ActiveFieldOpsExistFlatMap(val viewModel: HomeTabViewModel, val orgId: String) {

    fun flow(): Flow<Int> {
        val func = viewModel.fieldOperationsRepository
        // Emits an Int on each change. ActiveFieldOpsExistFlow treats any value above zero as
        // existing.
        return func.fieldOperationDao.observeOperationIds(orgId) as Flow<Int>
    }
}
