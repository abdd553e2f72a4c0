package com.wellatec.myoperations

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ViewClickDispatcher

/**
 * The remote display viewer: shows the remote display page of the machine whose id is in the extra
 * "machine_id_key_for_bundle_bop". Its close (ViewClickDispatcher action 0) ends the page's session, then closes.
 */
class RdaActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rda)
        findViewById<View>(R.id.rda_close_button).setOnClickListener(ViewClickDispatcher(this, 0))
        webView = findViewById<WebView>(R.id.webView).apply {
            // The page's own links (its end-session control) load here, not in a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }
        webView.loadUrl(MyOpsEnvironment.env.rdaUrl + intent.getStringExtra("machine_id_key_for_bundle_bop"))
    }
}
