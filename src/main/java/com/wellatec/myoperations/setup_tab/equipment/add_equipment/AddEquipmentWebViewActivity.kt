/*
 * Hosts a JavaScript-enabled WebView for adding equipment and closes itself on events coming
 * through JsEventHandler. onCreate builds the view model through the application's factory and
 * registers JsBridge under the name androidAddEquipmentEvents. Only when the network is connected
 * does it observe the view model's cookie flow with CookieSetterLambda and then launch
 * FetchCookieCoroutine on the IO dispatcher. Both callbacks, onClose and onEquipmentAdded, finish
 * the activity; onEquipmentAdded first stores the id in the view model's equipmentRecord.
 */
package com.wellatec.myoperations.setup_tab.equipment.add_equipment

import addequipment.AddEquipmentWebViewModel
import addequipment.CookieSetterLambda
import addequipment.FetchCookieCoroutine
import addequipment.JsBridge
import addequipment.JsEventHandler
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.handlers.MyOperationViewModelFactory
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.utility.ConnectivityUtils
import kotlinx.coroutines.launch
import app.observers.CallbackObserver

class AddEquipmentWebViewActivity : AppCompatActivity(), JsEventHandler {
    lateinit var viewModel: AddEquipmentWebViewModel
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The cast requires the application object to be MyOperationApplication, or it throws
        // ClassCastException.
        viewModel = (applicationContext as MyOperationApplication).let {
            ViewModelProvider (
                this,
                MyOperationViewModelFactory(it)
            )
                .get(AddEquipmentWebViewModel::class.java)
        }

        setContentView(R.layout.webview_with_close_button)
        findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar's navigation icon acts like the back button.
            setNavigationOnClickListener { onBackPressed() }
        }

        webView = findViewById<WebView>(R.id.tandc_webview).apply {
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            // WebView turns DOM storage off by default; pages that use localStorage need it on.
            settings.domStorageEnabled = true
            addJavascriptInterface(JsBridge(this@AddEquipmentWebViewActivity), "androidAddEquipmentEvents")
        }

        if (ConnectivityUtils.isNetworkConnected(viewModel.application)) {
            // Observation follows this activity's lifecycle, so it stops when the activity is
            // destroyed.
            viewModel.cookieFlow
                .asLiveData()
                .observe(this, CallbackObserver(1, CookieSetterLambda(this)))

            // The job runs in viewModelScope, so a configuration change does not cancel it; it
            // ends only when the view model is cleared.
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcher.io) { FetchCookieCoroutine(viewModel).invokeSuspend() }
        }
    }

    companion object {
        /** Read by app.observers.CallbackObserver for this activity's observers. */
        const val defaultValue = 0
    }

    override fun onClose() {
        finish()
    }

    override fun onEquipmentAdded(id: String) {
        viewModel.equipmentRecord.equipmentId = id
        finish()
    }
}
