/*
 * Stand-in for the EULA screen of the legal-documents library (not served): shows the EULA page
 * of the first language from assets/eula/html in a WebView, with the app's share control (its
 * ClickDispatcher kind 0 mails that language's PDF from assets/eula/pdf) and close control (its
 * ViewClickListener kind 1).
 */
package com.wellatec.isg.legal.eula;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.ViewClickListener;
import app.click.handlers.ClickDispatcher;
import app.click.handlers.EulaLanguage;

import com.wellatec.myoperations.R;

public class EulaActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EulaLanguage language = EulaLanguage.values()[defaultIndex];
        Button share = new Button(this);
        share.setText(R.string.share);
        share.setOnClickListener(new ClickDispatcher(this, language, 0));
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ViewClickListener(this, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(share);
        buttons.addView(close);
        WebView webView = new WebView(this);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(buttons);
        screen.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(screen);
        webView.loadUrl(language.htmlAssetUri());
    }
}
