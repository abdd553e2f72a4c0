package com.wellatec.myoperations.html_activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import shared.common.app.html.HtmlAssetLoader;
import shared.common.app.html.HtmlAssetLoader.HtmlLoadListener;
import shared.common.app.html.ProgressWebViewClient;
import shared.common.app.toolbar.ToolbarActivity;

import com.wellatec.myoperations.R;

/**
 * <p>An Activity that takes meta data and either a path to an HTML asset
 * or an HTML string and presents the contents to the user.</p>
 * Provide the meta data with the following extras:
 * <ul>
 * <li>com.wellatec.myoperations.extra_enable_scale: boolean value for using a wide viewport
 * and fitting the contents of the HTML to the screen. Defaults to false.</li>
 * <li>com.wellatec.myoperations.extra_title: String value to indicate the title of the ActionBar.</li>
 * </ul>
 */
public class HtmlViewActivity extends ToolbarActivity implements HtmlLoadListener {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_view);
        // A filename extra takes precedence over an HTML string extra. If neither is present,
        // nothing is loaded.
        final boolean zoom = getIntent().getBooleanExtra("com.wellatec.myoperations.extra_enable_scale", false);
        // A missing title falls back to the app name.
        final String title = getIntent().getStringExtra("com.wellatec.myoperations.extra_title") == null ? getString(R.string.app_name) : getIntent().getStringExtra("com.wellatec.myoperations.extra_title");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        webView = (WebView) findViewById(R.id.content);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading);
        webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));

        final WebSettings webSettings = webView.getSettings();
        // JavaScript stays off, so the content is shown as static HTML.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBuiltInZoomControls(true);

        // The wide viewport together with overview mode lays the page out at its declared width,
        // then zooms out to fit the screen.
        if (zoom) {
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }
        if (getIntent().hasExtra("com.wellatec.myoperations.extra_filename")) {
            String filename = getIntent().getStringExtra("com.wellatec.myoperations.extra_filename");
            // The asset is loaded through HtmlAssetLoader, and its result arrives through the
            // HtmlLoadListener callbacks.
            HtmlAssetLoader htmlAssetLoader = new HtmlAssetLoader(filename, getAssets(), this);
            htmlAssetLoader.execute();
        } else if (getIntent().hasExtra("com.wellatec.myoperations.extra_html_string")) {
            String htmlString = getIntent().getStringExtra("com.wellatec.myoperations.extra_html_string");
            webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
        }

    }

    @Override
    public void onHtmlLoaded(String html) {
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up closes this screen instead of navigating to a parent.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
