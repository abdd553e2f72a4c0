package com.wellatec.myoperations

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.handlers.ClickDispatcher
import app.handlers.TermsDownloadListener

/**
 * Shows the current org's terms and conditions page (the server setting's address and the org's id);
 * files the page offers are handed to the download manager.
 */
class TermsAndConditionsActivity : AppCompatActivity() {
    var downloadUrl: String? = null
    var contentDisposition: String? = null
    var mimeType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_with_close_button)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher(this, 0))
        val webView = findViewById<WebView>(R.id.tandc_webview)
        webView.setDownloadListener(TermsDownloadListener(this))
        // The page's accept form posts in this view, not in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(MyOpsEnvironment.env.termsAndConditionsUrl + (application as MyOperationApplication).getCurrentOrg().id)
    }
}
