/*
 * Shows a remote document in a WebView and resolves two URLs for the same filename, one with the
 * country code from resources and one with English. The primary URL loads first. A load error
 * switches to the English URL, and an error on that URL replaces the page with a built-in heading
 * and message. When no connected active network is found, the cache mode is changed to prefer
 * cached content.
 */
package com.wellatec.myoperations.menu;

import java.util.Locale;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import shared.common.app.services.AppServices;
import shared.common.app.toolbar.ToolbarActivity;
import shared.common.util.UrlResolver;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;

/**
 * Generic screen to render a remote document within the app using a webview.
 * Falls back to the English version of the document and then to an error page.
 */
public class RemoteDocumentWebViewActivity extends ToolbarActivity {
    public WebView webView;

    /**
     * Lower-casing with the root locale keeps the filename independent of the device language, for
     * example avoiding a dotless i under Turkish rules.
     */
    public static Intent createIntent(Context context, String filename, String title) {
        Intent i = new Intent(context, RemoteDocumentWebViewActivity.class);
        i.putExtra("filename", filename.toLowerCase(Locale.ROOT));
        i.putExtra("title", title);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_document_web_view);

        final String fileName = getIntent().getStringExtra("filename");
        final String title = getIntent().getStringExtra("title");
        final String countryCode = getResources().getString(R.string.country_code);
        final AppServices appServices = ((MyOperationApplication) getApplication()).getAppServices();
        final String primaryUrl = UrlResolver.resolveUrl(appServices, fileName, countryCode);
        final String fallbackUrl = UrlResolver.resolveUrl(appServices, fileName, "en");

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webView);

        // Enable caching for the WebView class
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // File access and the app cache under the cache directory let pages be reused;
        // LOAD_DEFAULT follows normal HTTP cache rules and otherwise goes to the network.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
                // Comparing the failed URL with the fallback ends the retry chain: an error on any
                // other URL loads the English document, and an error on the English one shows the
                // summary page.
                if (!failedUrl.equals(fallbackUrl)) {
                    webView.loadUrl(fallbackUrl);
                } else {
                    // The two string resources become the heading and the paragraph of a minimal
                    // HTML page.
                    String summary = String.format(
                            "<html>" +
                                    "<h1>%s</h1>" +
                                    "<p>%s</p>" +
                                    "</html>",
                            getApplicationContext().getResources().getString(R.string.remote_document_webview_error_heading),
                            getApplicationContext().getResources().getString(R.string.remote_document_webview_error_description));
                    webView.loadData(summary, "text/html", "utf-8");
                }
            }
        });


        // If the device is not connected to the internet, the page should be loaded from the cache.
        Context context = getApplicationContext();
        // A null active network counts as not connected, just like a network that exists but is
        // not connected.
        boolean isConnected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
                && ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected();

        if (!isConnected) {
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and only uses the
            // network when no copy exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(primaryUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up finishes the activity but still passes the item to the superclass, whose result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
