/*
 * Keeps onUserLogin's state; invokeSuspend stores the result, sets the label's sign bit, then
 * re-enters onUserLogin.
 */
package app.handlers

// Keeps the state of onUserLogin between suspensions
internal class OnUserLoginContinuation(
    private val owner: MainViewModel
) {
    var viewModel: MainViewModel? = null
    var result: Any? = null
    var label = 0

    fun invokeSuspend(result: Any?): Any {
        this.result = result
        // A negative label marks re-entry.
        label = label or Integer.MIN_VALUE

        return owner.onUserLogin(this)
    }
}
