/*
 * Recomputes the title into output each time the embeds value changes; the new embeds value is not
 * used directly.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds

class PlanNameUpdater(
    val output: MutableLiveData<String>,
    val viewModel: CreatePlannedWorkViewModel,
) : (ZalmeLorWithEmbeds?) -> Unit {
    override fun invoke(p1: ZalmeLorWithEmbeds?) {
        output.value = viewModel.buildTitle()
    }
}
