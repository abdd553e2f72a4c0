/*
 * Posts the variety DAO's findOrder result for the id to varietyData, from any thread.
 */
package app.setup.variety

class VarietyByIdLoader(
    private val viewModel: VarietyDetailViewModel,
    private val varietyId: String,
) {
    suspend fun load() {
        viewModel.varietyData.postValue(viewModel.varietyRepository.varietyDao.findOrder(varietyId))
    }
}
