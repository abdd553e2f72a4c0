package addequipment

import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the add-equipment page path and loads it into the activity's WebView. The query always
 * carries isNative=true and adds singleOrgView only when the current org has a non-blank id. For
 * example, an org id of 42 gives "/?isNative=true&singleOrgView=42".
 */
class LaunchAutoLoginCoroutine(private val activity: AddEquipmentWebViewActivity) {
    /**
     * This is not a suspend function; it returns as soon as the IO coroutine is launched.
     */
    fun invokeSuspend() {
        // Builds the query off the main thread, then loads the page on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            var maybeSingleOrg = "/?isNative=true"
            if (!activity.viewModel.application.getCurrentOrg().id.isNullOrBlank()) {
                maybeSingleOrg = maybeSingleOrg + "&singleOrgView=" + activity.viewModel.application.getCurrentOrg().id
            }

            CoroutineScope(Dispatchers.Main).launch {
                this.let {
                    activity.webView.loadUrl(MyOpsEnvironment.env.addEquipmentUrl + maybeSingleOrg)
                }
            }

        }
    }
}
