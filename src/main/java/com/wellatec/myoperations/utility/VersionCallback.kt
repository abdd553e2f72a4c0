/*
 * Parses a display-versions JSON response and saves its latest and minimum entries, re-serialised
 * as JSON, to the app's private shared preferences under keys from VersionConfig; network failures
 * are only printed.
 */
package com.wellatec.myoperations.utility

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class VersionCallback(private val config: VersionConfig) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        // Because the status check runs inside use, the body is still closed when it throws.
        response.body.use { body ->
            if (!response.isSuccessful) throw IOException("Unexpected response: $response")

            val jsonString = body?.string()
            val jsonObject: JsonObject = JsonParser.parseString(jsonString).asJsonObject
            // displayVersionsKey must map to a JSON object, otherwise this line throws before
            // either preference is written.
            val latestDisplayVersion: MachineDisplayVersion = Gson().fromJson(jsonObject[config.displayVersionsKey].asJsonObject[config.latestKey], MachineDisplayVersion::class.java)
            val minimumDisplayVersion: MachineDisplayVersion = Gson().fromJson(jsonObject[config.displayVersionsKey].asJsonObject[config.minimumKey], MachineDisplayVersion::class.java)

            with(config) {
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(latestDisplayVersionKey, Gson().toJson(latestDisplayVersion)).commit()
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(minimumDisplayVersionKey, Gson().toJson(minimumDisplayVersion)).commit()
            }
        }
    }
}
