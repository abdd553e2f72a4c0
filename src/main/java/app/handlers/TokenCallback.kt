/*
 * Acts as a function on a token. Each call launches, on IO in viewModelScope, a push registration
 * for the stored user.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TokenCallback internal constructor(
        private val viewModel: MainViewModel,
        private val user: String
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            PushRegistrationCoroutine(viewModel, token, user).run()
        }
    }
}
