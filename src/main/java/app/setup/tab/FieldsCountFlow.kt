/*
 * Exposes the field DAO's count stream for one org as a Flow<Int>.
 */
package app.setup.tab

import kotlinx.coroutines.flow.Flow

class FieldsCountFlow(
    private val viewModel: SetupTabViewModel
) {

    fun observe(orgId: String) = viewModel.fieldsRepository.fieldDao
        .observeCount(orgId) as Flow<Int>
}
