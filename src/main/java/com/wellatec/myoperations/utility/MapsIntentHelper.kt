package com.wellatec.myoperations.utility

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a maps app with directions to a location.
 */
object MapsIntentHelper {
    @JvmStatic
    fun openDirections(context: Context, lat: Double, lon: Double) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$lat,$lon")))
    }
}
