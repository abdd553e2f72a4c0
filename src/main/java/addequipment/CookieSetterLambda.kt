/*
 * Puts a session cookie into the WebView's shared cookie store for the add-equipment URL and then
 * starts the auto-login page load on the main thread. The cookie is stored before the load is
 * started, so the page request can carry it.
 */
package addequipment

import android.webkit.CookieManager
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CookieSetterLambda(private val activity: AddEquipmentWebViewActivity) : Function1<String,Unit>  {
    override fun invoke(cookie: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(MyOpsEnvironment.env.addEquipmentUrl, cookie)
        // flush writes the cookie to persistent storage before the page load is started.
        cookieManager.flush()
        // This scope is created here and not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            LaunchAutoLoginCoroutine(activity = activity).invokeSuspend()
        }
    }
}
