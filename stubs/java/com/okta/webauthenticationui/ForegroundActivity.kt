/*
 * Stand-in for the browser redirect activity of the web-authentication-ui sign-in library (not
 * served): it holds the redirect state that the app's observer acts on.
 */
package com.okta.webauthenticationui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import redirect.RedirectViewModel

class ForegroundActivity : AppCompatActivity() {
    val viewModel: RedirectViewModel by lazy { ViewModelProvider(this)[RedirectViewModel::class.java] }
}
