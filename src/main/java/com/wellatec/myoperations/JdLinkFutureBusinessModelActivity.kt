package com.wellatec.myoperations

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.handlers.JdLinkDownloadListener
import app.handlers.ViewClickHandler

/**
 * Shows the JD Link page whose address comes in the JD_LINK_FBM_URL_KEY extra; files the page
 * offers are handed to the download manager.
 */
class JdLinkFutureBusinessModelActivity : AppCompatActivity() {
    var downloadUrl: String? = null
    var contentDisposition: String? = null
    var mimeType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_with_close_button)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ViewClickHandler(this, 0))
        val webView = findViewById<WebView>(R.id.tandc_webview)
        webView.setDownloadListener(JdLinkDownloadListener(this))
        intent.getStringExtra("JD_LINK_FBM_URL_KEY")?.let { webView.loadUrl(it) }
    }
}
