/*
 * Holds the context, the display-versions URL from environment settings, and the fixed JSON and
 * preference key names that VersionCallback reads.
 */
package com.wellatec.myoperations.utility

import android.content.Context
import com.wellatec.myoperations.MyOpsEnvironment

class VersionConfig(context: Context) {
    val context = context
    val displayVersionsUrl = MyOpsEnvironment.setting("displayVersionsUrl")
    val latestDisplayVersionKey = "latest_display_version"
    val minimumDisplayVersionKey = "minimum_display_version"
    val displayVersionsKey = "displayVersions"
    val latestKey = "latest"
    val minimumKey = "min"
}
