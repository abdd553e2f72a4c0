/*
 * Stand-in for the EULA screen of the legal-documents library (not served): shows the EULA page
 * of the first language from assets/eula/html in a WebView.
 */
package com.wellatec.isg.legal.eula;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.handlers.EulaLanguage;

public class EulaActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(EulaLanguage.values()[defaultIndex].htmlAssetUri());
    }
}
