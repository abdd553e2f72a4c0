package app.handlers

/**
 * Runs after a successful token refresh: the new tokens are stored, then the same steps as after a
 * login follow.
 */
internal class RefreshTokenSuccessCoroutine(private val viewModel: MainViewModel) {

    suspend fun run() {
        viewModel.updateCredentials()
        OnAuthCompleteCoroutine(viewModel)()
    }
}
