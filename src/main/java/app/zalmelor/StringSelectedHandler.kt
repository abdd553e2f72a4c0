/*
 * Selection callback that ignores its string, even null, and calls sendZalmeLor.
 */
package app.zalmelor

class StringSelectedHandler(
    private val vm: MachinePlannedWorkViewModel
) : (String?) -> Unit {
    override fun invoke(string: String?) {

        MachinePlannedWorkViewModel.sendZalmeLor(vm)
    }
}
