/*
 * Reports whether the device's active network, as ConnectivityManager sees it, exists and is
 * connected.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityUtils {

    public static boolean isNetworkConnected(Context context) {
        // With no active network the info is null, so the null check short-circuits to false
        // before isConnected is read.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
                && ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected();
    }

    /** isNetworkConnected under the name some Java callers use. */
    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

}
