package com.wellatec.myoperations

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.handlers.ClickDispatcher
import app.handlers.TermsDownloadListener

/**
 * Shows the terms and conditions page; files the page offers are handed to the download manager.
 */
class TermsAndConditionsActivity : AppCompatActivity() {
    var downloadUrl: String? = null
    var contentDisposition: String? = null
    var mimeType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_with_close_button)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher(this, 0))
        findViewById<WebView>(R.id.tandc_webview).setDownloadListener(TermsDownloadListener(this))
    }
}
