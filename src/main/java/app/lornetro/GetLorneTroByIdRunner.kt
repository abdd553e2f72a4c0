/*
 * Reads one mix by id through the repository's DAO and posts it to lorneTroByIdLiveData.
 */
package app.lornetro

class GetLorneTroByIdRunner(private val viewModel: LorneTroDetailViewModel, private val lorneTroId: String) {

    suspend operator fun invoke() {
        viewModel.lorneTroByIdLiveData.postValue(viewModel.lorneTroRepository.lorneTroDao.loadWorkType(lorneTroId))
    }
}
