/*
 * Stand-in for the remote display access (RDA) viewer, which streams a machine's in-cab display
 * and is not part of this tree. Callers start it with the machine in the extra
 * "machine_id_key_for_bundle_bop"; the stand-in closes at once.
 */
package com.wellatec.myoperations;

import android.app.Activity;
import android.os.Bundle;

public class RdaActivity extends Activity {
    /** The viewer's page (its end-session control is clicked before closing); the stand-in has none. */
    public android.webkit.WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
