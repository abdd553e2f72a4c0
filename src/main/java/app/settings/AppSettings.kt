package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.wellatec.myoperations.MyOperationApplication

/**
 * The app's preference files, opened on the application context (private mode). Java callers use the
 * static forms; Kotlin callers go through [getInstance].
 */
object AppSettings {
    private const val DEFAULT_FILE = "myoperation.prefs.file"

    @JvmStatic
    fun getInstance(): AppSettings = this

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences =
        MyOperationApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(): SharedPreferences = getPreferences(DEFAULT_FILE)

    @JvmStatic
    fun getSharedPreferences(name: String): SharedPreferences = getPreferences(name)

    @JvmStatic
    fun getDefaultSharedPreferences(): SharedPreferences = getPreferences()

    fun fetchSharedPreferences(name: String): SharedPreferences = getPreferences(name)

    fun fetchSharedPreferencesForFile(name: String): SharedPreferences = getPreferences(name)
}
